package com.obtatec.account.sdk.itf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.receiver.GNAccountChangePhoneReceiver;
import com.obtatec.account.sdk.itf.receiver.GNAccountReceiver;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.HashMap;

/**
 * Facade class, isAccountLogin() and related account methods may be invoked via
 * this class
 * 
 */

public class GioneeAccount {
	protected GNAccountInterface mGNAccountInterface;
    protected GNAccountChangePhoneReceiver mGNAccountChangePhoneReceiver;
    protected GNAccountReceiver mGNAccountReceiver;
    protected Object mLock = new Object();

    public static Context mContext;

    private static final String TAG = "GioneeAccountSDK";
    public static final int ERROR_VERSION_NOT_SUPPORT = 5001;
    public static final String APPID = "app_id";

    public static final String HOST = "host";
    public static final String TN = "tn";
    public static final String TN_EDITERABLE = "tn_editerable";
    private static final String U = "u";
    private static final String PT = "pt";
    public static final String PK = "pk";
    public static final String TASK = "task";
    public static final String INFO = "info";
    public static final String PLAYER_ID = "pid";

    public static final String ACCOUNT = "account";
    public static final String ACCOUNT_APPID = "account_appid";
    public static final String CHANNEL = "channel";

    private static final int LOGIN = 1;
    private static final int AUTO_LOGIN = 2;

    public static final int GET_USER_PROFILE = 201;
    public static final int SET_USER_PROFILE = 204;
    public static final int LOGIN_GUP = 205;
    public static final int LOGIN_SUP = 206;
    public static final int BIND_MOBILE = 101;
    public static final int BIND_MOBILE_GUP = 202;
    public static final int BIND_MOBILE_SUP = 203;
    public static final int BIND_MOBILE_GT = 208;
    public static final int BIND_MOBILE_SUCCESS = 411;
    public static final int GET_TOKEN_AUTHORIZATION_UNLOGIN = 209;
    public static final int GET_TOKEN_AUTHORIZATION_LOGIN = 210;
    public static final int GET_TOKEN_AUTHORIZATION_LOGIN_LOCAL = 215;
    public static final int START_LOGIN = 102;
    public static final int START_LOGIN2 = 108;
    public static final int START_LOGIN_AQMM = 211;
    public static final int START_LOGIN_AMIGO_ACCOUNT_APK = 228;
    public static final int ANTISTOLEN_VERIFY = 11002;
    /**
     * Shares the value 102 with START_LOGIN, so the two codes cannot be told apart where both are
     * accepted.
     */
    public static final int BIND_FOR_CHANGE_ACCOUNT = 102;
    public static final int BIND_MOBILE_AQMM = 212;
    /**
     * Shares the value 101 with BIND_MOBILE.
     */
    public static final int VERIFY_FOR_CHANGE_ACCOUNT = 101;
    public static final int VERIFY = 103;
    public static final int VERIFY_SECRET = 230; 
    public static final int CHANGE_MOBILE_RECEIVER = 104;
    public static final int BIND_MOBILE_FP = 107;
    public static final int GET_TOKEN = 105;
    public static final int GET_TOKEN_LOGIN_RESULT = 218;
    public static final int Authentication_SUCCESS = 2;
    public static final int Authentication_FAIL = 3;
    public static final int Authentication_CANCEL = 4;
    public static final int LOGOUT_PLAYER_ACCOUNT = 220;
    public static final int LOCAL_AUTHORIZATION = 221;
    public static final int GET_TOKEN_LOGIN_MAIN_RESULT = 222;
    public static final int OPEN_ACCOUNT_PERSIONAL_ACTIVITY = 231;
    public static final int GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN = 223;
    public static final int GET_TOKEN_AUTHORIZATION_LOGINING = 226;
    public static final int START_LOGIN_FP = 106;
    public static final int LOCAL_AUTHORIZATION_LOGINING = 225;
    public static final int LOCAL_AUTHORIZATION_MAIN_LOGINING = 229;
	public static final int GET_LOGIN_STATUS_LISTENER= 227;


    
    public static final int GET_LOGINED_TOKEN_LISTENER = 219;
    public static final int CALL_LOGOUT = 224;

    /**
     * Compared with version codes, judging by the neighbouring SUPPORT_VERSION_CODE constant.
     */
    private static final int SUPPORT_CHANNEL = 2004000136;

