/*
 * Routes account requests such as tokens, login state, user info, login by tn, account sync and
 * the password and phone screens. Each request goes to the account app when isSSUIAccountSupport
 * allows it, to another installed package whose AssistActivity reports an SDK version, or to the
 * in-process GioneeCoreAccount. Where a request needs UI, the caller's listener is stored in the
 * shared static map under the same integer that the AssistActivity intent carries as its "task"
 * extra. Several flows check login state on a new worker thread and post the follow-up to the main
 * looper of the static mContext. inite clears mIsOnlyForGionee and initializes either
 * GNAccountSDKApplication or GioneeCoreAccount.
 */
package com.evbeto.account.sdk.itf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;
import com.evbeto.account.sdk.activity.AssistActivity;
import com.evbeto.account.sdk.core.GNAccountSDKApplication;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.BindPhoneListener;
import com.evbeto.account.sdk.itf.listener.GetInfoListener;
import com.evbeto.account.sdk.itf.listener.GetSSUIAccountInfoListener;
import com.evbeto.account.sdk.itf.listener.IsLoginedListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.LoginStatusListener;
import com.evbeto.account.sdk.itf.listener.RefreshGvcListener;
import com.evbeto.account.sdk.itf.listener.ResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.listener.VerifyListener;
import com.evbeto.account.sdk.itf.receiver.SSUIAccountReceiver;
import com.evbeto.account.sdk.itf.task.getinfo.GetBiInfoTask;
import com.evbeto.account.sdk.itf.task.gvc.RefreshGvcTask;
import com.evbeto.account.sdk.itf.task.islogin.IsAccountLoginByAppidTask;
import com.evbeto.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenLimitSucessTask;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenTaskV2;
import com.evbeto.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTask;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.utils.LoginAccountFromAPkInstalledAccountSDKUtil;
import com.evbeto.account.sdk.itf.vo.BiInfo;
import com.evbeto.account.sdk.itf.vo.LoginInfo;

import java.util.HashMap;

public class SSUIAccount{
	/**
	 * Shared context used without a null check by registeLoginSyncListener, the main-looper
	 * Handlers and getUserCenterAccount, so it must be set before those run.
	 */
	public static Context mContext;
	/**
	 * Set by registeLoginSyncListener to the appId whose login-status listener was registered
	 * last.
	 */
	public static String mListenedAppId = "";
	/**
	 * is only for gionee devices
	 */
	public static boolean mIsOnlyForGionee = true;

	/**
	 * Pending callbacks keyed by integer; a second put under the same key replaces the earlier
	 * listener, so of two overlapping requests of one kind only the later callback is kept.
	 */
	public static HashMap<Integer, SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<>();

	/**
	 * Last appId passed to getTokenInfo or getBiInfo, overwritten on every call.
	 */
	private String mAppId;


	/**
	 * True from API level 24 upward: SDK_INT 23 gives false, 24 gives true.
	 */
	private boolean isTeeSupport() {
		return Build.VERSION.SDK_INT>23;
	}


	@Deprecated
	public void registeLoginSyncListener(final LoginStatusListener listener,final String appId) {
		// A new receiver for the login-result broadcast is registered through the static context
		// on each call.
		final SSUIAccountReceiver gNAccountReceiver = new SSUIAccountReceiver();
		final IntentFilter intentFilter = new IntentFilter("com.evbeto.account.broadcast.loginresult");
		mContext.registerReceiver(gNAccountReceiver, intentFilter);


		// The current state is pushed at once only when the account app is supported: a tn login
		// starts the limited token task, otherwise the listener gets onLoginout with an empty
		// string.
		if(isSSUIAccountSupport(mContext)) {
			if (isTnLogin()) {
				(new GetSSUITokenLimitSucessTask(listener, SSUIAccount.mContext)).execute(new String[]{appId});
			} else {
				listener.onLoginout("");
			}
		}
		SSUIAccount.mListenedAppId = appId;

		// Kept in the shared map under 219, replacing any listener already stored there.
		GioneeAccountBaseListenerMap.put(219, listener);

	}

