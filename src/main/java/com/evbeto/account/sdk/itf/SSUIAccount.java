/*
 * Gives a caller app one shared entry point for asking a separate account app, through content
 * providers at fixed URIs, whether a user is logged in, and for reading the username, email,
 * fingerprint-binding state and per-uid info it exposes. When that app is not installed or not
 * supported, the login, username and userId lookups fall back to the in-process GioneeCoreAccount
 * object. getInstance must run first: it stores the Context in the static mContext that every
 * provider query uses, and on the first call it starts a background thread for log setup.
 * isAccountLogin() and getUsername() throw on the main thread, while the listener form of
 * isAccountLogin runs the check on a worker thread and posts the outcome to the main looper.
 */
package com.evbeto.account.sdk.itf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import com.evbeto.account.aidl.SSUIAccountInterface;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.receiver.SSUIAccountChangePhoneReceiver;
import com.evbeto.account.sdk.itf.receiver.SSUIAccountReceiver;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.HashMap;
import org.json.JSONObject;

public class SSUIAccount {
    public static final String FLAG_SHOW_FULL_SCREEN = "flag_show_full_screen";
    public static final String FLAG_SHOW_WHEN_LOCKED = "flag_show_when_locked";
    public static final String FLAG_FINISH_WHEN_BACKGROUD = "flag_finish_when_backgroud";
    public static final String FLAG_HIDE_FORGET_PASSWORD = "flag_hide_forget_password";

    private static final String TAG = "ssuiAccountSDK";
    
	public static final String USER_NAME = "ul_pri_displayname";
	public static final String UID = "user_id";
	
	/**
	 * This is the status value in the first row of the fingerprint provider that
	 * isFingerPrintBinded counts as bound; any other value, an empty cursor or a query failure
	 * gives false.
	 */
	private static final int FP_BINDED = 1;

	/**
	 * Each read against these URIs opens one cursor and looks only at its first row, so the
	 * providers are expected to return a single current-account row.
	 */
	private static final String GIONEE_ACCOUTN_STATUES_URI = "content://com.evbeto.account/accountStatus";
	private static final String GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI = "content://com.evbeto.account/fingerPrintStatus";
	private static final String GIONEE_ANTISTOLEN_STATUES_URI  = "content://com.obtatec.anti.stolen/antiStolenStatus";
	private static final String GIONEE_ACCOUTN_GET_UR_INFO_URI = "content://com.evbeto.account/getUrInfo";
	private static final String GIONEE_ACCOUTN_STATUES_BY_UID_URI = "content://com.evbeto.account/accountStatusByUid";
	
	public static final String ACCOUNT = "account";
	public static final String APPID = "app_id";
	
	private String mAppId;
	public static final String ACCOUNT_APPID = "account_appid";
	public static final String ALLOW_NEW_ACCOUNT_LOGIN = "allow_new_account_login";
	
	protected Object mLock = new Object();
	private static final String GAMEHALL_APP_ID = "D86DD031ECA04F49B65A9CFE2FD27F52";
	private static final String GAMEHALL_APP_ID_TEST = "D7DA8C82155246DCB015AE58DBD1620F";
	public static final String LOGIN_ACTIVITY_NAME = ".activity.LoginActivity";
	public static final String SDK_LOGIN_ACTIVITY_NAME = ".sdk.core.activity.SDKLoginActivity";
	public static final String LOGINING_ACTIVITY_NAME = ".activity.LoginingActivity";
	public static final String LOGIN_ACTIVITY_ACTION = "com.evbeto.account.loginactivity";
	
	private static final String AUTHENTICATE_ACTIVITY_NAME = ".activity.AuthenticationActivity";
	public static final String SDK_AUTHENTICATE_ACTIVITY_NAME = ".sdk.core.activity.SDKAuthorizationActivity";
	
	private static final String TASK_ID = "task_id";
	public static final String INFO = "info";
	public static final String TASK = "task";
	public static final String TASK_INFO = "task_info";
	protected static final String SDK_VERSION = "version";
	public static final String SSUI_ACCOUTN_PACKAGE_NAME = "com.evbeto.account";
	public static final String GSP_ACCOUTN_PACKAGE_NAME = "com.obtatec.gsp";
	