    private static final int SUPPORT_GVC_LOGIN = 2004000038;

    private static final int SUPPORT_VERSION_CODE = 2003010900;

    public static final int LOGIN_RECEIVER = 214;
    public static final int GSP_LOGIN_OUT = 216;
    public static final int OPEN_CHANGE_ACCOUNT_ACTIVITY = 217;

    public static final int LOGIN_OUT = 7;
    public static final String TASK_INFO = "task_info";

    /**
     * Name kept as is; its value is -1.
     */
    private static final int Success = -1;

    public static final int LOGIN_CANCEL_ERROR = 91008;

    public static final String LOGIN_GN_ACCOUNT = "LOGIN_GN_ACCOUNT";

    private static final String TASK_ID = "task_id";

    public static final String USER_NAME = "ul_pri_displayname";
    public static final String UID = "user_id";
    public static final String SHOW_REGISTER = "show_register";
    public static final String EXTRA_INFO = "extra_info";
    public static final String IS_SHOW_SNSLOGIN = "isShowSNSLogin";
    public static final String IS_SHOWREGISTER = "isShowRegister";
    public static final String IS_NEED_GET_TOKEN = "getToken";
    public static final String ALLOW_NEW_ACCOUNT_LOGIN = "allow_new_account_login";
    public static final String FLAG_HIDE_FORGET_PASSWORD = "flag_hide_forget_password";
    public static final String FLAG_SHOW_WHEN_LOCKED = "flag_show_when_locked";
    public static final String FLAG_FINISH_WHEN_BACKGROUD = "flag_finish_when_backgroud";
    public static final String FLAG_SHOW_FULL_SCREEN = "flag_show_full_screen";

    private static final String AUTHENTICATE_ACTIVITY_NAME = ".activity.AuthenticationActivity";
    public static final String LOGIN_ACTIVITY_NAME = ".activity.LoginActivity";
    public static final String LOGIN_ACTIVITY_ACTION = "com.obtatec.account.loginactivity";
    public static final String CHANG_ACCOUNT_ACTIVITY_NAME_NEW = ".activity.AccountChangeActivity";
    public static final String LOGINING_ACTIVITY_NAME = ".activity.LoginingActivity";
    private static final String BUSSINESSACTIVITY_ACTIVITY_NAME = ".activity.BussinessActivity";
    public static final String SDK_AUTHENTICATE_ACTIVITY_NAME = ".sdk.core.activity.SDKAuthorizationActivity";
    public static final String SDK_LOGIN_ACTIVITY_NAME = ".sdk.core.activity.SDKLoginActivity";
    public static final String SDK_CHANG_ACCOUNT_ACTIVITY_NAME_NEW = ".sdk.core.activity.SDKAccountChangeActivity";
    public static final String SDK_ACCOUNT_AUTHENTICATE_ACTIVITY_NAME = ".activity.AuthorizationActivityNew";

    public static final String PLAYER_NICKNAME = "player_nickname";

    private static final String TO_REGISTER_ACTIVITY = "toRegisterActivity";
    private static final String TO_LOGIN_ACTIVITY = "toLoginActivity";

    protected static final String ACCOUNT_COLUMN_USERID = "userid";
    protected static final String ACCOUNT_COLUMN_ENCRYPEDPK = "encrypedpk";
    protected static final String ACCOUNT_COLUMN_STATUS = "status";
    protected static final String ACCOUNT_COLUMN_USERNAME = "username";
    protected static final String SDK_VERSION = "version";
    protected static final String SUPPORT_GET_UR = "SUPPORT_GET_UR";
    protected static final String SUPPORT_FINGER_PRINCE_V2 = "SUPPORT_FINGER_PRINCE_V2";
    protected static final String SUPPORT_UPLOAD_POTRAIT = "SUPPORT_UPLOAD_POTRAIT";
    protected static final String SUPPORT_STANDALONE = "SUPPORT_STANDALONE";
    private String mAppId;
    protected static final String COM_GIONEE_ACCOUNT_SDK_ACTIVITY_ASSIST_ACTIVITY ="com.obtatec.account.sdk.activity.AssistActivity";

    protected GioneeAccount() {
    }

    /**
     * A static, unsynchronized map shared by every caller. Access from more than one thread needs
     * outside locking; mLock is the only lock object this class shows.
     */
    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();
    public static String mListenedAppId = "";

