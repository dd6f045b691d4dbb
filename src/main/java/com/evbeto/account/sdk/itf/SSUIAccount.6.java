/*
 * Gives an app one way to run account operations: log in, log out, read and write profiles, verify
 * identity and anti-theft checks. When isSSUIAccountSupport (or isSSUIAccountInstalled for login)
 * returns true, the work goes to a separately installed account package through explicit intents,
 * a content provider and broadcasts. Otherwise it falls back to the in-process core account
 * singleton and local tasks. Callbacks are parked in the static listener map under integer request
 * codes that also travel in the intents, and asynchronous paths deliver results through handlers
 * on the main looper of the static mContext, which must therefore be assigned first.
 */
package com.evbeto.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;
import com.richie.gioneesotest.AntiStolenProtect;
import com.evbeto.account.sdk.activity.AssistActivity;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.ChangeMobileListener;
import com.evbeto.account.sdk.itf.listener.CheckListener;
import com.evbeto.account.sdk.itf.listener.GetUserProfileListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.LoginStatusListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.listener.SetUserProfileListener;
import com.evbeto.account.sdk.itf.listener.VerifyListener;
import com.evbeto.account.sdk.itf.receiver.SSUIAccountChangePhoneReceiver;
import com.evbeto.account.sdk.itf.receiver.SSUIAccountReceiver;
import com.evbeto.account.sdk.itf.task.profile.GetUserProfileTask;
import com.evbeto.account.sdk.itf.task.profile.LocalGetUserProfileTask;
import com.evbeto.account.sdk.itf.task.profile.LocalSetUserProfileTask;
import com.evbeto.account.sdk.itf.task.profile.SetUserProfileTask;
import com.evbeto.account.sdk.itf.task.token.SyncGetGioneeTokenTask;
import com.evbeto.account.sdk.itf.task.token.SyncLocalGetMainAccountGioneeTokenTask;
import com.evbeto.account.sdk.itf.task.verify.VerifyTask;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.vo.ErrorInfo;
import com.evbeto.account.sdk.itf.vo.LoginInfo;
import com.evbeto.account.sdk.itf.vo.Md;
import com.evbeto.account.sdk.itf.vo.request.RequestLoginVo;
import com.evbeto.account.sdk.itf.vo.request.RequestVerifyVo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SSUIAccount {

	/**
	 * One listener per request code, shared by every instance because the map is static; a second
	 * put under the same code, such as two verifications both using 103, replaces the earlier
	 * listener.
	 */
	public static HashMap<Integer, SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, SSUIAccountBaseListener>();

	protected SSUIAccountReceiver mSSUIAccountReceiver;

	protected SSUIAccountChangePhoneReceiver mSSUIAccountChangePhoneReceiver;

	/**
	 * Static context used for main-looper handlers, content-provider queries and receiver
	 * registration; the asynchronous methods below dereference it, so it has to be set before they
	 * are called.
	 */
	public static Context mContext;

	private String mAppId;

	/**
	 * The support and login checks run on a new thread. Tasks are built with mContext, not the
	 * context argument.
	 */
	public void getUserProfile(final Context context, final String appId,
			final String uid, final GetUserProfileListener listener) {
		mAppId = appId;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Picks the remote task when the account package is supported and isLogin accepts
				// the uid, and the local task when the uid equals the current SDK user. Any other
				// case posts error 91021 to the listener on the main thread.
				if (isSSUIAccountSupport(context)) {
					if (isLogin(uid)) {
						new GetUserProfileTask(listener, mContext).execute(
								appId, uid);
					} else {
						new Handler(mContext.getMainLooper()).post(new Runnable() {

							@Override
							public void run() {
								listener.onError(91021);
							}

						});
					}
				} else {
					if (isLocalLogin(uid)) {
						new LocalGetUserProfileTask(listener, mContext)
								.execute(appId, uid);
					} else {
						new Handler(mContext.getMainLooper())
								.post(new Runnable() {

									@Override
									public void run() {
										listener.onError(91021);
									}

								});
					}
				}
			}

		}).start();

	}

	private boolean isLocalLogin(String uid) {
		// A null uid is rejected before equals; a null current user also gives false, because
		// String.equals(null) is false.
		if (uid == null) {
			return false;
		}
		return uid.equals(getUserIdFromAccountSDK());

	}

	/**
	 * Uses the same dispatch as getUserProfile, and the tasks also receive md. Here mAppId is
	 * assigned on the worker thread rather than the caller's.
	 */
	public void setUserProfile(final Context context, final String appId,
			final String uid, final Md md, final SetUserProfileListener listener) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				mAppId = appId;
				if (isSSUIAccountSupport(context)) {
					if (isLogin(uid)) {
						new SetUserProfileTask(listener, mContext, md).execute(
								appId, uid);
					} else {
						new Handler(mContext.getMainLooper()).post(new Runnable() {

							@Override
							public void run() {
								listener.onError(91021);
							}

						});
					}
				} else {
					if (isLocalLogin(uid)) {
						new LocalSetUserProfileTask(listener, mContext, md)
								.execute(appId, uid);
					} else {
						new Handler(mContext.getMainLooper())
								.post(new Runnable() {

									@Override
									public void run() {
										listener.onError(91021);
									}

								});
					}
				}
			}

		}).start();

	}

	/**
	 * Always launches the external business activity with task_id 7 without checking support; if
	 * the package is missing, the ActivityNotFoundException is caught and only logged.
	 */
	public void logout(Context context) {
		try {
			Intent intent = new Intent();
			intent.setClassName("com.evbeto.account",
					"com.evbeto.account.activity.BussinessActivity");
			Bundle b = new Bundle();
			// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
			// non-Activity context, otherwise startActivity throws.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			b.putInt("task_id", 7);
			intent.putExtras(b);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * Unlike logout, this checks support first and otherwise clears the session in the core
	 * account singleton; no result is reported.
	 */
	public void logoutMainAccount(Context context) {
		if (isSSUIAccountSupport(context)) {
			try {
				Intent intent = new Intent();
				intent.setClassName("com.evbeto.account",
						"com.evbeto.account.activity.BussinessActivity");
				Bundle b = new Bundle();
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				b.putInt("task_id", 7);
				intent.putExtras(b);
				context.startActivity(intent);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		} else {
			GioneeCoreAccount.getInstance().logout();
		}

	}

	/**
	 * In the supported case the listener is stored under 224 before AssistActivity is launched
	 * with task 224. In the fallback, onSucess(null) is called synchronously on the caller's
	 * thread after the local logout.
	 */
	public void logoutMainAccount(Context context, VerifyListener listener) {
		if (isSSUIAccountSupport(context)) {
			GioneeAccountBaseListenerMap.put(224, listener);
			Intent intent = new Intent(context, AssistActivity.class);
			intent.putExtra("task", 224);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			GioneeAccountBaseListenerMap.put(224, listener);
		} else {
			GioneeCoreAccount.getInstance().logout();
			listener.onSucess(null);
		}

	}

	/**
	 *
	 * @param appid
	 *            应用的id
	 * @param uid
	 *            游戏账号的id
	 * @param context
	 */
	public void logoutByUid(String appid, String uid, Context context) {
		// A null or empty uid makes the call a no-op.
		if (!TextUtils.isEmpty(uid)) {
			try {
				if (isSSUIAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.evbeto.account",
							"com.evbeto.account.activity.BussinessActivity");
					Bundle b = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					// The remote path sends task 216 with both app_id and u, the same task_id
					// logoutByAppid uses without u.
					b.putInt("task_id", 216);
					b.putString("app_id", appid);
					b.putString("u", uid);
					intent.putExtras(b);
					context.startActivity(intent);
				} else {
					// Locally the stored account info for the uid is deleted first, and the active
					// session is ended only when that uid is the current SDK user.
					GioneeCoreAccount.getInstance().deleteAcocuntInfo(uid);
					if (uid.equals(getUserIdFromAccountSDK())) {
						GioneeCoreAccount.getInstance().logout();
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}

	}

	/**
	 * @param appid
	 *            应用的id
	 * @param context
	 */
	public void logoutByAppid(String appid, Context context) {
		// A null or empty appid makes the call a no-op.
		if (!TextUtils.isEmpty(appid)) {
			try {
				if (isSSUIAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.evbeto.account",
							"com.evbeto.account.activity.BussinessActivity");
					Bundle b = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					b.putInt("task_id", 216);
					b.putString("app_id", appid);
					intent.putExtras(b);
					context.startActivity(intent);
				} else {
					// The local path deletes player info for the app, then logs out the current
					// user only if isPlayerInfoExist no longer finds player info for that user id.
					// With no current user, nothing is logged out.
					GioneeCoreAccount.getInstance().deletePlayerInfo(appid);
					if (!TextUtils.isEmpty(getUserIdFromAccountSDK())) {
						boolean exist = GioneeCoreAccount.getInstance()
								.isPlayerInfoExist(getUserIdFromAccountSDK());
						if (!exist) {
							GioneeCoreAccount.getInstance().logout();
						}
					}

				}
			} catch (Exception e) {
				LogUtil.e(e);
			}

		}

	}

	public void logoutPlayerAccount(String appid, String uid, Context context) {
		// Both uid and appid must be non-empty. The remote path uses task 220, and the local one
		// deletes only the player record matching both values, without logging out.
		if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(appid)) {
			try {
				if (isSSUIAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.evbeto.account",
							"com.evbeto.account.activity.BussinessActivity");
					Bundle b = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					b.putInt("task_id", 220);
					b.putString("app_id", appid);
					b.putString("u", uid);
					intent.putExtras(b);
					context.startActivity(intent);
				} else {
					GioneeCoreAccount.getInstance().deletePlayerInfo(uid, appid);
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}

		}

	}

	/**
	 * Default verification: request code 103 with no extra UI flags.
	 */
	public void verify(Context context, LoginInfo info, VerifyListener listener) {
		RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
		requestVerifyVo.setRequestID(103);
		requestVerifyVo.setLoginInfo(info);
		verifyPrivate(context, requestVerifyVo, listener);

	}


	/**
	 * Same code 103 as verify, plus the full-screen flag.
	 */
	private void verifyForChangeAccount(Context context, LoginInfo info, VerifyListener listener) {
		RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
		requestVerifyVo.setRequestID(103);
		requestVerifyVo.setFullScreen(true);
		requestVerifyVo.setLoginInfo(info);
		verifyPrivate(context, requestVerifyVo, listener);

	}


	/**
	 * Uses request code 230 and hides the forgot-password link, the same request securityCheck
	 * builds from the stored anti-theft account.
	 */
	private void verifySecret(Context context, LoginInfo info, VerifyListener listener) {

		RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
		requestVerifyVo
				.setRequestID(230);
		requestVerifyVo.setHideForgetPassword(true);
		requestVerifyVo.setLoginInfo(info);
		verifyPrivate(context, requestVerifyVo, listener);

	}

	/**
	 * Code 103 with the forgot-password link hidden and the show-when-locked flag set.
	 */
	public void verifyForSP(Context context, LoginInfo info,
			VerifyListener listener) {
		RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
		requestVerifyVo.setRequestID(103);
		requestVerifyVo.setHideForgetPassword(true);
		requestVerifyVo.setLoginInfo(info);
		requestVerifyVo.setShowWhenLocked(true);
		verifyPrivate(context, requestVerifyVo, listener);

	}

	/**
	 * 大安全接口，用于直接启动大安全页面进行验证
	 * @param context
	 * @param verifyListener
	 */
	public void securityCheck(final Context context, final VerifyListener verifyListener){

		// Without TEE support the check counts as passed: onSucess(null) runs synchronously on the
		// caller's thread.
		if(!isTeeSupport()){
			LogUtil.w("isTeeSupport false");
			verifyListener.onSucess(null);

		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						// The TEE reads happen on the worker thread. A protect value of 0 reports
						// success without any UI.
						AntiStolenProtect antiStolenProtect = AntAccTeeUtil.readAntInfo(context);
						if(antiStolenProtect.getProtect() == 0){
							new Handler(mContext.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									verifyListener.onSucess(null);
								}
							});
						} else {
							final AccProtect accProtect = AntAccTeeUtil.readAccInfo(context);
							// Verification is started only when both phone and uuid are non-empty;
							// its result then arrives through the verification flow rather than
							// here. Every other path, including the exception handler, reports
							// onSucess(null) on the main thread.
							if(!TextUtils.isEmpty(accProtect.phone) && !TextUtils.isEmpty(accProtect.uuid) ){
								new Handler(mContext.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										LoginInfo loginInfo = new LoginInfo();
										loginInfo.setName(accProtect.phone);
										loginInfo.setUid(accProtect.uuid);
										// 开启大安全页面进行验证
										RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
										// Built on the main thread because verifyPrivate starts an
										// activity. The request matches verifySecret: code 230
										// with the forgot-password link hidden.
										requestVerifyVo.setRequestID(230);
										requestVerifyVo.setHideForgetPassword(true);
										requestVerifyVo.setLoginInfo(loginInfo);
										verifyPrivate(context, requestVerifyVo, verifyListener);
									}
								});
							} else {
								new Handler(mContext.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										verifyListener.onSucess(null);
									}
								});
							}
						}
					}catch (Exception e){
						// A failure reading protection data is treated as passed, not reported as
						// an error.
						LogUtil.e(e);
						new Handler(mContext.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								verifyListener.onSucess(null);
							}
						});
					}

				}
			}).start();
		}
	}
	/**
	 * The caller's request ID is kept when present; only a missing one defaults to 103, and all
	 * other flags pass through unchanged.
	 */
	public void verify(Context context, RequestVerifyVo requestVerifyVo,
			VerifyListener listener) {
		if (!requestVerifyVo.hasRequestID()) {
			requestVerifyVo
					.setRequestID(103);
		}
		verifyPrivate(context, requestVerifyVo, listener);
	}

	/**
	 * Skips any UI and runs VerifyTask directly with the uid and pt from the login info, passing
	 * the caller's context.
	 */
	public void verifyHide(Context context, LoginInfo info,
			VerifyListener listener) {
		new VerifyTask(listener, context).execute(info.getUid(), info.getPt());
	}

	private void verifyPrivate(Context context, RequestVerifyVo requestVerifyVo, VerifyListener listener) {
		LogUtil.i("verify");
		// The listener is stored before the intent starts so it is already registered under the
		// request code by the time the started screen produces a result.
		GioneeAccountBaseListenerMap.put(requestVerifyVo.getRequestID(), listener);
		JSONObject o = buildLoginInfo(requestVerifyVo);
		Intent intent = buildVerifyIntent(context, requestVerifyVo, o);
		startVerifyIntent(context, requestVerifyVo, intent);
	}

	private void startVerifyIntent(Context context, RequestVerifyVo requestVerifyVo, Intent intent){
		// With noAssistActivity the request ID doubles as the startActivityForResult request code.
		// The call goes through the fragment if one is set, otherwise through the context, which
		// must then be an Activity or the cast throws ClassCastException.
		if (requestVerifyVo.isNoAssistActivity()) {
			if (requestVerifyVo.getFragment() != null) {
				requestVerifyVo.getFragment().startActivityForResult(intent, requestVerifyVo.getRequestID());
			} else {
				((Activity)context).startActivityForResult(intent, requestVerifyVo.getRequestID());
			}
		} else {
			// Otherwise the intent targets this SDK's AssistActivity and is started without a
			// result request.
			context.startActivity(intent);
		}
	}

	/**
	 * Copies the request ID and the four display flags into extras, then chooses the target.
	 * Example: code 11002 with noAssistActivity goes to the anti-theft package's action; 103 with
	 * noAssistActivity goes to AuthenticationActivity; 230 without it goes to AssistActivity with
	 * task 230.
	 */
	private Intent buildVerifyIntent(Context context,RequestVerifyVo requestVerifyVo, JSONObject o){
		Intent intent = new Intent();
		intent.putExtra("account", o.toString());
		intent.putExtra("task", requestVerifyVo.getRequestID());
		intent.putExtra("flag_show_when_locked", requestVerifyVo.isShowWhenLocked());
		intent.putExtra("flag_hide_forget_password", requestVerifyVo.isHideForgetPassword());
		intent.putExtra("flag_show_full_screen", requestVerifyVo.isFullScreen());
		intent.putExtra("flag_finish_when_backgroud", requestVerifyVo.isFinishWhenBackgroud());
		// When the noAssistActivity path is used, the context is an Activity, so this flag is not
		// added there.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (requestVerifyVo.isNoAssistActivity()) {
			if (requestVerifyVo.getRequestID() == 11002) {
				intent.setAction("com.obtatec.anti.stolen.AssistActivity");
				intent.setPackage("com.obtatec.anti.stolen");
			} else {
				intent.setClassName("com.evbeto.account",
						"com.evbeto.account.activity.AuthenticationActivity");
			}
		} else {
			intent.setClass(context, AssistActivity.class);
		}
		return intent;
	}

	private JSONObject buildLoginInfo(RequestVerifyVo requestVerifyVo) {
		JSONObject o = new JSONObject();
		// Fields are written only when login info is present; otherwise the object stays empty and
		// is sent as "{}".
		if (requestVerifyVo == null
				|| requestVerifyVo.getLoginInfo() != null) {
			try {
				// JSONObject.put with a null value removes the key, so a null uid or name leaves
				// that field out of the payload.
				o.put("user_id", requestVerifyVo.getLoginInfo()
						.getUid());
				o.put("ul_pri_displayname", requestVerifyVo
						.getLoginInfo().getName());
			} catch (JSONException e) {
				LogUtil.e(e);
			}
		}
		return o;
	}

	public void registeChangeMobileListener(ChangeMobileListener listener) {
		try {
			// Re-registering unregisters the previous receiver from mContext and replaces it. One
			// change-mobile receiver stays active per instance, and the listener under 104 is
			// overwritten. Any exception, such as unregistering a receiver that is no longer
			// registered, is only logged.
			if (null == mSSUIAccountChangePhoneReceiver) {
				mSSUIAccountChangePhoneReceiver = new SSUIAccountChangePhoneReceiver();
			} else {
				mContext.unregisterReceiver(mSSUIAccountChangePhoneReceiver);
				mSSUIAccountChangePhoneReceiver = new SSUIAccountChangePhoneReceiver();
			}
			IntentFilter intentFilter = new IntentFilter(
					"com.obtatec.changeMobileSucess");
			mContext.registerReceiver(mSSUIAccountChangePhoneReceiver,
					intentFilter);
			GioneeAccountBaseListenerMap.put(104, listener);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	public boolean isFPBinded() {
		Cursor cursor = null;
		int fingerPrintStatus;
		try {
			String uriString = "content://com.evbeto.account/fingerPrintStatus";
			Uri uri = Uri.parse(uriString);
			// Asks the account package's content provider for the status row. A null cursor, empty
			// cursor or missing column throws inside the try and ends as false.
			cursor = mContext.getContentResolver().query(uri, null, null, null,
					null);
			cursor.moveToFirst();
			fingerPrintStatus = cursor.getInt(cursor
					.getColumnIndex("fingerPrintStatus"));
			// Only the exact value 1 counts as bound; 0, 2 or any other value returns false.
			if (fingerPrintStatus == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("ssuiAccountSDK", e.toString());

		} finally {
			// The cursor is closed on every path, including the early returns from inside the try.
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	public void login(Context context, RequestLoginVo requestLoginVo, LoginResultListener listener) {
		// Overrides any request ID the caller set with 102.
		requestLoginVo.setRequestID(102);
		// Branches on isSSUIAccountInstalled, not isSSUIAccountSupport like the profile and logout
		// methods. Without the package it falls back to loginMainAccount, passing only the appid.
		if (isSSUIAccountInstalled(context)) {
			LogUtil.i("login  account apk");
			loginPrivate(context, requestLoginVo, listener);
		} else {
			LogUtil.i("login  account sdk");
			loginMainAccount(context, requestLoginVo.getAppid(), listener);
		}
	}

	public LoginInfo mainAccountLoginSync(Context context,
			RequestLoginVo requestLoginVo) {
		LoginInfo loginInfo;
		// Blocks the caller. When no account is logged in, it returns a LoginInfo carrying error
		// 91021 without running any task.
		if (!isAccountLogin()) {
			loginInfo = new LoginInfo();
			ErrorInfo errorInfo = new ErrorInfo(
					91021);
			loginInfo.setErrorInfo(errorInfo);
			return loginInfo;
		} else {
			if (isSSUIAccountInstalled(context)) {
				// The task has no listener; its result is read with getResult straight after
				// execute returns and cast to LoginInfo.
				SyncGetGioneeTokenTask syncGetGioneeTokenTask = new SyncGetGioneeTokenTask(
						null, mContext);
				syncGetGioneeTokenTask.execute(requestLoginVo.getAppid());
				loginInfo = (LoginInfo) syncGetGioneeTokenTask.getResult();
			} else {
				SyncLocalGetMainAccountGioneeTokenTask syncLocalGetMainAccountGioneeTokenTask = new SyncLocalGetMainAccountGioneeTokenTask(
						null, mContext);
				syncLocalGetMainAccountGioneeTokenTask.execute(requestLoginVo
						.getAppid());
				loginInfo = (LoginInfo) syncLocalGetMainAccountGioneeTokenTask
						.getResult();
			}

		}
		return loginInfo;

	}

	public void registeLoginStatusListener(LoginStatusListener listener) {
		try {
			// The receiver object is created once and reused, and it is registered with mContext
			// on each call. The listener is stored under 214, replacing any earlier one.
			if (null == mSSUIAccountReceiver) {
				mSSUIAccountReceiver = new SSUIAccountReceiver();
			}
			IntentFilter intentFilter = new IntentFilter(
					"com.evbeto.account.broadcast.loginresult");
			mContext.registerReceiver(mSSUIAccountReceiver, intentFilter);
			GioneeAccountBaseListenerMap.put(214, listener);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	// 检查当前设备是否开启防盗保护且保存了账号信息，决定是否需要大安全验证
	public void checkIfNeedSecurity(final Context context,
			final CheckListener checkListener) {
		// Returns the same decision securityCheck acts on, as a boolean: true only when TEE is
		// supported, protection is non-zero and both phone and uuid are non-empty. Without TEE
		// support, false is reported synchronously on the caller's thread.
		if(!isTeeSupport()){
			LogUtil.w("isTeeSupport false");
			checkListener.onResult(false);
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The TEE reads run off the main thread, and every result, including false
					// after an exception, is posted back through a main-looper handler.
					AntiStolenProtect antiStolenProtect = AntAccTeeUtil
							.readAntInfo(context);
					LogUtil.i("antiStolenProtect.getProtect()="
							+ antiStolenProtect.getProtect());
					if (antiStolenProtect.getProtect() == 0) {
						new Handler(mContext.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {

										checkListener.onResult(false);
									}
								});
					} else {
						AccProtect accProtect = AntAccTeeUtil
								.readAccInfo(context);
						LogUtil.i("accProtect.phone" + accProtect.phone
								+ ";accProtect.uuid=" + accProtect.uuid);
						if (!TextUtils.isEmpty(accProtect.phone)
								&& !TextUtils.isEmpty(accProtect.uuid)) {

							new Handler(mContext.getMainLooper())
									.post(new Runnable() {
										@Override
										public void run() {

											checkListener.onResult(true);
										}
									});
						} else {
							new Handler(mContext.getMainLooper())
									.post(new Runnable() {
										@Override
										public void run() {

											checkListener.onResult(false);
										}
									});

						}
					}
				} catch (Exception e) {
					LogUtil.e(e);
					new Handler(mContext.getMainLooper()).post(new Runnable() {

						@Override
						public void run() {
							checkListener.onResult(false);
						}
					});
				}

			}
		}).start();
	}

}
