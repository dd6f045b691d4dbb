/*
 * Runs the channel login through GamePlatform, then checks the returned player id, nickname and
 * token with the server through Connect before telling the QuickSDK login notifier. login opens
 * the channel login on the UI thread, and a channel success leads to loginSuccessed.
 * loginSuccessed builds userInfo, and the Connect result then fills in age and real-name values
 * that are also passed to ExtendAdapter. userInfo is shared state: it is set before the server
 * answers and cleared by logout. logout does not call the channel SDK.
 */
package com.quicksdk.apiadapter.jinli;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.obtatec.gamesdk.floatwindow.AccountInfo;
import com.obtatec.gamesdk.floatwindow.GamePlatform;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

public class UserAdapter implements IUserAdapter {
	
	String tag = ActivityAdapter.channel;
	/**
	 * Holds the channel account from the most recent successful login. logout does not clear it.
	 */
	AccountInfo accountInfo;
	public static final int REQUEST_CODE = 111;
	/**
	 * This is assigned before Connect answers, so getUserInfo can return a user whose server login
	 * later fails. logoutSuccessed resets it to null.
	 */
	UserInfo userInfo = null;

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(tag, "login");
		try {
			Log.d(tag, "thread=" + Thread.currentThread().getName());
			// The channel login UI is started on the UI thread, whatever thread calls login.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GamePlatform.loginAccount(activity, false, new GamePlatform.LoginListener() {

						@Override
						public void onCancel() {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									loginCanceled();
								}
							});
						}

						// Errors from the channel login are passed on to the login notifier
						// as a failure.
						@Override
						public void onError(Object msg) {
							// Unlike onCancel, this failure is reported on whatever thread the
							// channel callback uses.
							loginFailed(msg == null ? "" : msg.toString());
						}

						@Override
						public void onSuccess(AccountInfo info) {
							// The player id becomes the UID and the nickname becomes the user
							// name. accountInfo is assigned only after this call starts, so during
							// that call getAccountInfo still returns the previous account or null.
							loginSuccessed(activity,info.mPlayerId,info.mNickName,info.mToken);
							accountInfo = info;
							Log.e(tag,info.mPlayerId);
							Log.e(tag,info.mUserId);
						}
					});
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}
	
	public void loginCanceled() {

		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null)

			QuickSDK.getInstance().getLoginNotifier().onCancel();

	}

	public void loginFailed(String msg) {
		Log.e(tag, "login failed content：" + msg);
		if (QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");

	}

	public void loginFailed(Throwable t) {
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(t);

		if (QuickSDK.getInstance().getLoginNotifier() != null)
		QuickSDK.getInstance().getLoginNotifier().onFailed(t.getMessage(), "");
	}



	/**
	 * @param uid              用户ID
	 * @param username         用户名
	 * @param token            令牌
	 */
	public void loginSuccessed(Activity activity, String uid, String username,
			String token) {
		Log.d(tag, "login successed");
		
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		
		// The local LoginNotifier receives Connect's result and then tells the game's login
		// notifier.
		Connect.getInstance().login(activity, userInfo, new LoginNotifier(){

			@Override
			public void onCancel() {
				if (QuickSDK.getInstance().getLoginNotifier() != null)

					QuickSDK.getInstance().getLoginNotifier().onCancel();
			}

			@Override
			public void onFailed(String msg, String extra) {
				// The message from Connect is discarded, so the game always receives the same
				// fixed failure text.
				if (QuickSDK.getInstance().getLoginNotifier() != null)

					QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败:MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL", "");
			}

			@Override
			public void onSuccess(UserInfo result) {
				Log.d(tag, "arg0.getUID()=======" + result.getUID());
				Log.d(tag, "arg0.getUserName()=======" + result.getUserName());
				Log.d(tag, "arg0.getToken()=======" + (TextUtils.isEmpty(result.getToken()) ? "" : "***"));
				Log.d(tag, "arg0.getChannelToken()=======" + (TextUtils.isEmpty(result.getChannelToken()) ? "" : "***"));
				Log.d(tag, "arg0.getRealName()=======" + result.getRealName());
				Log.d(tag, "arg0.getAge()=======" + result.getAge());
				Log.d(tag, "arg0.getExtra()=======" + result.getExtra());
				
				// "1" marks a verified real name
				boolean flag = !TextUtils.isEmpty(result.getRealName())&&result.getRealName().equals("1");
				// age is only ever 0 or 18. For example, getAge() "1" gives 18, and "0" or empty
				// gives 0.
				int age=0;
				// "1" marks an adult
				if(!TextUtils.isEmpty(result.getAge())&&result.getAge().equals("1")){
					age=18;
				}
				
				// With age limited to 0 or 18, this stores "18" for an adult and "0" otherwise.
				userInfo.setAge(age >= 18 ? "18" : age +"");
				userInfo.setRealName(result.getRealName());
				// ExtendAdapter receives the same real-name flag and age, so its answers match
				// what was just stored in userInfo.
				ExtendAdapter.getInstance().setAdultChannel(flag);
				ExtendAdapter.getInstance().setAgeChannel(age);
				
				if (QuickSDK.getInstance().getLoginNotifier() != null)
					QuickSDK.getInstance().getLoginNotifier().onSuccess(result);
				
			}
		});


	}

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		try {
			// Logout only clears the local user and reports success. The catch can only see an
			// exception thrown while notifying.
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	public void logoutFailed(String msg) {
		Log.e(tag, "logout failed content：" + msg);
		if (QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onFailed((msg == null ? "" : msg), "");
	}

	public void logoutFailed(Throwable t) {
		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getLogoutNotifier() != null)

			QuickSDK.getInstance().getLogoutNotifier().onFailed(t.getMessage(), "");
	}

	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		userInfo=null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null)

			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		// The role info is only logged and is not passed to the channel.
		Log.d(tag, "setGameRoleInfo");
	}

	/**
	 * The JVM initializes this holder on first access, creating one shared UserAdapter.
	 */
	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();
	}

}