    /**
     * One shared instance backs every caller; getInstance() only swaps the static context, so all
     * callers see whichever context was passed last.
     */
    private static final GioneeAccount mInstance = new GioneeAccount();
    public static boolean mIsOnlyForGionee = true;
    private static Boolean PRO_ENV = true;

    private static String mChannel = "";

    public static final String GIONEE_ACCOUTN_PACKAGE_NAME = "com.obtatec.account";
    public static final String GSP_ACCOUTN_PACKAGE_NAME = "com.obtatec.gsp";
    private static final String NOTIFYCATION_TYPE = "notifycation_type";
    private static final String GIONEE_ANTISTOLEN_STATUES_URI = "content://com.obtatec.anti.stolen/antiStolenStatus";
    private static final String GIONEE_ACCOUTN_STATUES_URI = "content://com.obtatec.account/accountStatus";
    private static final String GIONEE_ACCOUTN_STATUES_BY_UID_URI = "content://com.obtatec.account/accountStatusByUid";
    private static final String GIONEE_ACCOUTN_GET_UR_INFO_URI = "content://com.obtatec.account/getUrInfo";
    private static final String GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI = "content://com.obtatec.account/fingerPrintStatus";
    private static final String GAMEHALL_APP_ID = "YOUR_GAMEHALL_APP_ID";
    private static final String GAMEHALL_APP_ID_TEST = "YOUR_GAMEHALL_APP_ID_TEST";

    public static int mStatusBarColor = 0;
    public static Boolean mTestIsAccountApkNotInstalled = false;


    public void setStatusBarColor(int color) {
        mStatusBarColor = color;
    }

    private static final int FP_BINDED = 1;

    public static String getChannelId() {
        return mChannel;
    }

    /**
     * The first call (while mContext is still null) also starts the log-server setup on a
     * background thread. Later calls skip it but still overwrite mContext, so the context passed
     * most recently is the one every instance method uses.
     */
    public static GioneeAccount getInstance(Context context) {
        if (isFirstInit()) {
        	  
            initLogServerEnviroment(context);
        }
        mContext = context;
        return mInstance;
    }