	private static final String NOTIFYCATION_TYPE = "notifycation_type";
	private static final String TO_LOGIN_ACTIVITY = "toLoginActivity";
	private static final String TO_REGISTER_ACTIVITY = "toRegisterActivity";

	public static final int BIND_MOBILE = 101;
	public static final int CHANGE_MOBILE_RECEIVER = 104;
	public static final int BIND_MOBILE_GUP = 202;
	public static final int BIND_MOBILE_AQMM = 212;
	public static final int START_LOGIN_AQMM = 211;
	public static final int BIND_MOBILE_GT = 208;
	public static final int GET_TOKEN = 105;
	public static final int START_LOGIN_FP = 106;
	public static final int BIND_MOBILE_FP = 107;
	public static final int GET_USER_PROFILE = 201;
	public static final int BIND_FOR_CHANGE_ACCOUNT = 102;
	public static final int VERIFY_FOR_CHANGE_ACCOUNT = 101;
	public static final int VERIFY = 103;
	public static final int SET_USER_PROFILE = 204;
	public static final int LOGIN_GUP = 205;
	public static final int LOGIN_SUP = 206;
	public static final int BIND_MOBILE_SUP = 203;
	public static final int GET_TOKEN_AUTHORIZATION_LOGIN = 210;
	public static final int GET_TOKEN_AUTHORIZATION_LOGIN_LOCAL = 215;
	public static final int GET_TOKEN_AUTHORIZATION_UNLOGIN = 209;
	public static final int START_LOGIN = 102;
	public static final int START_LOGIN2 = 108;
	public static final int LOGIN_RECEIVER = 214;
	public static final int ANTISTOLEN_VERIFY = 11002;
    public static final int GSP_LOGIN_OUT = 216;
	public static final int OPEN_CHANGE_ACCOUNT_ACTIVITY = 217;
    public static final int GET_LOGINED_TOKEN_LISTENER = 219;
    public static final int CALL_LOGOUT = 224;
    public static final int LOCAL_AUTHORIZATION = 221;
    public static final int LOCAL_AUTHORIZATION_LOGINING = 225;
    public static final int LOCAL_AUTHORIZATION_MAIN_LOGINING = 229;
    public static final int LOGOUT_PLAYER_ACCOUNT = 220;
    public static final int GET_TOKEN_LOGIN_RESULT = 218;
    public static final int GET_TOKEN_AUTHORIZATION_LOGINING = 226;
    public static final int GET_TOKEN_LOGIN_MAIN_RESULT = 222;
    public static final int GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN = 223;
    public static final int START_LOGIN_SSUI_ACCOUNT_APK = 228;
    public static final int GET_LOGIN_STATUS_LISTENER = 227;
    public static final int OPEN_ACCOUNT_PERSIONAL_ACTIVITY = 231;
    public static final int VERIFY_SECRET = 230;
    public static final String LOGIN_ssui_account = "LOGIN_ssui_account";
	public static final int BIND_MOBILE_SUCCESS = 411;
	public static final String EXTRA_INFO = "extra_info";
	public static final String TN = "tn";
	public static final String TN_EDITERABLE = "tn_editerable";
	public static final String PK = "pk";
	public static final String PLAYER_ID = "pid";
	public static final String HOST = "host";
	public static final String CHANNEL = "channel";
	public static final String SHOW_REGISTER = "show_register";
	public static final String IS_NEED_GET_TOKEN = "getToken";
	public static final String IS_SHOWREGISTER = "isShowRegister";
	public static final String IS_SHOW_SNSLOGIN = "isShowSNSLogin";
	public static final String CHANG_ACCOUNT_ACTIVITY_NAME_NEW = ".activity.AccountChangeActivity";
	public static final String SDK_CHANG_ACCOUNT_ACTIVITY_NAME_NEW = ".sdk.core.activity.SDKAccountChangeActivity";
    public static final String PLAYER_NICKNAME = "player_nickname";
    public static final String SDK_ACCOUNT_AUTHENTICATE_ACTIVITY_NAME = ".activity.AuthorizationActivityNew";
    public static final int ERROR_VERSION_NOT_SUPPORT = 5001;
    protected static final String SUPPORT_FINGER_PRINCE_V2 = "SUPPORT_FINGER_PRINCE_V2";
    protected static final String SUPPORT_STANDALONE = "SUPPORT_STANDALONE";
    protected static final String SUPPORT_GET_UR = "SUPPORT_GET_UR";
    protected static final String SUPPORT_UPLOAD_POTRAIT = "SUPPORT_UPLOAD_POTRAIT";
    public static final int Authentication_SUCCESS = 2;
    public static final int Authentication_FAIL = 3;
    public static final int Authentication_CANCEL = 4;
	protected static final String COM_SSUI_ACCOUNT_SDK_ACTIVITY_ASSIST_ACTIVITY = "com.evbeto.account.activity.AssistActivity";
	protected static final String ACCOUNT_COLUMN_ENCRYPEDPK = "encrypedpk";
	protected static final String ACCOUNT_COLUMN_STATUS = "status";
	protected static final String ACCOUNT_COLUMN_USERNAME = "username";
	protected static final String ACCOUNT_COLUMN_USERID = "userid";
	
	
	
