package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.core.NotifycationType;
import com.obtatec.account.sdk.core.activity.SDKPersonalDataActivity;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.task.getinfo.GetUrTask;
import com.obtatec.account.sdk.itf.task.getinfo.LocalGetUrTask;
import com.obtatec.account.sdk.itf.task.potrait.UploadPotraitTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.utils.Function;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.request.RequestAuthenticationVo;
import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;

import java.util.HashMap;

/**
 * GioneeAccountSDK 对外操作入口，主要功能是：验证接口、帐户管理（注册、登陆、登出、获取已登陆帐号信息...）、防盗（密码找回、反盗信息查询）
 */
public class GioneeAccount {
	public static Context mContext;
	public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();
	private static Boolean PRO_ENV = true;
	private static String mChannel="";
	public static Boolean mTestIsAccountApkNotInstalled = false;
	
	private String mAppId;
	public boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}
	
	/***
	 * 是否支持修改手机号
	 * @param context
	 * @return
	 */
	public boolean isSupportMofifyPhoneNumber(Context context) {
		Intent intent = new Intent("gn.account.MofifyPhoneNumber");
		intent.setPackage("com.obtatec.account");
		// Both conditions must hold: the account app must resolve the modify-phone action, and
		// isTnLogin must return true.
		if(context.getPackageManager().resolveActivity(intent, 0) !=null && isTnLogin()){
			return true;
		}else{
			return false;
		}
	}
	/***
	 * 通过amigo 账户来允许修改手机号
	 * @param context
	 */
	public void openModifyPhoneNumberView(Context context) {
		try {
			Intent intent = new Intent("gn.account.MofifyPhoneNumber");
			intent.setPackage("com.obtatec.account");
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
			// If the account app cannot open the phone screen, the SDK's forgot-password web page
			// is opened instead. A failure there is logged and swallowed.
			try {
				GioneeCoreAccount.getInstance().openForgetPasswordWeb(context);
			} catch (Exception e2) {
				LogUtil.e( e2);
			}
		}
	}
	
	/**
	 * 打开正式LoginActivity到登陆界面
	 * 
	 * @param activity	启动LoginActivity的activity
	 */
	public void openLoginActivity(final Activity activity) {
		try {
			Intent intent = new Intent();
			intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.LoginActivity");
			intent.putExtra("info", "toLoginActivity");
			activity.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 打开正式LoginActivity，并登录成功后获得xToken
	 * 
	 * @param context	启动LoginActivity的context
	 * @param appId		成功登录后，获得appId对应的xToken
	 * @param listener	处理登录成功后的回调
	 */
	public void openLoginActivity(final Context context, final String appId, final LoginResultListener listener) {
		mAppId = appId;
		new Thread(new Runnable() {
			public void run() {
				// isAccountLogin is called on a worker thread. The login screen is launched only
				// through a Handler on the main looper, because activities are started from the UI
				// thread.
				boolean islogined = isAccountLogin();
				if(islogined){
					new GetGioneeTokenTaskV2(listener, mContext).execute(appId);
				}else if(!islogined){
					// mContext is the static context, not the context argument, so it has to be
					// set before this method is called or this line throws NullPointerException.
					new Handler(mContext.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							// Request code 222 keys the listener in the static map; the result
							// handler looks it up by the same number. A second call before the
							// first result arrives replaces the earlier listener.
							int task = 222;
							GioneeAccountBaseListenerMap.put(task, listener);
							Intent intent = new Intent();
							intent.putExtra("task", task);
							intent.putExtra("LOGIN_GN_ACCOUNT", true);
							intent.putExtra("app_id", appId);
							intent.putExtra("info", "toLoginActivity");
							intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.LoginActivity");
							// A non-Activity context cannot start an activity without
							// FLAG_ACTIVITY_NEW_TASK, and it gets no result callback, so only
							// Activity contexts use startActivityForResult.
							if (!(context instanceof Activity)) {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							if (context instanceof Activity) {
								((Activity)context).startActivityForResult(intent, task);
							} else {
								context.startActivity(intent);
							}
						}
					});
				}
			}
		}).start();
	}
	

	
	/***
	 * 获取用户等级
	 * @param c 
	 * @param listener 获取回来的数据
	 * 请调用时额外加上　try catch
	 */
	public void getUrInfo(final Context c, final AmiAccResultListener listener) {
		if(!isAmigoAccountInstalled(c)){
			// When the account app is absent, user rank comes from the SDK's local task; otherwise
			// the app is queried.
			new LocalGetUrTask(listener, c).execute(null);
		}else{
			new GetUrTask(listener, c).execute(null);
		}
	
	}
	
	/***
	 * 判断是否支持暴露的功能
	 * @return true 支持 ， flase 不支持
	 */
	public boolean isFunctionExist(Context context, Function function){
		boolean isEnable = false;
		switch (function) {
		case PERSONAL_ACTIVITY:
			if(isPersonalActivityExist(context, "com.obtatec.account")){
				isEnable = true;
			}else if(isPersonalActivityExist(context, context.getPackageName()) 
					&& !isAmigoAccountInstalled(context)){
				isEnable = true;
			}
			break;
		case GET_USER_RANK:
			String version= GioneeUtil.getAppVersionName(context, "com.obtatec.account");
			String standardVersion = "4.0.4.a";
			// The version check is a plain string comparison, not a numeric one: "4.0.10" sorts
			// below "4.0.4.a" because '1' < '4'. A null version name throws here.
			if( version.compareTo(standardVersion) >= 0){
				isEnable = true;
			}
			break;
		case UPLOAD_POTRAIT:
			isEnable=isSupportKey(context, "SUPPORT_UPLOAD_POTRAIT");
			break;
		default:
			break;
		}
		return isEnable;
	}
	/***
	 * @return 返回true,则说明指定包中存在个人资料界面
	 */
	private boolean isPersonalActivityExist(Context c,String packageName) {
		// When the test flag is set, the account package is treated as having no profile screen,
		// so callers fall through to the SDK's own profile screen.
		if(mTestIsAccountApkNotInstalled && "com.obtatec.account".equals(packageName)){
			LogUtil.i("mTestIsAccountApkInstalled=" + mTestIsAccountApkNotInstalled);
		}else{
			Intent intent = new Intent("com.obtatec.account.action.TO_PROFILE_VIEW");
			intent.setPackage(packageName);
			if(c.getPackageManager().resolveActivity(intent, 0) !=null){
				return true;
			}
		}
		return false;
	}
	
	
	/***
	 * 获取本地存留的账号信息
	 * @param c
	 * @return
	 */
	public LoginInfo getLocalUrInfo(Context c) {
		LoginInfo loginfo = null;
		if(isAmigoAccountInstalled(c)){
			loginfo = getUrInfoFromAccountApk();
		}else{
			loginfo = getUrInfoFromAccountSDK();
		}
		return loginfo;
	}
	
	private LoginInfo getUrInfoFromAccountSDK() {
		LoginInfo loginfo= null;
		try {
			loginfo = new LoginInfo();
			loginfo.setGv(GioneeCoreAccount.getInstance().getGv());
			loginfo.setUr(GioneeCoreAccount.getInstance().getUr());
		} catch (Exception e) {
			LogUtil.e(e);
			// Any failure reading gv or ur discards the partially filled object, so callers get
			// either both values or null.
			loginfo = null;
		}
		return loginfo;
	
	}
	private LoginInfo getUrInfoFromAccountApk() {
		Cursor cursor =null;
		try {
			//get info
			String regex = "content://com.obtatec.account/getUrInfo";
			LoginInfo loginfo = new LoginInfo();
			Uri uri = Uri.parse(regex);
			// The query uses static mContext. A null cursor, or an empty one where moveToFirst
			// fails, throws inside the try, so the method returns null rather than a partial
			// LoginInfo.
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			// ur and gv are stored as strings in the provider and parsed here; a non-numeric value
			// makes the whole lookup return null.
			int ur = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ur")));
			int gv = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gv")));
			loginfo.setUr(ur);
			loginfo.setGv(gv);
			return loginfo;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i("GioneeAccountSDK", e.toString());
			return null;
		}finally{
			//close cursor
			if(cursor != null){
				cursor.close();
				cursor=null;
			}
		}
	}

	/**
	 * 打开正式LoginActivity到注册界面
	 * 
	 * @param activity 启动LoginActivity的activity
	 */
	public void openRegisterActivity(Activity activity) {
		try {
			Intent intent = new Intent();
			intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.LoginActivity");
			intent.putExtra("info", "toRegisterActivity");
			activity.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
	/***
	 * 通过amigo 账户来允许修改密码
	 * @param context
	 */
	public void openModifyPasswordView(Context context) {
		try {
			Intent intent = new Intent("gn.account.MofifyPassword");
			intent.setPackage("com.obtatec.account");
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e( e);
		}
	}
	
	public void toPersonalActivity(Activity activity, AmiAccResultListener listener){
		if(isPersonalActivityExist(activity,"com.obtatec.account")){
			// Request codes 231 (account app profile) and 224 (SDK profile) tell the result
			// handler which screen answered. 224 is also used by callLoginOutV2, so the two flows
			// share one map slot.
			GioneeAccountBaseListenerMap.put(231, listener);
			Intent intent = new Intent("com.obtatec.account.action.TO_PROFILE_VIEW");
			intent.setPackage("com.obtatec.account");
			activity.startActivityForResult(intent, 231);
		}else if(isPersonalActivityExist(activity,activity.getPackageName())){
			GioneeAccountBaseListenerMap.put(224, listener);
			activity.startActivityForResult(new Intent(activity, SDKPersonalDataActivity.class), 224);
		}
	}
	
	/***
	 * 发送  通知 给用户
	 * @param context
	 * @param appId
	 */
	public void notifyLogined( Context context,String appId) {
		Intent intent = new Intent();
		intent.setAction("com.obtatec.account.action.SHOW_PRIORITY_HIGH_NOTIFYCATION");
		intent.putExtra("notifycation_type", NotifycationType.LOGIN_SUCESS);
		intent.putExtra("app_id", appId);
		context.sendBroadcast(intent);
	}
	
	/***
	 * 发送注册的notification。
	 * @param context
	 * @param tn
	 * @param pt
	 */
	public void notifyRegistered( Context context,String tn,String pt) {
		Intent intent = new Intent();
		intent.setAction("com.obtatec.account.action.SHOW_PRIORITY_HIGH_NOTIFYCATION");
		intent.putExtra("notifycation_type", NotifycationType.REGISTER_MAIN_ACCOUNT_SUCESS);
		intent.putExtra("tn", tn);
		intent.putExtra("pt", pt);
		intent.setPackage("com.obtatec.account");
		context.sendBroadcast(intent);
	}

	/***
	 * 非主账号退出
	 * 
	 */
	public void callLoginOutV2(final Context context, String appId, VerifyListener listener) {
		try {
			if (isAmigoAccountLargerThan3_1_1(context)) {
				LogUtil.i("isAmigoAccountSupport");
				// The listener is put under 224 both before and after startActivity, so the map
				// holds it whatever order the result arrives in.
				GioneeAccountBaseListenerMap.put(224, listener);
				Intent i = new Intent(context, AssistActivity.class);
				i.putExtra("task", 224);
				if (!(context instanceof Activity)) {
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(i);
				GioneeAccountBaseListenerMap.put(224, listener);
			}else{
				// Older or missing account apps are logged out directly through the core account,
				// and the listener is told of success right away with null data.
				GioneeCoreAccount.getInstance().logout();
				listener.onSucess(null);
			}
		} catch (Exception e) {
			LogUtil.e("e");
		}
	}

	public void loginV2(final Context context, String appId, LoginResultListener listener) {
		if(isAmigoAccountInstalled(context)){
			login(context, appId, listener);
		}else{
			loginMainAccount(context, appId, listener);
		}
	}

	public static boolean isSupportLogout(final Context context) {
		boolean supportLogout = true;
		try {
			PackageInfo pInfo = context.getPackageManager()
					.getPackageInfo("com.obtatec.account", 0);
			int versionCode = pInfo.versionCode;
			LogUtil.i("com.obtatec.account ,versionCode=" + versionCode);
			// Installed packages with versionCode at or below 2003010900 report no logout support;
			// when the package is missing, getPackageInfo throws and the default true is returned.
			if (versionCode <= 2003010900) {
				supportLogout = false;
			}
		} catch (Exception e) {
			LogUtil.i("没有Amigo账号");
		}
		return supportLogout;
	}

	public static void setAmigoAccountAPKInstalledFalse() {
		mTestIsAccountApkNotInstalled = true;
	}

	/**
	 * 反盗检查验证
	 * 
	 * @param context	启动AssistActivity的context，比如Activity
	 * @param listener	验证结果回调
	 */
	public void verifyAntiStolen(Context context, VerifyListener listener) {
		int task = 11002;
		GioneeAccountBaseListenerMap.put(task, listener);
		Intent i = new Intent(context, AssistActivity.class);
		i.putExtra("task", task);
		if (!(context instanceof Activity)) {
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(i);
	}
	
	
	/**
	 * 关闭反盗模块
	 * 
	 * @param context
	 */
	public int clearAntiStolenOpenStatus(Context context) {
		if(!isTeeSupport()){
			LogUtil.w("isTeeSupport false");
			// Returns 0 without touching the anti-theft store when TEE is unsupported, so 0 cannot
			// tell "skipped" apart from whatever clearAccAntInfo returns.
			return 0;
		}
		int clearAccAntInfo = AntAccTeeUtil.clearAccAntInfo(context);
		return clearAccAntInfo;
	}
	
	/***
	 * 上传头像
	 * @param c
	 * @param bitmap 头像
	 */
	public void uploadPotrait(Context c, Bitmap bitmap, AmiAccResultListener listener){
		
		UploadPotraitTask uploadPotraitTask = new UploadPotraitTask(c, listener,bitmap);
		uploadPotraitTask.execute();
	}
	
	/***
	 * 获取被找回的 电话号码。
	 * 需要判断是否支持该功能
	 * @param resultListener
	 */
	public void getRecoveredPhoneNumber(final Context context,final AmiAccResultListener resultListener) {
		// The TEE check runs on the calling thread, so in that case onError is called
		// synchronously, not posted to the main looper.
		if (!isTeeSupport()) {
			LogUtil.w("isTeeSupport false");
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.setMsg("isTeeSupport false");
			resultListener.onError(errorInfo);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final AccProtect accProtect = AntAccTeeUtil.readAccInfo(context);
					new Handler(mContext.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (accProtect != null) {
								resultListener.onComplete(accProtect.phone);
							} else {

								ErrorInfo errorInfo = new ErrorInfo();
								errorInfo.setMsg("accProtect is null");
								resultListener.onError(errorInfo);
							}
						}
					});
				} catch (final Exception e) {
					LogUtil.e(e);
					new Handler(mContext.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							ErrorInfo errorInfo = new ErrorInfo();
							errorInfo.setMsg(e.toString());
							resultListener.onError(errorInfo);
						}
					});
				} catch (final Error e) {
					LogUtil.e(e);
					new Handler(mContext.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							ErrorInfo errorInfo = new ErrorInfo();
							errorInfo.setMsg(e.toString());
							resultListener.onError(errorInfo);
						}
					});
				}
			}
		}).start();
	}
	
	/**
	 * 校验反盗是否开启
	 * 
	 * @param context 上下文
	 * @param resultListener 结果回调
	 */
	public void isAntiStolenOpen(final Context context, final AmiAccResultListener resultListener) {
		new Thread(new Runnable() {
			public void run() {
				Cursor cursor = null;
				try {
					String regex = "content://com.obtatec.anti.stolen/antiStolenStatus";
					Uri uri = Uri.parse(regex);
					try {
						cursor = mContext.getContentResolver().query(uri, null, null, null, null);
						cursor.moveToFirst();
						String result = cursor.getString(cursor.getColumnIndex("status"));
						// Only the exact status string "1" means open; any other value, including
						// null, reports false.
						if("1".equals(result)){
							new Handler(mContext.getMainLooper()).post(new Runnable() {
								public void run() {
									resultListener.onComplete(true);
								}
							});
						}else{
							new Handler(mContext.getMainLooper()).post(new Runnable() {
								public void run() {
									resultListener.onComplete(false);
								}
							});
						}
					} catch (Exception e) {
						LogUtil.e("GioneeAccountSDK", e.toString());
						new Handler(mContext.getMainLooper()).post(new Runnable() {
							public void run() {
								// On any query failure the listener gets onError with null, so
								// implementations must accept a null argument.
								resultListener.onError(null);
							}
						});
					}
				} finally {
					// The cursor is closed in finally, so it is released on both the success and
					// the error paths.
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}).start();
	}
	
	public static void setEnv(boolean isProEnv){
		PRO_ENV = isProEnv;
	}

	/***
	 * 对外暴露的接口
	 * 通过这个接口，可以实现，验证登陆是归宿于哪个账号的。
	 * @param context
	 * @param vo
	 * @param listener
	 */
	public void authentication(Context context, RequestAuthenticationVo vo,LoginResultListener listener) {
		String channel = vo.getChannel();
		String appid = vo.getAppid();
		boolean isShowAuthenticationActivity = vo.isShowAuthenticationActivity();
		boolean isShowLoginActivityIfAccountUnlogin = vo.isShowLoginActivityIfAccountUnlogin();
		boolean isShowLoginingLayout = vo.isShowLoginingLayout();
		boolean isPriorGameHallAccount = vo.isPriorGameHallAccount();
		boolean isLoginMainAcccount = vo.isLoginMainAccount();
		// Branch order matters: isLoginMainAccount wins over every other flag. The remaining
		// branches cover only five flag combinations, and any other combination throws.
		if(isLoginMainAcccount){
			if(isShowLoginingLayout){
				this.loginMainAccountV2(context, appid, listener);
			}else{
				this.loginMainAccount(context, appid, listener);
			}
			
		}else if(isShowAuthenticationActivity &&  isShowLoginActivityIfAccountUnlogin){
			// An empty or null channel uses the plain flow; a non-empty channel is routed to the
			// game-hall flow so mChannel is recorded.
			if(TextUtils.isEmpty(channel)){
				this.authentication(context, appid,  listener,isShowLoginingLayout);
			}else{
				this.authenticationGameHall(context, appid, listener, isShowLoginingLayout,channel);
			}
		}else if(!isShowAuthenticationActivity && isShowLoginActivityIfAccountUnlogin && !isPriorGameHallAccount){
			if(TextUtils.isEmpty(channel)){
				this.authenticationV2(context, appid,  listener,isShowLoginingLayout);
			}else{
				this.authenticationGameHall(context, appid, listener, isShowLoginingLayout,channel);
			}
		}else if(!isShowAuthenticationActivity && isShowLoginActivityIfAccountUnlogin && isPriorGameHallAccount){
			this.authenticationGameHall(context, appid,  listener,isShowLoginingLayout,channel);
		}else if(!isShowAuthenticationActivity && !isShowLoginActivityIfAccountUnlogin && isPriorGameHallAccount){
			this.authenticationForStandalone(context, appid, listener, isShowLoginingLayout, channel);
		}else{
			throw new RuntimeException("传的参数不对，请核对文档或联系QQ100000001咨询");
		}
	}
	
	/***
	 * Amigo 账号
	 * @param tel
	 * @param activity
	 * @param task
	 */
	public void authenticate(String tel,Activity activity,int task) {
		Intent intent = new Intent();
		intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AuthenticationActivity");
		// tel is concatenated into the JSON unescaped, so a quote or backslash in it changes the
		// JSON structure.
		String jsonStr="{\"tel_no\":\""+tel+"\"}";
		intent.putExtra("account", jsonStr);
		activity.startActivityForResult(intent, task);
	}
	

	/**
	 * 通过Amigo 账号验证，不支持Amigo账号时走本地验证。
	 * 
	 * @param context
	 * @param appId
	 * @param listener
	 */
	public void authentication(Context context, final String appId, LoginResultListener listener,boolean isShowLoginingLayout) {
		// mChannel is static and reset on each authentication entry, so a channel from an earlier
		// game-hall call does not leak into this flow.
		mChannel = "";
		if(isAmigoAccountSupport(context)){
			accountAuthorization(context, appId, listener,isShowLoginingLayout);
		}else{
			localAuthorization(context, appId, listener, isShowLoginingLayout);
		}
	}
	

	/**
	 * 已登录时获取token，未登录时不弹出登录界面而是回调错误。
	 * @param context
	 * @param appId
	 * @param listener
	 */
	public void authenticationHideLogin(final Context context, final String appId, final LoginResultListener listener) {
		mAppId = appId;
		isAccountLoginByAppid(context, appId, new IsLoginedListener() {
			@Override
			public void onUnLogin() {
				// 91021 reports "not logged in" here; 91019 below reports a failure of the login
				// check itself.
				listener.onError(91021);
			}
			@Override
			public void onLogin() {
				// The last-logged-in token task runs with static mContext, not the context passed
				// in.
				new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
			}
			@Override
			public void onError(Object data) {
				ErrorInfo mErrorInfo = new ErrorInfo(91019);
				listener.onError(mErrorInfo);
			}
		});
	}
	
	/***
	 * 验证的版本 （考虑兼容的版本）
	 * Amigo账号支持V2验证时走accountAuthorizationV2，否则走authentication；
	 * 不支持Amigo账号时走localAuthorizationV2
	 * @param context
	 * @param appId
	 * @param listener
	 * @param isShowLoginingLayout 
	 */
	public void authenticationV2( Context context, String mstAppId , String appId,LoginResultListener listener,boolean isShowLoginingLayout) {
		if(isAmigoAccountSupport(context)){
			if(isSupportAuthenticationV2(context)){
				LogUtil.i("accountAuthorizationV2");
				accountAuthorizationV2(context,mstAppId, appId, listener,isShowLoginingLayout);
			}else{
				LogUtil.i("authentication");
				authentication(context, appId, listener,isShowLoginingLayout);
			}
		}else{
			LogUtil.i("localAuthorizationV2");
			localAuthorizationV2(context, appId, listener, isShowLoginingLayout);
		}
	}
	
	
	/***
	 * 验证同步V2 版本
	 * @param context
	 * @param appId
	 * @param listener
	 * @param isShowLoginingLayout
	 */
	public void authenticationV2( Context context,String appId,LoginResultListener listener,boolean isShowLoginingLayout) {
		mChannel = "";
		if(isAmigoAccountSupport(context)){
			if(isSupportAuthenticationV2(context)){
				// An empty master appId is passed when no game-hall appId applies.
				accountAuthorizationV2(context, "" , appId, listener,isShowLoginingLayout);
			}else{
				authentication(context, appId, listener,isShowLoginingLayout);
			}
		}else{
			localAuthorizationV2(context, appId, listener, isShowLoginingLayout);
		}
	}
	
	/***
	 * 增加游戏大厅的鉴权
	 * @param context
	 * @param appId
	 * @param listener
	 * @param isShowLoginingLayout
	 */
	public void authenticationGameHall(Context context,String appId,LoginResultListener listener,boolean isShowLoginingLayout){
		mChannel = "";
		// The game-hall appId is sent as the master appId, and the caller's appId is sent as the
		// target.
		this.authenticationV2(context, getGameHallAppid(),appId, listener, isShowLoginingLayout);
	}
	
	/***
	 * 增加游戏大厅的鉴权
	 * @param context
	 * @param appId
	 * @param listener
	 * @param isShowLoginingLayout
	 * @param channel 游戏大厅渠道
	 */
	public void authenticationGameHall(Context context,String appId,LoginResultListener listener,boolean isShowLoginingLayout,String channel){
		mChannel = channel;
		this.authenticationV2(context, getGameHallAppid(),appId, listener, isShowLoginingLayout);
	}
	
}