    /**
     * Runs on a fresh thread so getInstance() returns without waiting for this setup; nothing here
     * waits for it to finish.
     */
    private static void initLogServerEnviroment(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.initServerEnviroment(context);
            }
        }).start();
    }

    /**
     * True only until the first getInstance() call stores a context, because nothing shown resets
     * mContext to null.
     */
    private static boolean isFirstInit() {
        return mContext == null;
    }

	/**
	 * Blocking check that queries a content provider, so it refuses to run on the main thread and
	 * throws instead. Requires getInstance() to have set mContext first. When the account app is
	 * installed its provider is asked; otherwise isMainAccountLogin() decides.
	 */
	public boolean isAccountLogin() {
        if (isMainThread()) {
            throw new RuntimeException("Please do not call this method in the UI thread to prevent ANR");
        }
        if (isAmigoAccountInstalled(mContext)) {
            return isAmigoAccountApkLogin();
        } else {
            return isMainAccountLogin(mContext);
        }
    }

    /**
     * Reads the status column from the first row of the account status provider; only the exact
     * string "login" counts as logged in. Any failure, such as a null cursor, an empty result or a
     * missing column, is logged and reported as not logged in.
     */
    private boolean isAmigoAccountApkLogin() {
        Cursor cursor = null;
        String status = null;
        try {
            Uri accountStatusUri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(accountStatusUri, null, null, null, null);
            cursor.moveToFirst();
            status = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_STATUS));
            if ("login".equals(status)) {
                return true;
            } else {
                // The cursor is closed and nulled before the second query so the finally block
                // does not close it twice, and only one cursor is open at a time.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
                // A status other than "login" gets one more fresh query before the answer is
                // false; the second read applies the same "login" test.
                return isAmigoAccountApkLoginValidation();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Asynchronous form of isAccountLogin(): the check runs on a new thread, and exactly one
     * listener callback is posted to the main looper of mContext. A logged-in account leads to
     * onSucess(null), a logged-out one to onCancel(null), and an exception thrown by the check
     * leads to onError(e). Requires mContext to be set before the call.
     */
    public void isAccountLogin(final LoginResultListener loginResultListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAccountLogin()) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loginResultListener.onSucess(null);
                            }
                        });
                    } else {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loginResultListener.onCancel(null);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            loginResultListener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Second read used by isAmigoAccountApkLogin(); same query and same "login" rule, returning
     * false on any exception.
     */
    private boolean isAmigoAccountApkLoginValidation() {
        Cursor cursor = null;
        try {
            Uri accountStatusUri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(accountStatusUri, null, null, null, null);
            cursor.moveToFirst();
            String loginStatus = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_STATUS));
            if ("login".equals(loginStatus)) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * When isAmigoAccountSupport() holds, the provider is asked. Otherwise the core SDK is asked,
     * and any non-null user id means logged in; an empty string still counts as logged in.
     */
    public boolean isMainAccountLogin(Context context) {
        if (isAmigoAccountSupport(context)) {
            return isAmigoAccountApkLogin();
        } else {
            return getUserIdFromAccountSDK() != null;
        }
    }

    /**
     * Reads an integer status from the fingerprint status provider. Only a value equal to
     * FP_BINDED (1) returns true; any other value, an empty cursor or any exception returns false.
     */
    public boolean isFingerPrintBinded() {
        Cursor cursor = null;
        int status = 0;
        try {
            Uri accountFingerStatusUri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
            cursor = mContext.getContentResolver().query(accountFingerStatusUri, null, null, null, null);
            cursor.moveToFirst();
            status = cursor.getInt(cursor.getColumnIndex(ACCOUNT_COLUMN_STATUS));
            if (status == FP_BINDED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Sends an update with empty ContentValues to the fingerprint status provider, so the provider
     * alone decides what is stored. Exceptions are logged and not passed on.
     */
    public void setFingerPrintBinded() {
        try {
            Uri accountFingerStatusUri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
            mContext.getContentResolver().update(accountFingerStatusUri, new ContentValues(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        }
    }

    /**
     * Sends a delete with no selection to the fingerprint status provider; failures are only
     * logged.
     */
    public void clearFingerPrintBindedStatus() {
        try {
            Uri accountFingerStatusUri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
            mContext.getContentResolver().delete(accountFingerStatusUri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        }
    }

    /**
     * Same threading rule and same branch choice as isAccountLogin(): it throws on the main
     * thread, and the installed account app decides which source is read.
     */
    public String getUsername() {
        if (isMainThread()) {
            throw new RuntimeException("Please do not call this method in the UI thread to prevent ANR");
        }
        if (isAmigoAccountInstalled(mContext)) {
            return getTnFromAmigoAccountApk();
        } else {
            return getTnFromAccountSdk();
        }
    }

    /**
     * Returns the username column from the first provider row. Both an empty string and a failed
     * query come back as null, so callers cannot tell "no name" apart from an error.
     */
    private String getTnFromAmigoAccountApk() {
        Cursor cursor = null;
        try {
            Uri accountStatusUri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(accountStatusUri, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERNAME));
            if (!TextUtils.isEmpty(username)) {
                return username;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private String getAccountStatusUri() {
        return GIONEE_ACCOUTN_STATUES_URI;
    }

    /**
     * Chooses its source through isAmigoAccountSupport(), not the installation check that
     * getUsername() uses, so the two methods can read from different places. It also has no
     * main-thread guard.
     */
    public String getMainAccountTn(Context context) {
        if (isAmigoAccountSupport(context)) {
            return getTnFromAmigoAccountApk();
        } else {
            return getTnFromAccountSdk();
        }
    }

    private String getTnFromAccountSdk() {
        return GioneeCoreAccount.getInstance().getUsername();
    }

    /**
     * Like getMainAccountTn(), the support check picks between the account app provider and the
     * core SDK.
     */
    public String getMainAccountUserId(Context context) {
        if (isAmigoAccountSupport(context)) {
            return getUserIdFromAmigoAccountApk();
        } else {
            return getUserIdFromAccountSDK();
        }
    }

    private String getUserIdFromAccountSDK() {
        return GioneeCoreAccount.getInstance().getUserId();
    }

    /**
     * Always queries the account status provider, whether or not the account app is installed. An
     * empty value or any failure yields null.
     */
    public String getEmailname() {
        Cursor cursor = null;
        try {
            Uri accountStatusUri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(accountStatusUri, null, null, null, null);
            cursor.moveToFirst();
            String emailameuser = cursor.getString(cursor.getColumnIndex("emailname"));
            if (!TextUtils.isEmpty(emailameuser)) {
                return emailameuser;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