	private static final int SUPPORT_CHANNEL = 2004000136;
	private static final int SUPPORT_GVC_LOGIN = 2004000038;
	
	public static boolean mIsOnlyForGionee = true;
	private static final int Success = -1;
	/**
	 * Every getInstance call overwrites this field, so the context passed by the most recent
	 * caller is the one all later queries use. While it is still null, isFirstInit reports a first
	 * call.
	 */
	public static Context mContext;
	//监听的appid
	public static String mListenedAppId = "";

	/**
	 * 登录方式标识
	 */
	private static final int LOGIN = 1;
	private static final int AUTO_LOGIN = 2;

	/**
	 * The instance is created eagerly when the class loads, and getInstance always hands back this
	 * same object whatever Context is passed.
	 */
	private static final SSUIAccount mInstance = new SSUIAccount();

	public static HashMap<Integer, SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, SSUIAccountBaseListener>();

	/**
	 * SsuiAccount app提供的service binder
	 */
	protected SSUIAccountInterface mSSUIAccountInterface;
	/**
	 * SSUIAccount app 通信接收器
	 */
	protected SSUIAccountReceiver mSSUIAccountReceiver;
	/**
	 * 修改电话服务监听接收器
	 */
	protected SSUIAccountChangePhoneReceiver mSSUIAccountChangePhoneReceiver;
	private static Boolean PRO_ENV = true;
	private static final int SUPPORT_VERSION_CODE = 2003010900;
	private static String mChannel = "";
	
	//设置statusbar的颜色
	public static int mStatusBarColor = 0;
	

	// test flag, used to mock the account apk not being installed
	public static Boolean mTestIsAccountApkNotInstalled = false;

	/**
	 * The constructor is protected, so outside code normally reaches mInstance through
	 * getInstance, while subclasses can still construct their own instances.
	 */
	protected SSUIAccount() {
	}
	
	/**
	 * The value goes into a static field, so it applies to every user of this class in the
	 * process, not only to this instance.
	 */
	public void setStatusBarColor(int color) {
		mStatusBarColor = color;
	}

	public static String getChannelId(){
		return mChannel;
	}

	public static SSUIAccount getInstance(Context package_name) {
		// The check has to come before mContext is assigned. In the reverse order, mContext would
		// never be null here and log setup would never start.
		if(isFirstInit())
			initLogServerEnviroment(package_name);

		mContext = package_name;
		return mInstance;
	}