	/**
	 * With the account app supported, login state is checked on a worker thread. Otherwise a
	 * different package that reports an SDK version serves the token, and every other case goes to
	 * the local main-account task.
	 */
	public void getTokenInfo(final Context context,String packageName,final String appId,final LoginResultListener listener){
		mAppId=appId;
		if (isSSUIAccountSupport(context)) {
			// The login checks run off the main thread, and every follow-up (the token task, the
			// activity start, the map put) is posted back to the main looper of mContext.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (isAccountLogin()) {
						// Logged in with tn, the token is fetched directly. Logged in without tn,
						// AssistActivity opens with task 101; on success the flow retries through
						// login, and a cancel reaches the caller as onCancel(null).
						if (isTnLogin()) {
							new Handler(SSUIAccount.mContext.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									new GetSSUITokenTaskV2(listener, mContext).execute(appId);
								}
							});

						} else {
							new Handler(SSUIAccount.mContext.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									Intent intent = new Intent(context, AssistActivity.class);
									// Starting an activity from a non-Activity context needs
									// FLAG_ACTIVITY_NEW_TASK; the same check recurs before every
									// startActivity below.
									if (!(context instanceof Activity)) {
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									}
									intent.putExtra("task", 101);
									context.startActivity(intent);
									GioneeAccountBaseListenerMap.put(101, new BindPhoneListener() {
										@Override
										public void onSucess(Object o) {
											SSUIAccount.this.login(context, appId, listener);
										}
										@Override
										public void onCancel(Object o) {
											listener.onCancel(null);
										}
									});
								}
							});
						}
					} else {
						new Handler(SSUIAccount.mContext.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								// Not logged in: the listener is stored under 218 before the
								// intent carrying task 218 and the appId is started.
								GioneeAccountBaseListenerMap.put(218, listener);
								Intent intent = new Intent(context, AssistActivity.class);
								intent.putExtra("task", 218);
								intent.putExtra("app_id", appId);
								if (!(context instanceof Activity)) {
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								}
								context.startActivity(intent);

							}
						});
					}
				}
			}).start();
		}else{
			// Example: a packageName of "com.other" that differs from the caller's own package and
			// whose AssistActivity has version metadata goes to GetSSUITokenTaskV2 aimed at that
			// package. An empty or own package name, or a package with no version, goes to
			// LocalGetMainAccountGioneeTokenTask.
			if (!isNullOrSamePackageName(context, packageName)&&
					!TextUtils.isEmpty(getSDKVersion(context,packageName))){
				GetSSUITokenTaskV2  LocalGetGioneeTokenTask=
						new GetSSUITokenTaskV2(listener, SSUIAccount.mContext);
				LocalGetGioneeTokenTask.setPackageName(packageName);
				LocalGetGioneeTokenTask.execute(new String[]{appId});
			}else{
				LocalGetMainAccountGioneeTokenTask  LocalGetGioneeTokenTask=
						new LocalGetMainAccountGioneeTokenTask(listener, SSUIAccount.mContext);
				LocalGetGioneeTokenTask.setPackageName(packageName);
				LocalGetGioneeTokenTask.execute(new String[]{appId});
			}

		}
	}

	/**
	 * Uses the same three-way routing as getTokenInfo. The other-package path first checks login
	 * in that package and reports 91021 when not logged in or 91019 on error. The last path runs
	 * GioneeCoreAccount.getBiInfo on a new thread.
	 */
	public void getBiInfo(final Context context, final String packageName, final String appId, final GetInfoListener listener) {
		this.mAppId=appId;
		if(isSSUIAccountSupport(context)){
			new GetBiInfoTask(listener, context).execute(appId);
		}else if(!isNullOrSamePackageName(context, packageName)&&
				!TextUtils.isEmpty(getSDKVersion(context,packageName))){
			getInstance(context).isAccountLoginByAppid(context, packageName, appId, new com.evbeto.account.sdk.itf.listener.IsLoginedListener() {
				public void onUnLogin() {
					listener.onError(91021);
				}
				public void onLogin() {
					GetBiInfoTask getBiInfoTask = new GetBiInfoTask(listener, context);
					getBiInfoTask.setPackageName(packageName);
					getBiInfoTask.execute(new String[]{appId});
				}
				@Override
				public void onError(Object o) {
					listener.onError(91019);
				}
			});
		}else{
			getBiInfoMap(appId,listener, context);
		}
	}
	/**
	 * True for a null or empty name and for the caller's own package, meaning no other package is
	 * targeted.
	 */
	public static boolean isNullOrSamePackageName(Context context,String packageName) {
		return TextUtils.isEmpty(packageName) || context.getPackageName().equals(packageName);
	}

	/**
	 * Wraps getBiInfo and hands the caller only the uid of the returned BiInfo; errors pass
	 * through unchanged.
	 */
	public void getUserId(final Context context, final String packageName, final String appId, final GetInfoListener listener){
		getBiInfo(context, packageName, appId, new GetInfoListener() {
			@Override
			public void onSucess(Object o) {
				BiInfo biInfo=(BiInfo)o;
				biInfo.getUid();
				listener.onSucess(biInfo.getUid());
		}
			@Override
			public void onError(Object o) {
				listener.onError(o);
				}
		});

	}
	/**
	 * whether need upgradeAccount
	 * @param context
	 * @return
	 */
	public boolean isNeedUpgradeAccount(Context context){
		// The three checks short-circuit left to right, so the login checks are skipped on
		// unsupported devices and isTnLogin runs only when an account is logged in.
		return  isSSUIAccountSupport(context) && isAccountLogin() && !isTnLogin();

	}

	/**
	 * Without account app support the listener is cancelled at once with null and no UI is shown.
	 */
	public void UpgradeAccount(Context context, GetSSUIAccountInfoListener listener){
		if (isSSUIAccountSupport(context)) {
			bindPhone(context, listener);
		}else{
			listener.onCancel(null);
		}

	}

	/**
	 * Gets the logged-in account info, asking the user to log in or bind first when needed.
	 */
	public void getSSUIAccountInfoForSP(final Context context, final GetSSUIAccountInfoListener listener){
		// Login state and login info are read on a worker thread, and each branch then posts its
		// UI work to the main looper.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(isAccountLogin()) {
					final LoginInfo phoneOrEmailLoginInfo=getPhoneOrEmailLoginInfo();
					// With phone-or-email info present, verifyForSP runs; on success the
					// fingerprint is marked as bound before the same info is handed to onComplete.
					if(phoneOrEmailLoginInfo!=null){
						new Handler(mContext.getMainLooper()).post(new Runnable()  {
							@Override
							public void run() {
								verifyForSP(context, phoneOrEmailLoginInfo, new VerifyListener() {
									@Override
									public void onSucess(Object o) {
										SSUIAccount.this.setFingerPrintBinded();
										listener.onComplete(phoneOrEmailLoginInfo);
									}
									@Override
									public void onCancel(Object o) {
										listener.onCancel(null);
									}
								});
							}
						});
					}else{
						// Logged in but without phone or email info: AssistActivity runs task 107
						// over the lock screen, and the listener is stored under 107 after
						// startActivity returns.
						new Handler(mContext.getMainLooper()).post(new Runnable()  {
							@Override
							public void run() {
								Intent intent=new Intent(context, AssistActivity.class);
								intent.putExtra("flag_show_when_locked",true);
								intent.putExtra("task",107);
								if (!(context instanceof Activity)) {
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								}
								context.startActivity(intent);
								GioneeAccountBaseListenerMap.put(107, listener);
							}
						});

					}
				}else{
					// Not logged in: task 106, with the same lock-screen flag and the listener
					// stored under the key 106.
					new Handler(mContext.getMainLooper()).post(new Runnable()  {
						@Override
						public void run() {
							Intent intent=new Intent(context, AssistActivity.class);
							intent.putExtra("task",106);
							intent.putExtra("flag_show_when_locked",true);
							if (!(context instanceof Activity)) {
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							context.startActivity(intent);
							GioneeAccountBaseListenerMap.put(106,listener);
						}
					});

				}
			}
		}).start();

	}
	/**
	 * Clears mIsOnlyForGionee on every call, then initializes GNAccountSDKApplication when the
	 * account app is supported, or GioneeCoreAccount otherwise.
	 */
	public static void inite(Context context){
		SSUIAccount.mIsOnlyForGionee = false;
		if(isSSUIAccountSupport(context)){
			GNAccountSDKApplication.getInstance().initInstance(context);
		}else{
			GioneeCoreAccount.getInstance().inite(context);
		}
	}

	/**
	 * Both branches open AssistActivity with the app id and a tn marked not editable
	 * (tn_editerable false); supported devices use task and map key 209, all others 221.
	 */
	public void loginByTn(Context context,String appId,String tn,LoginResultListener listener){
		if(isSSUIAccountSupport(context)){
			GioneeAccountBaseListenerMap.put(209, listener);
			Intent intent = new Intent(context, AssistActivity.class);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra("task",209);
			intent.putExtra("app_id",appId);
			intent.putExtra("tn",tn);
			intent.putExtra("tn_editerable",false);
			context.startActivity(intent);
		}else{
			GioneeAccountBaseListenerMap.put(221, listener);
			Intent intent = new Intent(context, AssistActivity.class);
			intent.putExtra("task",221);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra("app_id",appId);
			intent.putExtra("tn",tn);
			intent.putExtra("tn_editerable",false);
			context.startActivity(intent);

		}
	}

	/**
	 * Supported devices, and other packages that report an SDK version, use
	 * IsAccountLoginByAppidTask, the latter aimed at packageName. The remaining case asks
	 * GioneeCoreAccount through isLogin.
	 */
	public void isAccountLoginByAppid(Context ctx, final String packageName, final String appid, final com.evbeto.account.sdk.itf.listener.IsLoginedListener isLoginedListener) {
		if(isSSUIAccountSupport(ctx)){
			IsAccountLoginByAppidTask isAccountLoginByAppidTask= new IsAccountLoginByAppidTask(isLoginedListener, ctx);
			isAccountLoginByAppidTask.execute( new String[]{appid});
		}else if(!isNullOrSamePackageName(ctx, packageName)&&
				!TextUtils.isEmpty(getSDKVersion(ctx, packageName))){
			IsAccountLoginByAppidTask isAccountLoginByAppidTask= new IsAccountLoginByAppidTask(isLoginedListener, ctx);
			isAccountLoginByAppidTask.setPackageName(packageName);
			isAccountLoginByAppidTask.execute(new String[]{appid});
		}else{
			isLogin(ctx, appid, isLoginedListener);
		}

	}
	/**
	 * Does nothing when the account app is unsupported, so the listener is never called in that
	 * case.
	 */
	public void isAccountLoginByAppid(final Context ctx, final String appid, final com.evbeto.account.sdk.itf.listener.IsLoginedListener isLoginedListener) {
		if(isSSUIAccountSupport(ctx)) {
			IsAccountLoginByAppidTask isAccountLoginByAppidTask = new IsAccountLoginByAppidTask(isLoginedListener, ctx);
			isAccountLoginByAppidTask.execute(new String[]{appid});
		}
	}

	/**
	 * The task runs with an empty string argument, and only when isOnlySDKForGionee returns false.
	 */
	public void refreshGvc(Context applicationContext,RefreshGvcListener refreshGvcListener){
		if(!isOnlySDKForGionee()) {
			new RefreshGvcTask(refreshGvcListener, applicationContext).execute("");
		}
	}

	/**
	 * Picks the package to inspect: the account app when supported, the caller's own package when
	 * packageName is empty, else packageName. It then reads the "version" metadata string of that
	 * package's AssistActivity and returns null when the package, activity or metadata is missing.
	 */
	public String getSDKVersion(Context context,String packageName) {
		String packageName1=null;
		if(isSSUIAccountSupport(context)){
			packageName1="com.evbeto.account";
		}else if(TextUtils.isEmpty(packageName)){
			packageName1=context.getPackageName();
		}else{
			packageName1=packageName;
		}


		String V=null;
		// getActivityInfo throws for a missing package or activity; the exception is logged and V
		// stays null.
		ComponentName componentName = new ComponentName(packageName1, "com.evbeto.account.activity.AssistActivity");
		try {
			final ActivityInfo info = context.getPackageManager().getActivityInfo(componentName,
					PackageManager.GET_META_DATA);
			if(info != null && info.metaData != null) {
				V= info.metaData.getString("version");
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return V;
	}


	/**
	 * Any failure to start the account info screen, such as the activity not existing, is logged
	 * and shown to the user as a short toast.
	 */
	public void toAccountInfoActivity(Context context){
		try {
			Intent loginIntent = new Intent();
			loginIntent.setClassName("com.evbeto.account","com.evbeto.account.activity.AccountInfoActivity");
			loginIntent.putExtra("from","accountManager");
			if (!(context instanceof Activity)) {
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(loginIntent);
		}catch (Exception e){
			LogUtil.i("ssuiAccountSDK", "gionee_account exception=" + e.toString());
			Toast.makeText(context, "账号不存在", Toast.LENGTH_SHORT).show();
		}

	}


	/**
	 * Supported devices, or calls with no other target package, delegate to getTokenByAppID. For
	 * another package, login there is checked first, then GetLastLoginedAppIdTokenTask runs with
	 * packageNameAppId followed by getTokenAppId.
	 */
	public void getTokenInfo(Context context, String packageName, String packageNameAppId, String getTokenAppId, LoginResultListener listener) {
		if(isSSUIAccountSupport(context)){
			getInstance(context).getTokenByAppID(context, packageName, packageNameAppId, getTokenAppId, listener);
		}else{
			if(isNullOrSamePackageName(context, packageName)) {
				getInstance(context).getTokenByAppID(context, packageName, packageNameAppId, getTokenAppId, listener);
			}else{
				getInstance(context).isAccountLoginByAppid(context,packageName,packageNameAppId,new IsLoginedListener() {
					public void onUnLogin() {
						listener.onError(91021);
					}
					public void onLogin() {
						GetLastLoginedAppIdTokenTask getGioneeTokenTask = new GetLastLoginedAppIdTokenTask(listener, context);
						getGioneeTokenTask.setPackageName(packageName);
						getGioneeTokenTask.execute(new String[]{packageNameAppId,getTokenAppId});
					}
					@Override
					public void onError(Object o) {
						listener.onError(91019);
					}
				});
			}
		}
	}
	/**
	 * GioneeCoreAccount.getBiInfo runs on a new thread so the caller's thread is not blocked; the
	 * listener is passed straight to it.
	 */
	public void getBiInfoMap(final String appid, final GetInfoListener listener, final Context context) {
		 new Thread(new Runnable() {
			@Override
			public void run() {
						LogUtil.i("ssuiAccountSDK", "doInBackground");

						GioneeCoreAccount.getInstance().getBiInfo(appid, listener, context);

			}
		}).start();
	}
	/**
	 * Builds a two-entry map: key u from getUserId() and key tn from getUsername(); the context
	 * argument is not read.
	 */
	public HashMap<String, String> getMainAccountBiInfo(Context context) {
		HashMap<String, String> biInfoMap = new HashMap<String, String>();
			biInfoMap.put("u", getUserId());
			biInfoMap.put("tn", getUsername());
		return biInfoMap;
	}

	/**
	 * Devices with account app support get onFail(null), and an already logged-in main account
	 * gets onSuccess(null). Otherwise the user-center account is tried through
	 * callPhoneAutoLoginTask, and the installed-SDK login path runs if that fails or no account is
	 * found.
	 */
	public void syncAccount(final Context ctx, final String appid, final ResultListener resultListener){

		if (!isSSUIAccountSupport(ctx)) {
			if (!isMainAccountLogin(ctx)) {
				LoginInfo accountInfo = getUserCenterAccount();
				if (accountInfo != null) {
					callPhoneAutoLoginTask(ctx, appid, accountInfo.getUid(), accountInfo.getPk(), new ResultListener() {
						@Override
						public void onSuccess(Object object) {
							resultListener.onSuccess(null);
						}

						@Override
						public void onFail(Object object) {
								SSUIAccount.this.loginAccountFromAPkInstalledAccountSDK(ctx, appid, resultListener);
						}
					});
				} else {
					loginAccountFromAPkInstalledAccountSDK(ctx, appid, resultListener);
				}
			} else {
				resultListener.onSuccess(null);
			}
		}else{
			resultListener.onFail(null);
		}
	}

	public void loginAccountFromAPkInstalledAccountSDK(Context ctx,String appid,ResultListener resultListener) {
		LoginAccountFromAPkInstalledAccountSDKUtil loginAccountFromAPkInstalledAccountSDKUtil=new LoginAccountFromAPkInstalledAccountSDKUtil(ctx,appid,resultListener);
		loginAccountFromAPkInstalledAccountSDKUtil.excute();
	}


	/**
	 * Reads the first row of the account status provider. Returns null when the cursor is null or
	 * userid or encrypedpk is empty, and a non-null cursor is closed in the finally block.
	 */
	private LoginInfo getUserCenterAccount() {
		LoginInfo loginInfo=new LoginInfo();
		Cursor cursor=null;
		try {
			final Uri uri = Uri.parse(getAccountStatusUri());
			cursor = (Cursor) mContext.getContentResolver().query(uri, null, null, null, null);
			if(cursor==null){
				return null;
			}
			cursor.moveToFirst();
			final String userid =cursor.getString(cursor.getColumnIndex("userid"));
			final String usernaem =cursor.getString(cursor.getColumnIndex("username"));

			final String encrypedpk =cursor.getString(cursor.getColumnIndex("encrypedpk"));

			if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(encrypedpk)) {

				loginInfo.setName(usernaem);
				loginInfo.setUid(userid);
				loginInfo.setPk(encrypedpk);

			} else {
				return null;
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}finally{
			if(cursor!=null) {
				cursor.close();
			}
		}
		return loginInfo;
	}
	/**
	 * The core lookup runs on a worker thread and the result arrives on ctx's main looper as
	 * onLogin or onUnLogin; onError is never called from here.
	 */
	private void isLogin(final Context ctx,final String appid,final com.evbeto.account.sdk.itf.listener.IsLoginedListener isLoginedListener){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean isLogin=GioneeCoreAccount.getInstance().isAccountLoginByAppid(appid);
				new Handler(ctx.getMainLooper()).post(new Runnable()  {
					@Override
					public void run() {
						if(isLogin){
							isLoginedListener.onLogin();
						}else{
							isLoginedListener.onUnLogin();
						}
					}
				});
			}
		}).start();

	}

	/**
	 * Tries the account app's reset-password action first; if starting it throws,
	 * openForgetPasswordWeb is called, and an error there is only logged.
	 */
	public void openForgetPasswordView(Context ctx) {
		try {
			final Intent i = new Intent("gn.account.ResetPassword");
			i.setPackage("com.evbeto.account");
			if (!(ctx instanceof Activity)) {
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			ctx.startActivity(i);
		} catch (Exception e) {
			LogUtil.e(e);
			try {
				GioneeCoreAccount.getInstance().openForgetPasswordWeb(ctx);
			} catch (final Exception e2) {
				LogUtil.e(e2);
			}
		}
	}

	/**
	 * True only when the account app resolves the modify-password action and an account is logged
	 * in.
	 */
	public boolean isSupportMofifyPassword(Context ctx) {

			final Intent i = new Intent("gn.account.MofifyPassword");
			i.setPackage("com.evbeto.account");

			return ctx.getPackageManager()
					.resolveActivity(i, 0) != null && isAccountLogin();


	}

	public boolean isSupportAuthenticationV2(Context ctx){
		return isSupportKey(ctx,"SUPPORT_STANDALONE");
	}
	public boolean isSupportFP_V2(Context ctx){
		return isSupportKey(ctx,"SUPPORT_FINGER_PRINCE_V2");
	}
	public boolean isSupportGetUr(Context ctx){
		return isSupportKey(ctx,"SUPPORT_GET_UR");
	}

	/**
	 * Reads a boolean metadata flag from the account app. A missing package, null metadata (its
	 * NullPointerException is caught too) or an absent key all yield false.
	 */
	private static boolean isSupportKey(Context ctx, String key) {
		final PackageManager packageManager = ctx.getPackageManager();
		ApplicationInfo info;
		boolean isGetInfo = false;
		try {
			info = packageManager.getApplicationInfo("com.evbeto.account", PackageManager.GET_META_DATA);
			isGetInfo = info.metaData.getBoolean(key);

		} catch(Exception e) {
			LogUtil.d("not find");
		}
		return isGetInfo;
	}

	/**
	 * True only when the modify-phone action resolves in the account app and the login is a tn
	 * login.
	 */
	public boolean isSupportMofifyPhoneNumber(Context ctx) {
		final Intent i = new Intent("gn.account.MofifyPhoneNumber");
		i.setPackage("com.evbeto.account");

		return ctx.getPackageManager()
				.resolveActivity(i, 0) != null && isTnLogin();


	}
	/**
	 * Uses the same openForgetPasswordWeb call as openForgetPasswordView when the modify-phone
	 * screen cannot be started.
	 */
	public void openModifyPhoneNumberView(Context ctx) {
		try {
			final Intent i = new Intent("gn.account.MofifyPhoneNumber");
			i.setPackage("com.evbeto.account");
			if (!(ctx instanceof Activity)) {
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			ctx.startActivity(i);
		} catch (Exception e) {
			LogUtil.e(e);
			try {
				GioneeCoreAccount.getInstance().openForgetPasswordWeb(ctx);
			} catch (final Exception e2) {
				LogUtil.e(e2);
			}
		}
	}


	/**
	 * jump to LoginActivity
	 */
	public void openLoginActivity(Activity activity) {
		// No FLAG_ACTIVITY_NEW_TASK is added because an Activity is required; if the login screen
		// cannot be started, the error is only logged.
		try {
			Intent intent = new Intent();
			intent.setClassName("com.evbeto.account","com.evbeto.account.activity.LoginActivity");
			intent.putExtra("info","toLoginActivity");
			activity.startActivity(intent);

		} catch (Exception e) {
			LogUtil.e(e);
		}

	}
}