	/**
	 * The thread is started and not joined, so LogUtil's server environment may not be ready yet
	 * when getInstance returns.
	 */
	private static void initLogServerEnviroment(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtil.initServerEnviroment(context);
			}
		}).start();
	}

	private static boolean isFirstInit(){
		return mContext==null;
	}

	/**
	 * 判断SsuiAccount是否登录
	 */
	public boolean isAccountLogin() {
		// Provider queries can block, so calling this on the UI thread throws a RuntimeException
		// instead of risking an ANR.
		if(isMainThread())
			throw new RuntimeException("Please do not call this method in the UI thread to prevent ANR");

		// If the account app is installed, its provider decides the answer. Otherwise
		// isMainAccountLogin picks between the provider and the core SDK's userId.
		return  isSSUIAccountInstalled(mContext) ? isSSUIAccountApkLogin() : isMainAccountLogin(mContext);
	}


	/**
	 * Reads the status column of the first provider row. "login" means logged in; any other value
	 * triggers one more query through isSSUIAccountApkLoginValidation. A null cursor, an empty
	 * cursor or a missing column throws inside the try, is logged, and yields false.
	 */
	private boolean isSSUIAccountApkLogin(){
		boolean isLogin = false;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(getAccountStatusUri());
			cursor = SSUIAccount.mContext.getContentResolver().query(uri, null,
					null, null, null);
			cursor.moveToFirst();
			// For example, "login" returns true at once, while "logout" or null closes this cursor
			// and asks the provider a second time.
			String isLoginStr = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_STATUS));
			if ("login".equals(isLoginStr)) {
				isLogin = true;
			}else{
				// The cursor is closed and set to null before the second query, so the finally
				// block does not close it again.
				if (cursor != null) {
					cursor.close();
					cursor = null;
				}
			
				isLogin = isSSUIAccountApkLoginValidation();
			}
			
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return isLogin;
	}

	/**
	 * Callbacks always run on the main looper of mContext: onSucess(null) when logged in,
	 * onCancel(null) when not, and onError with the caught exception when the check fails. The
	 * result objects passed in are always null.
	 */
	public void isAccountLogin(final LoginResultListener loginResultListener){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					if(isAccountLogin()){
						// A new Handler is built for each post. It needs a non-null mContext, so
						// getInstance must have been called before this method.
						new Handler(SSUIAccount.mContext.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								loginResultListener.onSucess(null);
							}
						});
					}else{
						new Handler(SSUIAccount.mContext.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								loginResultListener.onCancel(null);
							}
						});
					}

				}catch(final Exception e){
					LogUtil.e(TAG, e.toString());
					new Handler(SSUIAccount.mContext.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							loginResultListener.onError(e);
						}
					});
				}
			}
		}).start();
	}

	// 再次查询账户apk的登录状态
	private boolean isSSUIAccountApkLoginValidation() {
		// A single retry query with no further fallback. Any non-"login" value or any failure
		// leaves the result false.
		boolean isLogin = false;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(getAccountStatusUri());
			cursor = SSUIAccount.mContext.getContentResolver().query(uri, null,
					null, null, null);
			cursor.moveToFirst();
			String isLoginStr = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_STATUS));
			if ("login".equals(isLoginStr)) {
				isLogin = true;
			}
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return isLogin;
	}

	/**
	 * The support check, not the installed check, chooses the source here. The provider's status
	 * is used when supported; otherwise any non-null userId from the core SDK counts as logged in.
	 */
	public boolean isMainAccountLogin(Context package_name){
		return  isSSUIAccountSupport(package_name) ? isSSUIAccountApkLogin() : getUserIdFromAccountSDK() != null;
	}



	/**
	 * 判断指纹是否绑定
	 */
	public boolean isFingerPrintBinded() {
		// -1 is only a starting value. A failed read leaves result false no matter what status
		// holds.
		int status=-1;
		boolean result=false;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
			cursor = SSUIAccount.mContext.getContentResolver().query(uri, null,
					null, null, null);
			// The return value of moveToFirst is not checked, so an empty cursor makes getInt
			// throw; the exception is caught and the method returns false.
			cursor.moveToFirst();
			status = cursor.getInt(cursor.getColumnIndex("status"));
			if (status == FP_BINDED) {
				result=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, e.toString());
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}


	/**
	 * 状态修改为绑定状态
	 */
	public void setFingerPrintBinded() {
		try {
			Uri uri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
			ContentValues values = new ContentValues();
			SSUIAccount.mContext.getContentResolver().update(uri, values, null,
					null);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, e.toString());
		}
	}

	/**
	 * 清除指纹绑定的状态
	 */
	public void clearFingerPrintBindedStatus() {
		try {
			Uri uri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
			SSUIAccount.mContext.getContentResolver().delete(uri, null,null);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, e.toString());
		}
	}

	/**
	 * Has the same main-thread guard as isAccountLogin and chooses its source by the installed
	 * check, unlike getMainAccountTn, which uses the support check.
	 */
	public String getUsername() {
		if(isMainThread())
			throw new RuntimeException("Please do not call this method in the UI thread to prevent ANR");
		
		return isSSUIAccountInstalled(mContext) ? getTnFromSSUIAccountApk() : getTnFromAccountSdk();
	}
	
	/**
	 * Reads the username column of the first provider row. An empty or null value is returned as
	 * null. The early return inside the try still runs the finally block, so the cursor is closed
	 * on every path.
	 */
	private String getTnFromSSUIAccountApk(){
		String tn = null;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(getAccountStatusUri());
			cursor = SSUIAccount.mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			tn       = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERNAME));
			boolean flag = !TextUtils.isEmpty(tn) ?  true : false;
			 if(!flag){
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, e.toString());
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return tn;
	}
	
	private String getAccountStatusUri() {
		return GIONEE_ACCOUTN_STATUES_URI;
	}

	/**
	 * Takes the context as an argument for the support check, but the provider read itself still
	 * goes through the static mContext.
	 */
	public String getMainAccountTn(Context package_name) {
		return  isSSUIAccountSupport(package_name) ? getTnFromSSUIAccountApk() : getTnFromAccountSdk();
	}
	
	private String getTnFromAccountSdk(){
		return GioneeCoreAccount.getInstance().getUsername();
	}

	/**
	 * Chooses between the provider and the core SDK by the same support check as getMainAccountTn
	 * and isMainAccountLogin.
	 */
	public String getMainAccountUserId(Context package_name) {
		return  isSSUIAccountSupport(package_name) ? getUserIdFromSSUIAccountApk() : getUserIdFromAccountSDK();
	}


	private String getUserIdFromAccountSDK(){
		return GioneeCoreAccount.getInstance().getUserId();
	}
	
	/**
	 * 从账户apk读取邮箱名，为空时返回null
	 */
	public String getEmailname() {
		String emailname = null;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(getAccountStatusUri());
			cursor = SSUIAccount.mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			emailname       = cursor.getString(cursor.getColumnIndex("emailname"));
			boolean flag = TextUtils.isEmpty(emailname)? false: true;
			 if(!flag){
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, e.toString());
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return emailname;
	}

	/**
	 * The uid is passed as the selection string of the by-uid URI, and the "value" column is
	 * parsed as JSON. Only the keys that are present are copied: {"u":"a","tn":"b"} sets U and Tn
	 * and leaves E unset. An empty value returns null.
	 */
	private AccountInfoMainRowEntity getUserMainInfo(String uid) {
		AccountInfoMainRowEntity infoMainEntity = null;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(getAccountStatusByUidUri());
			cursor = SSUIAccount.mContext.getContentResolver().query(uri, null, uid, null, null);
			cursor.moveToFirst();
			String userMainInfoString = cursor.getString(cursor.getColumnIndex("value"));
			// The entity is only created when the value is non-empty, so a row with an empty value
			// produces null rather than an empty entity.
			if (!TextUtils.isEmpty(userMainInfoString)) {
				infoMainEntity = new AccountInfoMainRowEntity();
				JSONObject userMainInfoObject = new JSONObject(userMainInfoString);
				if (userMainInfoObject.has(U)) {
					infoMainEntity.setU(userMainInfoObject.getString(U));
				}
				if (userMainInfoObject.has("e")) {
					infoMainEntity.setE(userMainInfoObject.getString("e"));
				}
				if (userMainInfoObject.has(TN)) {
					infoMainEntity.setTn(userMainInfoObject.getString(TN));
				}
			}
		} catch (Exception e) {
			// Set back to null so that an entity filled only in part before a JSON or cursor error
			// is never returned.
			infoMainEntity = null;
			e.printStackTrace();
			LogUtil.i(TAG, e.toString());
		}finally{
			if (cursor != null){
				cursor.close();
			}
		}
		return infoMainEntity;
	}

	private String getAccountStatusByUidUri() {
		return GIONEE_ACCOUTN_STATUES_BY_UID_URI;
	}
	/**
	 * This key is declared below its use in getUserMainInfo, which Java allows because the method
	 * body reads the field only at run time.
	 */
	private static final String U = "u";
	private static final String PT = "pt";


}
