/*
 * Routes account operations either to the external account package or to the in-process
 * GioneeCoreAccount. The external package is read through content-provider URIs and driven by
 * intents; GioneeCoreAccount is used when that package is missing or older than the versionCode
 * checks allow. UI flows store a listener in GioneeAccountBaseListenerMap under an integer task
 * code and launch an activity carrying that code. onActivityResult later finds the listener by
 * request code, calls it and removes it. Provider status reads throw on the main looper, so the
 * asynchronous entry points run them on a new Thread and post results through mContext's main
 * looper. getInstance must run first, because it sets mContext.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.core.NotifycationType;
import com.obtatec.account.sdk.core.activity.SDKPersonalDataActivity;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.listener.BindPhoneListener;
import com.obtatec.account.sdk.itf.listener.ChangeBindedAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.CheckListener;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.listener.RefreshGvcListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.receiver.GNAccountChangePhoneReceiver;
import com.obtatec.account.sdk.itf.receiver.GNAccountReceiver;
import com.obtatec.account.sdk.itf.task.getinfo.GetBiInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetLoginInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetMainLoginInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetUrTask;
import com.obtatec.account.sdk.itf.task.getinfo.LocalGetUrTask;
import com.obtatec.account.sdk.itf.task.gvc.RefreshGvcTask;
import com.obtatec.account.sdk.itf.task.islogin.IsAccountLoginByAppidTask;
import com.obtatec.account.sdk.itf.task.loginaccount.CallLoginTask;
import com.obtatec.account.sdk.itf.task.loginaccount.SyncMainAccountTask;
import com.obtatec.account.sdk.itf.task.potrait.GetCurrentPortraitTask;
import com.obtatec.account.sdk.itf.task.potrait.LocalGetCurrentPortraitTask;
import com.obtatec.account.sdk.itf.task.potrait.UploadPotraitTask;
import com.obtatec.account.sdk.itf.task.profile.GetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.LocalGetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.LocalSetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.SetUserProfileTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenByUidTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenLimitSucessTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenForStandaloneTask;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetAppIdTokenByLastLoginedAccountTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.task.token.SyncGetGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.SyncLocalGetMainAccountGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.verify.VerifyTask;
import com.obtatec.account.sdk.itf.utils.Function;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.utils.LoginAccountFromAPkInstalledAccountSDKUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.Email;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Md;
import com.obtatec.account.sdk.itf.vo.Phone;
import com.obtatec.account.sdk.itf.vo.request.RequestAuthenticationVo;
import com.obtatec.account.sdk.itf.vo.request.RequestLoginVo;
import com.obtatec.account.sdk.itf.vo.request.RequestLogoutVo;
import com.obtatec.account.sdk.itf.vo.request.RequestVerifyVo;
import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;
import com.richie.gioneesotest.AntiStolenProtect;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade class, isAccountLogin() and related account methods may be invoked via
 * this class
 * 
 * 与个人中心账户功能业务的相关API
 * 账号登录与服务管理
 * 金立账户操作类，外部获取金立账户
 * GioneeAccountSDK 对外操作入口，主要功能是：验证接口、帐户管理（注册、登陆、登出、获取已登陆帐号信息...）、防盗（密码找回、反盗信息查询）
 */

public class GioneeAccount {
	protected GNAccountInterface mGNAccountInterface;
    /**
     * Created, or unregistered and replaced, by registeChangeMobileListener, so a second call
     * drops the earlier receiver before registering a fresh one.
     */
    protected GNAccountChangePhoneReceiver mGNAccountChangePhoneReceiver;
    /**
     * Created on the first registeLoginStatusListener call and reused by later calls;
     * registeLoginSyncListener builds its own receiver instead of using this field.
     */
    protected GNAccountReceiver mGNAccountReceiver;
    protected Object mLock = new Object();

    /**
     * Static and shared by every instance. The provider queries and getMainLooper calls below use
     * this field rather than the context passed in, so it must be set before they run.
     * Every background thread here posts through mContext's main looper, so this must be set
     * before any of these methods run.
     * Static and shared by every GioneeAccount instance. The token tasks and main-looper Handlers
     * below use it, not the context passed in, so it must be set before any of these methods run.
     */
    public static Context mContext;

    /**
     * Log tag; several methods below pass the same text as a literal instead of this constant.
     */
    private static final String TAG = "GioneeAccountSDK";
    /**
     * onActivityResult case 105 compares resultCode with the literal 5001 and, on a match,
     * forwards 5001 to the listener's onError instead of starting a token fetch.
     */
    public static final int ERROR_VERSION_NOT_SUPPORT = 5001;
    /**
     * Intent extra key for the app id. The launch code in this class writes the literal "app_id"
     * rather than this name, so renaming the constant alone changes nothing here.
     */
    public static final String APPID = "app_id";

    public static final String HOST = "host";
    public static final String TN = "tn";
    public static final String TN_EDITERABLE = "tn_editerable";
    /**
     * Private extra keys: the BussinessActivity launches put a user id under "u",
     * callPhoneLoginTask puts the caller's package name under "pt", and notifyRegistered puts its
     * pt argument under "pt".
     */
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

    /**
     * Task and request codes. Launchers put these numbers in the "task" extra and use them as map
     * keys, and the switch in onActivityResult matches the same numbers, all written as literals,
     * so editing a value here does not move any of those uses.
     */
    public static final int GET_USER_PROFILE = 201;
    public static final int SET_USER_PROFILE = 204;
    public static final int LOGIN_GUP = 205;
    public static final int LOGIN_SUP = 206;
    public static final int BIND_MOBILE = 101;
    public static final int BIND_MOBILE_GUP = 202;
    public static final int BIND_MOBILE_SUP = 203;
    public static final int BIND_MOBILE_GT = 208;
    /**
     * 411 is accepted next to Activity.RESULT_OK as success in the bind, login and fingerprint
     * cases of onActivityResult.
     */
    public static final int BIND_MOBILE_SUCCESS = 411;
    public static final int GET_TOKEN_AUTHORIZATION_UNLOGIN = 209;
    public static final int GET_TOKEN_AUTHORIZATION_LOGIN = 210;
    public static final int GET_TOKEN_AUTHORIZATION_LOGIN_LOCAL = 215;
    public static final int START_LOGIN = 102;
    public static final int START_LOGIN2 = 108;
    public static final int START_LOGIN_AQMM = 211;
    public static final int START_LOGIN_AMIGO_ACCOUNT_APK = 228;
    /**
     * 11002 is the request ID that buildVerifyIntent sends to the anti-stolen package, rather than
     * to the account package's AuthenticationActivity, when the caller opts out of AssistActivity.
     */
    public static final int ANTISTOLEN_VERIFY = 11002;
    /**
     * BIND_FOR_CHANGE_ACCOUNT shares 102 with START_LOGIN, and VERIFY_FOR_CHANGE_ACCOUNT shares
     * 101 with BIND_MOBILE, so each pair uses one map slot and one onActivityResult case, and a
     * pending request under one name is overwritten by a request under the other.
     */
    public static final int BIND_FOR_CHANGE_ACCOUNT = 102;
    public static final int BIND_MOBILE_AQMM = 212;
    public static final int VERIFY_FOR_CHANGE_ACCOUNT = 101;
    public static final int VERIFY = 103;
    /**
     * On success, onActivityResult also clears the anti-stolen state for this code through
     * clearAntiStolenOpenStatus.
     */
    public static final int VERIFY_SECRET = 230; 
    /**
     * Key of the listener stored by registeChangeMobileListener; onActivityResult has no case for
     * 104.
     */
    public static final int CHANGE_MOBILE_RECEIVER = 104;
    public static final int BIND_MOBILE_FP = 107;
    public static final int GET_TOKEN = 105;
    public static final int GET_TOKEN_LOGIN_RESULT = 218;
    /**
     * Authentication_SUCCESS equals 2, the second value accepted as success for cases 103, 230,
     * 11002 and 224 in onActivityResult.
     */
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


    
    /**
     * 219 is the key used by registeLoginSyncListener. 224 is shared by the logout flows and by
     * toPersonalActivity's local fallback, so onActivityResult case 224 accepts either a
     * VerifyListener or an AmiAccResultListener.
     */
    public static final int GET_LOGINED_TOKEN_LISTENER = 219;
    public static final int CALL_LOGOUT = 224;

    /**
     * versionCode thresholds. SUPPORT_VERSION_CODE's value appears as a literal in
     * isAmigoAccountSupport, isAmigoAccountLargerThan3_1_1 and isSupportLogout, and
     * SUPPORT_GVC_LOGIN's appears in hasGvcLoginInterface. Each check is strict greater-than, so a
     * package at exactly the threshold counts as unsupported.
     */
    private static final int SUPPORT_CHANNEL = 2004000136;

    private static final int SUPPORT_GVC_LOGIN = 2004000038;

    private static final int SUPPORT_VERSION_CODE = 2003010900;

    public static final int LOGIN_RECEIVER = 214;
    /**
     * 216 is the task_id that logoutByUid and logoutByAppid send to BussinessActivity;
     * LOGOUT_PLAYER_ACCOUNT's 220 is sent by logoutPlayerAccount.
     */
    public static final int GSP_LOGIN_OUT = 216;
    public static final int OPEN_CHANGE_ACCOUNT_ACTIVITY = 217;

    /**
     * Task 7 is the logout task_id sent to BussinessActivity, and also the "task" extra of the
     * AuthenticationActivity logout in callLoginOut(Context, RequestLogoutVo).
     */
    public static final int LOGIN_OUT = 7;
    public static final String TASK_INFO = "task_info";

    /**
     * -1 equals Activity.RESULT_OK.
     */
    private static final int Success = -1;

    /**
     * Default code of ErrorInfo for failed login results. hasError treats an "r" extra equal to
     * this value as no error, so the listener gets onCancel rather than onError.
     */
    public static final int LOGIN_CANCEL_ERROR = 91008;

    /**
     * Extra set to true by loginPrivate and by the three-argument openLoginActivity when they
     * launch login.
     */
    public static final String LOGIN_GN_ACCOUNT = "LOGIN_GN_ACCOUNT";

    private static final String TASK_ID = "task_id";

    /**
     * JSON keys that buildLoginInfo writes into the "account" extra of verify intents.
     */
    public static final String USER_NAME = "ul_pri_displayname";
    public static final String UID = "user_id";
    public static final String SHOW_REGISTER = "show_register";
    public static final String EXTRA_INFO = "extra_info";
    public static final String IS_SHOW_SNSLOGIN = "isShowSNSLogin";
    public static final String IS_SHOWREGISTER = "isShowRegister";
    /**
     * login(Context, String, LoginResultListener) sets this extra to true whenever the app id is
     * non-empty.
     */
    public static final String IS_NEED_GET_TOKEN = "getToken";
    /**
     * Set to true by getNewAmigoAccountInfoForChangeAccount and changeMainAccount, both part of
     * change-account flows.
     */
    public static final String ALLOW_NEW_ACCOUNT_LOGIN = "allow_new_account_login";
    /**
     * Flags copied from RequestVerifyVo into the verify intent by buildVerifyIntent;
     * getAmigoAccountInfoForSP also sets flag_show_when_locked directly on its AssistActivity
     * intents.
     */
    public static final String FLAG_HIDE_FORGET_PASSWORD = "flag_hide_forget_password";
    public static final String FLAG_SHOW_WHEN_LOCKED = "flag_show_when_locked";
    public static final String FLAG_FINISH_WHEN_BACKGROUD = "flag_finish_when_backgroud";
    public static final String FLAG_SHOW_FULL_SCREEN = "flag_show_full_screen";

    /**
     * Class names relative to a package root; the launch code below writes full class names as
     * literals.
     */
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

    /**
     * Column names of the account status cursor; getPhoneOrEmailLoginInfo,
     * getUserIdFromAmigoAccountApk and getUserCenterAccount use the same names as literals.
     */
    protected static final String ACCOUNT_COLUMN_USERID = "userid";
    protected static final String ACCOUNT_COLUMN_ENCRYPEDPK = "encrypedpk";
    protected static final String ACCOUNT_COLUMN_STATUS = "status";
    protected static final String ACCOUNT_COLUMN_USERNAME = "username";
    protected static final String SDK_VERSION = "version";
    /**
     * Boolean meta-data keys that isSupportKey reads from the account package's application info.
     */
    protected static final String SUPPORT_GET_UR = "SUPPORT_GET_UR";
    protected static final String SUPPORT_FINGER_PRINCE_V2 = "SUPPORT_FINGER_PRINCE_V2";
    protected static final String SUPPORT_UPLOAD_POTRAIT = "SUPPORT_UPLOAD_POTRAIT";
    protected static final String SUPPORT_STANDALONE = "SUPPORT_STANDALONE";
    /**
     * App id of the most recent call that set it, held on the shared singleton. onActivityResult
     * uses it to fetch a token after login (the 101/102 group, 105, and 222/223/229). So when a
     * second caller sets it before the first result returns, the first result's token is fetched
     * for the second app.
     */
    private String mAppId;
    /**
     * Component class that getSDKVersion probes in other packages; getSDKVersion writes the same
     * string as a literal.
     */
    protected static final String COM_GIONEE_ACCOUNT_SDK_ACTIVITY_ASSIST_ACTIVITY ="com.obtatec.account.sdk.activity.AssistActivity";

    /**
     * Protected so subclasses can extend the class; callers get the single shared instance from
     * getInstance.
     */
    protected GioneeAccount() {
    }

    /**
     * A static, unsynchronized map shared by every caller. Access from more than one thread needs
     * outside locking; mLock is the only lock object this class shows.
     * 监听集合
     * Shared across all instances and keyed by the same number sent as the "task" extra, so the
     * result can be routed back to its caller. Each code holds one listener, and a later request
     * with the same code replaces the earlier one.
     * Listeners are keyed by the same integer sent to AssistActivity as the "task" extra, for
     * example 225, 226, 101, 209, 210 or 217. Each put replaces any listener still waiting under
     * that key, so two overlapping calls for one task keep only the later listener. The map is a
     * static, unsynchronized HashMap. It is written from main-looper posts and from the
     * IsLoginedListener callbacks.
     * 保存listener的map，key为request的id
     */
    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();
    /**
     * Set by registeLoginSyncListener to the app id it received; static, so the latest
     * registration wins.
     */
    public static String mListenedAppId = "";

    /**
     * Created eagerly at class load and returned by getInstance, so mAppId and the receiver fields
     * are shared by every caller.
     */
    private static final GioneeAccount mInstance = new GioneeAccount();
    /**
     * 标识外部是否Amigo标准接入
     */
    public static boolean mIsOnlyForGionee = true;
    /**
     * 服务器环境，暂时只分为正式环境和非正式环境。这里设置为false即为非正式环境。
     */
    private static Boolean PRO_ENV = true;

    /**
     * Written by authenticationForStandalone and read when the local token is fetched without a
     * login screen.
     * Stays "" until set. The V2 token paths treat empty as "no channel".
     */
    private static String mChannel = "";

    /**
     * Package probed by isGSPAccountInstall, which writes the same literal.
     */
    public static final String GIONEE_ACCOUTN_PACKAGE_NAME = "com.obtatec.account";
    public static final String GSP_ACCOUTN_PACKAGE_NAME = "com.obtatec.gsp";
    private static final String NOTIFYCATION_TYPE = "notifycation_type";
    /**
     * Provider URIs. The status URI is returned by getAccountStatusUri, while isFPBinded,
     * getUrInfoFromAccountApk, isAntiStolenOpen and getAccountStatusByUidUri inline the same
     * strings.
     */
    private static final String GIONEE_ANTISTOLEN_STATUES_URI = "content://com.obtatec.anti.stolen/antiStolenStatus";
    private static final String GIONEE_ACCOUTN_STATUES_URI = "content://com.obtatec.account/accountStatus";
    private static final String GIONEE_ACCOUTN_STATUES_BY_UID_URI = "content://com.obtatec.account/accountStatusByUid";
    private static final String GIONEE_ACCOUTN_GET_UR_INFO_URI = "content://com.obtatec.account/getUrInfo";
    private static final String GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI = "content://com.obtatec.account/fingerPrintStatus";
    private static final String GAMEHALL_APP_ID = "YOUR_GAMEHALL_APP_ID";
    private static final String GAMEHALL_APP_ID_TEST = "YOUR_GAMEHALL_APP_ID_TEST";

    /**
     * Written by setStatusBarColor; static, so the colour set through any caller is the single
     * stored value.
     */
    public static int mStatusBarColor = 0;
    /**
     * When true, isAmigoAccountInstalled and isAmigoAccountSupport return false without asking
     * PackageManager, and isPersonalActivityExist skips the account package.
     * setAmigoAccountAPKInstalledFalse sets it, and nothing in this class clears it.
     */
    public static Boolean mTestIsAccountApkNotInstalled = false;


    public void setStatusBarColor(int color) {
        mStatusBarColor = color;
    }

    /**
     * Status column value that isFingerPrintBinded treats as bound.
     */
    private static final int FP_BINDED = 1;

    /**
     * Returns the channel last stored in mChannel; "" when none was set or it has been reset.
     */
    public static String getChannelId() {
        return mChannel;
    }

    /**
     * The first call, detected by mContext still being null, also starts log-server setup. Every
     * call then replaces the static mContext, so the context passed most recently is the one all
     * later provider queries and main-looper Handlers use. Example: getInstance(a) then
     * getInstance(b) leaves mContext as b for both callers.
     */
    public static GioneeAccount getInstance(Context context) {
        if (isFirstInit()) {
        	  
            initLogServerEnviroment(context);
        }
        mContext = context;
        return mInstance;
    }

    /**
     * Runs LogUtil.initServerEnviroment on its own thread so getInstance returns at once; nothing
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
     * True only before the first getInstance call, since that call assigns mContext and nothing
     * here sets it back to null.
     */
    private static boolean isFirstInit() {
        return mContext == null;
    }

	/**
	 * Blocking, and throws on the main looper. The source is chosen by installation alone: with
	 * the account package present, the provider status decides. Without it, isMainAccountLogin
	 * falls through to GioneeCoreAccount, where a null user id means logged out.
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
     * Reads the status column of the first row from the account status URI; "login" returns true.
     * Any other value triggers one more read through isAmigoAccountApkLoginValidation. Exceptions
     * such as a null cursor, an empty cursor or a missing column are logged and yield false.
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
                // Closed and cleared here because the second read opens its own cursor and the
                // finally block must not close this one again.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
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
     * Non-blocking form: runs the blocking check on a new thread. It then posts onSucess(null)
     * when logged in, onCancel(null) when not, or onError with the exception, each on mContext's
     * main looper.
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
     * Repeats the same query and test, giving the provider a second chance to report "login"; any
     * other value or any error returns false.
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
     * Version-gated variant. A supported account package answers through the provider. Otherwise
     * GioneeCoreAccount's user id decides, and any non-null id, even an empty one, counts as
     * logged in; isLocalAccountLogin, by contrast, rejects empty ids.
     */
    public boolean isMainAccountLogin(Context context) {
        if (isAmigoAccountSupport(context)) {
            return isAmigoAccountApkLogin();
        } else {
            return getUserIdFromAccountSDK() != null;
        }
    }

    /**
     * Reads the integer status column of the fingerprint URI and returns true only when it equals
     * FP_BINDED (1). Failures are logged and yield false.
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
     * Sends an update with empty ContentValues to the fingerprint URI, leaving the provider to
     * decide what to store. The fingerprint flows call it after successful verification or
     * results; exceptions are printed and swallowed.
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
     * Deletes through the fingerprint URI with no selection; failures are swallowed as in
     * setFingerPrintBinded.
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
     * Blocking, and throws on the main looper. With the account package installed, the provider's
     * username column is returned; otherwise GioneeCoreAccount's username is. isTnLogin treats any
     * non-empty result as a tn login.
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
     * Returns the username column of the first row, or null when it is empty or the query fails.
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

    /**
     * Every status read in this class goes through this method, so all of them hit the same
     * provider path.
     */
    private String getAccountStatusUri() {
        return GIONEE_ACCOUTN_STATUES_URI;
    }

    /**
     * Uses the same two sources as getUsername, but picks between them with isAmigoAccountSupport
     * and has no main-thread guard.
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
     * Version-gated like getMainAccountTn, with no main-thread guard.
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
     * Reads the emailname column from the status URI whether or not the account package is
     * installed; empty values or failed reads return null.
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


    /**
     * Returns the per-uid status URI as a literal equal to GIONEE_ACCOUTN_STATUES_BY_UID_URI.
     */
    private String getAccountStatusByUidUri() {
        return "content://com.obtatec.account/accountStatusByUid";
    }

    /**
     * Queries the per-uid URI with id as the selection string and parses the "value" column of the
     * first row as JSON, copying u, e and tn when present. Example: {"u":"a","tn":"b"} yields U
     * "a" and Tn "b", with E unset. An empty value returns null, and a query or JSON failure is
     * logged and also returns null.
     */
    private AccountInfoMainRowEntity getUserMainInfo(String id) {
        Cursor cursor = null;
        try {
            String uriStr = getAccountStatusByUidUri();
            Uri uri = Uri.parse(uriStr);
            cursor = mContext.getContentResolver().query(uri, null, id, null, null);
            cursor.moveToFirst();
            String info = cursor.getString(cursor.getColumnIndex("value"));
            if (!TextUtils.isEmpty(info)) {
                AccountInfoMainRowEntity accountInfo = new AccountInfoMainRowEntity();
                JSONObject obj = new JSONObject(info);
                if (obj.has("u")) {
                    accountInfo.setU(obj.getString("u"));
                }
                if (obj.has("e")) {
                    accountInfo.setE(obj.getString("e"));
                }
                if (obj.has("tn")) {
                    accountInfo.setTn(obj.getString("tn"));
                }
                return accountInfo;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("GioneeAccountSDK", e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds a LoginInfo from the first status row. The uid is copied first, and the name comes
     * from username when non-empty, otherwise from emailname. With both empty it returns null and
     * the uid is dropped; callers then launch a bind task. Failures also return null.
     */
    private LoginInfo getPhoneOrEmailLoginInfo(){
        LoginInfo loginInfo = new LoginInfo();
        Cursor cursor = null;
        try {
            String uriStr = getAccountStatusUri();
            Uri uri = Uri.parse(uriStr);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String phoneId = cursor.getString(cursor.getColumnIndex("username"));
            String emailAddress = cursor.getString(cursor.getColumnIndex("emailname"));
            String uid = cursor.getString(cursor.getColumnIndex("userid"));
            loginInfo.setUid(uid);
            if(!TextUtils.isEmpty(phoneId)){
                loginInfo.setName(phoneId);
            }else if(!TextUtils.isEmpty(emailAddress)){
                loginInfo.setName(emailAddress);
            } else {
                return null;
            }
            return loginInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("GioneeAccountSDK", e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获得指纹库绑定的账户信息
     * @return LoginInfo
     */
    public LoginInfo getFpBindedLoginInfo() {
        LoginInfo fploginInfo = null;
        fploginInfo = getPhoneOrEmailLoginInfo();
        return fploginInfo;
    }

    /**
     * 获得当前登錄的Gionee用户ID，不可在UI线程调用
     * @return String
     */
    public String getUserId() {

        // Picks the source the same way isAccountLogin does. The provider path turns an empty id
        // into null.
        if (isMainThread()) {
            throw new RuntimeException("Please do not call this method in the UI thread to prevent ANR");
        }
        String userId = isAmigoAccountInstalled(mContext) ? getUserIdFromAmigoAccountApk()
                : getUserIdFromAccountSDK();
        return userId;
    }

    private String getUserIdFromAmigoAccountApk() {
        Cursor cursor = null;
        try {
            String uriStr = getAccountStatusUri();
            Uri uri = Uri.parse(uriStr);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            return userId;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("GioneeAccountSDK", e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 启动个人中心的登录界面
     */
    public void login(Activity context, int requestCode) {
        // Starts the external LoginActivity for a result and stores nothing in
        // GioneeAccountBaseListenerMap, so only the caller's own onActivityResult handles
        // requestCode.
        Intent intent = new Intent();
        intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.LoginActivity");
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 手机端选择账户登陆
     * @param context
     * @param appId
     * @param loginResultListener
     */
    public void openChangeAccountActivity(Context context, String appId, LoginResultListener loginResultListener) {
        // Records the app id on the shared singleton, stores the listener under 217 and opens
        // AssistActivity with task 217. On RESULT_OK, onActivityResult's 209–226 group passes the
        // raw "accountStatus" string to onSucess.
        this.mAppId = appId;
        //把监听器加到基类的监听器集合中
        GioneeAccountBaseListenerMap.put(217, loginResultListener);
        //启动任务
        Intent intent = new Intent(context, AssistActivity.class);
        // An Activity context can start the activity as is; any other context needs
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside an
        // Activity.
        if (context instanceof Activity) {
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("task", 217);
        intent.putExtra("app_id", appId);
        context.startActivity(intent);
    }

    /**
     * Both tasks run asynchronously and report to the listener. GetLoginInfoTask reads the
     * installed package; GetMainLoginInfoTask reads the in-process account. An exception while
     * creating or starting the local task is logged, and the listener is not called.
     */
    public void getLoginInfo(GetLoginInfoListener listener) {
        if(isAmigoAccountInstalled(mContext)) {
            new GetLoginInfoTask(listener, mContext).execute("");
        } else {
            try{
                new GetMainLoginInfoTask(listener,mContext).execute("");
            }catch (Exception e){
                LogUtil.e(e);
            }
        }
    }

    /**
     * 用于个人中心读取主账户信息，amigo账户不支持时访问个人中心账户接口以获取信息
     * @param context
     * @param listener
     */
    public void getMainLoginInfo(Context context,GetLoginInfoListener listener){
        // Same as getLoginInfo, but chosen by isAmigoAccountSupport. So once inite has cleared
        // mIsOnlyForGionee, an installed package below the version threshold is bypassed in favour
        // of the in-process account.
        if(isAmigoAccountSupport(context)) {
            new GetLoginInfoTask(listener, mContext).execute("");
        } else {
            try{
                new GetMainLoginInfoTask(listener,mContext).execute("");
            }catch (Exception e){
                LogUtil.e(e);
            }
        }
    }

    /**
     * 退出帐号，任务ID 7 登出某一账户
     */
    public void callLoginOut(Context context, String loginName) {
        // Fire-and-forget: asks BussinessActivity to run task_id 7 for the name under "u".
        // FLAG_ACTIVITY_NEW_TASK is set whatever the context type. No result is reported, and a
        // launch failure only prints the exception.
        try {
            Intent intent = new Intent();
            intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
            Bundle bundle = new Bundle();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle.putInt("task_id", 7);
            bundle.putString("u", loginName);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Three paths. Without the account package, GioneeCoreAccount logs out and the listener
     * succeeds at once. With a package above the threshold, task 224 goes through AssistActivity
     * and onActivityResult case 224 reports the outcome. With an older package, BussinessActivity
     * gets task_id 7 for uid, and onSucess fires right after the launch. An exception is logged
     * without calling the listener.
     */
    public void callLoginOut(Context context, String uid, VerifyListener listener) {
        try{
            if(!isAmigoAccountInstalled(context)){
                GioneeCoreAccount.getInstance().logout();
                listener.onSucess(null);
            }else if(isAmigoAccountLargerThan3_1_1(context)){
                LogUtil.i("isAmigoAccountSupport");
                GioneeAccountBaseListenerMap.put(224, listener);
                //启动任务
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("task", 224);
                if (context instanceof Activity) {
                }else{
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(224, listener);
            } else {
                LogUtil.i("AmigoAccount is not Support");
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
                Bundle bundle = new Bundle();
                if (context instanceof Activity) {
                }else{
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                bundle.putInt("task_id", 7);
                bundle.putString("u", uid);
                intent.putExtras(bundle);
                context.startActivity(intent);
                listener.onSucess(null);
            }
        }catch (Exception e){
            LogUtil.e(e);
        }


    }

    /**
     * When the package is above the threshold and the caller opted out of AssistActivity, the
     * external AuthenticationActivity is started for result with request code 224, so the caller
     * must forward onActivityResult here. Every other case uses the uid-based overload.
     */
    public void callLoginOut(Context context, RequestLogoutVo eventVo, final VerifyListener listener) {

        if(isAmigoAccountLargerThan3_1_1(context) && eventVo.isNoAssistActivity()) {
            try {
                LogUtil.d("CALL_LOGOUT");
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account","com.obtatec.account.activity.AuthenticationActivity");
                // context must be an Activity for the launch that follows; otherwise the cast
                // throws, the exception is only logged, and the listener is neither stored nor
                // called.
                intent.putExtra("task", 7);
                ((Activity)context).startActivityForResult(intent,224);
                //监听返回
                GioneeAccountBaseListenerMap.put(224, listener);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }else {
            callLoginOut(context, eventVo.getUid(), listener);
        }
    }



    /**
     * Acts only when GioneeUtil.isGionee() is true: BussinessActivity gets task_id 2 with the user
     * id under "u" and the package name under "pk". Nothing reports back.
     */
    public void callPhoneAutoLoginTask(Context context, String userId, String packageName) {
        try {
            if(GioneeUtil.isGionee()) {
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
                Bundle bundle = new Bundle();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putInt("task_id", 2);
                bundle.putString("u", userId);
                bundle.putString("pk", packageName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Both branches run CallLoginTask with userId, packageName and accountType. Without a
     * supported package, the task also gets the caller's own package name through setPackageName.
     * Exceptions and Errors are both caught and logged without notifying the listener.
     */
    public void callPhoneAutoLoginTask(Context context, String userId, String packageName,String accountType,final ResultListener listener) {

        try {
            if(isAmigoAccountSupport(context)) {
                new CallLoginTask(listener,context).execute(userId, packageName, accountType);
            } else {
                CallLoginTask task = new CallLoginTask(listener,context);
                task.setPackageName(context.getPackageName());
                task.execute(userId, packageName, accountType);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } catch (Error e) {
            LogUtil.e(e);
        }
    }

    /**
     * 同步当前手机内的MainAccount给amigo，并返回同步的结果
     * @param context
     * @param mainAccount
     */

    public void syncMainAccount(Context context,String  mainAccount,final ResultListener listener){
        // Only a supported account package can take the sync; otherwise onFail(null) fires at
        // once. Exceptions and Errors are logged without calling the listener.
        try {
            if(isAmigoAccountSupport(context)){
                new SyncMainAccountTask(listener,context).execute(mainAccount);
            } else{
                listener.onFail(null);
            }
        }catch(Exception e){
            LogUtil.e(e);
        } catch (Error e) {
            LogUtil.e(e);
        }
    }

    /**
     * Like callPhoneAutoLoginTask, but uses task_id 1 and puts the caller's package name under
     * "pt" and the account type under "tn".
     */
    public void callPhoneLoginTask(Context context, String packageName, String accountType) {
        try {
            if(GioneeUtil.isGionee()) {
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
                Bundle bundle = new Bundle();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putInt("task_id", 1);
                bundle.putString("pt", packageName);
                bundle.putString("tn", accountType);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * 获取amigo主账户信息并校验后回调，未登录或无账户信息时启动登陆任务
     * @param context
     * @param getAmigoAccountInfoListener
     */
    public void getAmigoAccountInfoForAQMM(final Context context, final GetAmigoAccountInfoListener getAmigoAccountInfoListener) {
        // Runs off the main thread. If logged in with a phone or email, that identity must pass
        // verify (103) before onComplete receives it. If logged in without either, task 212 opens
        // binding; if not logged in, task 211 opens login. Both come back through
        // onActivityResult's first group, which rebuilds the LoginInfo from the provider.
        // Exceptions from the blocking checks reach onCancel on the worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(isAccountLogin()) {
                        final LoginInfo loginInfo = getPhoneOrEmailLoginInfo();
                        if (loginInfo != null) {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    verify(context, loginInfo, new VerifyListener() {
                                        @Override
                                        public void onSucess(Object obj) {
                                            getAmigoAccountInfoListener.onComplete(loginInfo);
                                        }
                                        @Override
                                        public void onCancel(Object obj) {
                                            getAmigoAccountInfoListener.onCancel(null);
                                        }
                                    });
                                }
                            });

                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    //启动登陆任务
                                    Intent intent = new Intent(context, AssistActivity.class);
                                    intent.putExtra("task", 212);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    // Storing the listener after startActivity is enough, because
                                    // the result can only arrive later through onActivityResult on
                                    // this same main looper.
                                    GioneeAccountBaseListenerMap.put(212, getAmigoAccountInfoListener);
                                }
                            });
                        }
                    }else{
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                //启动登陆任务
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task", 211);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                GioneeAccountBaseListenerMap.put(211, getAmigoAccountInfoListener);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                    getAmigoAccountInfoListener.onCancel(e);
                }

            }
        }).start();
    }

    /**
     * Central result dispatcher; the activity that received the result must forward it here. Each
     * case reads the listener stored under requestCode, calls it according to resultCode, and
     * removes it; codes outside the switch are ignored. Any exception, such as a missing listener
     * or null data, is logged and the remaining steps are skipped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("requestCode=" + requestCode + ",resultCode=" + resultCode);
        try {
            GioneeAccountBaseListener listener;
            switch (requestCode) {
                // Login, bind and change-account results; the stored listener's type picks the
                // handling. A GetAmigoAccountInfoListener gets account info rebuilt from the
                // provider, and a BindPhoneListener simply succeeds. A LoginResultListener gets
                // the parsed accountStatus and may trigger a token fetch.
                case 101:
                case 102:
                case 211:
                case 212:
                case 228:
                    listener = GioneeAccountBaseListenerMap.get(requestCode);
                    // This group and case 105 return early when no listener is stored; in the
                    // other cases a missing listener ends in the outer catch.
                    if (listener == null) {
                        LogUtil.e("GioneeAccountBaseListener is null");
                        return;
                    }
                    // 411 is BIND_MOBILE_SUCCESS and counts as success next to RESULT_OK.
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        if (listener instanceof GetAmigoAccountInfoListener) {
                            // getUsername and getUserId throw on the main looper, so the provider
                            // reads run on a new thread and only the callback is posted back.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final LoginInfo loginInfo = new LoginInfo();
                                    LogUtil.i("GetAmigoAccountInfoListener:"
                                            + loginInfo.toString());
                                    String mPhone = getUsername();
                                    String emailName = getEmailname();
                                    String uid = getUserId();
                                    // A phone name wins over an email; with neither, the LoginInfo
                                    // carries only the uid.
                                    if (!TextUtils.isEmpty(mPhone)) {
                                        loginInfo.setName(mPhone);
                                    } else if (!TextUtils.isEmpty(emailName)) {
                                        loginInfo.setName(emailName);
                                    }
                                    loginInfo.setUid(uid);
                                    Handler handler110 = new Handler(mContext.getMainLooper());
                                    handler110.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap
                                                    .get(requestCode)).onComplete(loginInfo);
                                            // Removal happens inside the posted runnable, after
                                            // the callback, because the listener is still needed
                                            // when the post runs.
                                            removeListener(requestCode);
                                        }
                                    });
                                }
                            }).start();
                        } else if (listener instanceof BindPhoneListener) {
                            LogUtil.i("Bind sucess");
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onSucess(null);
                            removeListener(requestCode);
                        } else if (listener instanceof LoginResultListener) {
                            // accountStatus is parsed into a LoginInfo. If it has no token and
                            // mAppId is set, GetGioneeTokenTaskV2 fetches one for mAppId and
                            // reports to the same listener. Otherwise the parsed info goes
                            // straight to onSucess.
                            final String accountStatus = data.getStringExtra("accountStatus");
                            LoginInfo loginInfo100 = GioneeUtil.getTnLoginInfo(accountStatus);
                            LogUtil.i("LoginResultListener:" + loginInfo100.toString());
                            if (TextUtils.isEmpty(loginInfo100.getToken())
                                    && !TextUtils.isEmpty(mAppId)) {
                                new GetGioneeTokenTaskV2(
                                        (LoginResultListener) GioneeAccountBaseListenerMap
                                                .get(requestCode), mContext).execute(mAppId);
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                        .onSucess(loginInfo100);
                            }
                            // The token task already holds the listener, so removing the map entry
                            // now does not cut it off.
                            removeListener(requestCode);
                        }
                    } else {
                        LogUtil.i("requestCode is faile");
                        if (listener instanceof GetAmigoAccountInfoListener) {
                            LogUtil.i("GetAmigoAccountInfoListener onCancel");
                            ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onCancel(null);
                        } else if (listener instanceof BindPhoneListener) {
                            LogUtil.i("BindPhoneListener onCancel");
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        } else if (listener instanceof LoginResultListener) {
                            LogUtil.i("LoginResultListener onCancel");
                            // The code defaults to 91008. hasError then chooses between onError,
                            // carrying the "r" code, and onCancel, carrying the default.
                            ErrorInfo loginErrorInfo = new ErrorInfo(91008);
                            if (hasError(data)) {
                                loginErrorInfo.setCode(data.getIntExtra("r", 91008));
                                ((LoginResultListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onError(loginErrorInfo);
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onCancel(loginErrorInfo);
                            }

                        }
                        removeListener(requestCode);
                    }
                    break;
                case 103:
                case 230:
                case 11002:
                    // Verify results: RESULT_OK or 2 means success; any other value, including a
                    // plain back-out, means cancel.
                    if (resultCode == Activity.RESULT_OK || resultCode == 2) {
                        ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                // Token request parked by getGioneeToken when not logged in. The listener may be a
                // LoginResultListener or a GioneeTokenListener, and every outcome is routed to the
                // matching type.
                case 105:
                    if (GioneeAccountBaseListenerMap.get(requestCode) == null) {
                        LogUtil.e("getTokenlistener is null");
                        return;
                    }
                    // Login succeeded, so the token for mAppId is fetched by the task that matches
                    // the listener type.
                    if (resultCode == Activity.RESULT_OK) {
                        if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                            new GetGioneeTokenTaskV2(
                                    (LoginResultListener) GioneeAccountBaseListenerMap
                                            .get(requestCode), mContext).execute(mAppId);
                        } else {
                            new GetGioneeTokenTask(
                                    (GioneeTokenListener) GioneeAccountBaseListenerMap
                                            .get(requestCode), mContext).execute(mAppId);
                        }
                        removeListener(requestCode);
                    } else if (5001 == resultCode) {
                        if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode))
                                    .onError(5001);
                        } else {
                            ((GioneeTokenListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onError(5001);
                        }
                        removeListener(requestCode);
                    } else {
                        // 其他结果：若已是手机号登录则继续取token，否则回调取消
                        if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                            // isTnLogin queries the provider and throws on the main looper, so the
                            // check runs on a new thread; the token task or the cancel is then
                            // posted back.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isTnLogin()) {
                                        Handler handler100 = new Handler(mContext
                                                .getMainLooper());
                                        handler100.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new GetGioneeTokenTaskV2(
                                                        (LoginResultListener) GioneeAccountBaseListenerMap
                                                                .get(requestCode), mContext)
                                                        .execute(mAppId);
                                                removeListener(requestCode);
                                            }
                                        });
                                    } else {
                                        Handler handler101 = new Handler(mContext
                                                .getMainLooper());
                                        handler101.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((LoginResultListener) GioneeAccountBaseListenerMap
                                                        .get(requestCode)).onCancel(null);
                                                removeListener(requestCode);
                                            }
                                        });
                                    }
                                }
                            }).start();

                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isTnLogin()) {
                                        Handler handler102 = new Handler(mContext
                                                .getMainLooper());
                                        handler102.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new GetGioneeTokenTask(
                                                        (GioneeTokenListener) GioneeAccountBaseListenerMap
                                                                .get(requestCode), mContext)
                                                        .execute(mAppId);
                                                removeListener(requestCode);
                                            }
                                        });
                                    } else {
                                        Handler handler103 = new Handler(mContext
                                                .getMainLooper());
                                        handler103.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((GioneeTokenListener) GioneeAccountBaseListenerMap
                                                        .get(requestCode)).onCancel(null);
                                                removeListener(requestCode);
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }
                    break;
                // Fingerprint login (106) and fingerprint binding (107). On success, the account
                // info is rebuilt off the main thread and the binding flag is written; the block
                // after the switch writes the flag once more for the same result.
                case 106:
                case 107:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        // As on the 101/102 path, these accessors run on a worker thread and the
                        // listener is called back on the main looper.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final LoginInfo accountInfo = new LoginInfo();
                                if (!TextUtils.isEmpty(getUsername())) {
                                    accountInfo.setName(getUsername());
                                } else if (!TextUtils.isEmpty(getEmailname())) {
                                    accountInfo.setName(getEmailname());
                                }
                                accountInfo.setUid(getUserId());
                                setFingerPrintBinded();
                                new Handler(mContext.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode))
                                                .onComplete(accountInfo);
                                        removeListener(requestCode);
                                    }
                                });
                            }
                        }).start();
                    } else {
                        ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                        removeListener(requestCode);
                    }
                    break;
                // Bind-phone results for the profile flows; only a BindPhoneListener is expected
                // under these codes.
                case 202:
                case 203:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                // Login results for the profile flows, reported without any account data.
                case 205:
                case 206:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                // Same success rule as 202/203, applied to the token-side bind code.
                case 208:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                // Authorization, change-account and logining results. On RESULT_OK, the raw
                // "accountStatus" string goes to onSucess unparsed, unlike the 222/223/229 group
                // below.
                case 209:
                case 210:
                case 215:
                case 217:
                case 218:
                case 221:
                case 225:
                case 226:
                    if (resultCode == Activity.RESULT_OK) {
                        String accountStatus = data.getStringExtra("accountStatus");
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(accountStatus);
                    } else {
                        ErrorInfo loginErrorInfo = new ErrorInfo(91008);
                        if (hasError(data)) {
                            loginErrorInfo.setCode(data.getIntExtra("r", 91008));
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onError(loginErrorInfo);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onCancel(loginErrorInfo);
                        }
                    }
                    removeListener(requestCode);
                    break;
                // Main-account login results. The accountStatus extra is parsed. An empty token
                // starts a fetch for mAppId with the task matching the listener type; otherwise
                // the parsed LoginInfo goes to onSucess.
                case 222:
                case 223:
                case 229:
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            LoginInfo loginInfo = GioneeUtil.getTnLoginInfo(data
                                    .getStringExtra("accountStatus"));
                            if (TextUtils.isEmpty(loginInfo.getToken())) {
                                if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                                    new GetGioneeTokenTaskV2(
                                            (LoginResultListener) GioneeAccountBaseListenerMap
                                                    .get(requestCode), mContext).execute(mAppId);
                                } else {
                                    new GetGioneeTokenTask(
                                            (GioneeTokenListener) GioneeAccountBaseListenerMap
                                                    .get(requestCode), mContext).execute(mAppId);
                                }
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                        .onSucess(loginInfo);
                            }
                            LogUtil.i("LoginResultListener:" + loginInfo.toString());
                        } catch (Exception e) {
                            LogUtil.e(e);
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        }

                    } else {
                        ErrorInfo loginErrorInfo = new ErrorInfo(91008);
                        if (hasError(data)) {
                            loginErrorInfo.setCode(data.getIntExtra("r", 91008));
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onError(loginErrorInfo);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(loginErrorInfo);
                        }
                    }
                    removeListener(requestCode);
                    break;
                // Logout results, plus the local personal-data screen opened by
                // toPersonalActivity, which stores an AmiAccResultListener under the same code. A
                // VerifyListener gets onSucess or onCancel; an AmiAccResultListener gets
                // onComplete(true) or onComplete(false).
                case 224:
                    listener = GioneeAccountBaseListenerMap.get(requestCode);
                    if (resultCode == Activity.RESULT_OK || resultCode == 2) {
                        if (listener instanceof VerifyListener) {
                            ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onSucess(null);
                        } else if (listener instanceof AmiAccResultListener) {
                            ((AmiAccResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onComplete(true);
                        }
                    } else {
                        if (listener instanceof VerifyListener) {
                            ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        } else if (listener instanceof AmiAccResultListener) {
                            ((AmiAccResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onComplete(false);
                        }
                    }
                    removeListener(requestCode);
                    break;
                // The external personal page reports onError(99001) whatever resultCode is.
                case 231:
                    ((AmiAccResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                            .onError(99001);
                    removeListener(requestCode);
                    break;
                default:
                    break;
            }
            // Runs after the switch for any successful fingerprint result, whichever listener was
            // stored.
            if (requestCode == 106
                    || requestCode == 107) {
                if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                    setFingerPrintBinded();
                }
            }
            // A successful secret verify (230) also clears the anti-stolen state; when
            // isTeeSupport is false, that call returns 0 and does nothing.
            if (requestCode == 230) {
                if (resultCode == Activity.RESULT_OK || resultCode == 2) {
                    clearAntiStolenOpenStatus(mContext);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Deletes the entry when present; a missing key is a no-op.
     */
    private void removeListener(int requestCode2) {

        if (GioneeAccountBaseListenerMap.containsKey(requestCode2)) {
            GioneeAccountBaseListenerMap.remove(requestCode2);
        }

    }

    /**
     * 错误码放在附加数据 r 中，且不等于默认的取消码时视为有错误
     */
    private boolean hasError(Intent data) {
        // Example: no data or no "r" extra gives false; r = 91008 also gives false, so the caller
        // reports onCancel; r = 91020 gives true, and the caller reports onError with 91020.
        return null != data && data.hasExtra("r")
                && data.getIntExtra("r", 91008) != 91008;
    }

    /**
     * 打开绑定手机号页面
     * 
     * @param context
     * @param bindPhoneListener
     *            获取amigo账号信息的回调接口
     */
    public void bindPhone(Context context, GetAmigoAccountInfoListener bindPhoneListener) {
        // Opens bind task 101 and stores the listener under 101. Because it is a
        // GetAmigoAccountInfoListener, onActivityResult's first group rebuilds the account info
        // from the provider.
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 101);
        if ((context instanceof Activity) == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        GioneeAccountBaseListenerMap.put(101, bindPhoneListener);
    }

    /**
     * 获取amigo账号信息（手机号或邮箱），有amigo登陆状态时直接返回，无手机号和邮箱时打开绑定手机号页面，
     * 无amigo登陆状态时打开登陆页面
     * 
     * @param context
     * @param getAmigoAccountInfoListener
     *            账号信息回调结构
     */
    public void getAmigoAccountInfo(final Context context,
            final GetAmigoAccountInfoListener getAmigoAccountInfoListener) {
        // Runs the blocking checks on a new thread. If logged in with a phone, the listener gets a
        // Phone; with only an email, an Email; with neither, bind task 101 opens. If not logged
        // in, login task 102 opens, and onActivityResult turns its result into a LoginInfo.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAccountLogin()) {
                    final String mTn = getTnFromAmigoAccountApk();
                    final String uid = getUserId();
                    final String mEmailName = getEmailname();
                    Handler handler = new Handler(mContext.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(mTn)) {
                                Phone phone = new Phone();
                                phone.setName(mTn);
                                phone.setUid(uid);
                                getAmigoAccountInfoListener.onComplete(phone);
                            } else if (!TextUtils.isEmpty(mEmailName)) {
                                Email email = new Email();
                                email.setName(mEmailName);
                                email.setUid(uid);
                                getAmigoAccountInfoListener.onComplete(email);
                            } else {
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task",
                                        101);
                                if ((context instanceof Activity) == false) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                GioneeAccountBaseListenerMap.put(101,
                                        getAmigoAccountInfoListener);
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task", 102);
                    if ((context instanceof Activity) == false) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    GioneeAccountBaseListenerMap.put(102,
                            getAmigoAccountInfoListener);
                }
            }
        }).start();

    }

    /**
     * 登陆amigo，打开登陆页面
     * 
     * @param context
     * @param getAmigoAccountInfoListener
     */
    public void login(Context context, GetAmigoAccountInfoListener getAmigoAccountInfoListener) {

        // Opens login task 102 without checking the current state; onActivityResult's first group
        // answers with a LoginInfo rebuilt from the provider.
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 102);
        if ((context instanceof Activity) == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        GioneeAccountBaseListenerMap.put(102, getAmigoAccountInfoListener);
    }

    /**
     * First checks the given account with a full-screen verify (103), then reads the current
     * account on a new thread. If a tn login exists with a uid different from info's, that account
     * is returned at once; otherwise task 228 opens to pick one. A cancelled verify cancels the
     * whole change.
     */
    public void changeBindedAmigoAccountInfo(final Context context, final LoginInfo info,
            final ChangeBindedAmigoAccountInfoListener listener) {
        verifyForChangeAccount(context, info, new VerifyListener() {
            @Override
            public void onSucess(Object obj) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        final String uid = getUserId();
                        final String tn = getUsername();
                        // Example: info uid "A" with current uid "B" and tn set returns {uid B,
                        // name tn}; current uid "A", or no tn, opens task 228.
                        if (!TextUtils.isEmpty(tn) && !TextUtils.isEmpty(uid) && !info.getUid().equals(uid)) {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    LoginInfo newInfo = new LoginInfo();
                                    newInfo.setUid(uid);
                                    newInfo.setName(tn);
                                    listener.onComplete(newInfo);
                                }
                            });
                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    getNewAmigoAccountInfoForChangeAccount(context, new GetAmigoAccountInfoListener() {
                                        @Override
                                        public void onCancel(Object obj) {
                                            listener.onCancel(null);
                                        }
                                        @Override
                                        public void onComplete(Object arg0) {
                                            listener.onComplete(arg0);
                                        }
                                    });
                                }
                                
                            });
                            
                        }
                    }
                    
                }).start();
            }
            
            @Override
            public void onCancel(Object obj) {
                listener.onCancel(null);
            }
        });
    }
    
    /**
     * Task 228 carries allow_new_account_login and task_info 102, and its result is handled by
     * onActivityResult's first group. A failed launch cancels the listener directly.
     */
    private void getNewAmigoAccountInfoForChangeAccount(Context context, GetAmigoAccountInfoListener listener) {
        try {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 228);
            intent.putExtra("allow_new_account_login", true);
            intent.putExtra("task_info", 102);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            GioneeAccountBaseListenerMap.put(228, listener);
        } catch (Exception e) {
            listener.onCancel(e);
        }
    }

    /**
     * With a supported package, the given identity must first pass verify (103); task 222 then
     * opens with allow_new_account_login. Without one, task 223 opens directly. Both results come
     * back through the 222/223/229 group, which fetches a missing token for mAppId, a field this
     * method leaves as it was.
     */
    public void changeMainAccount(Context context, LoginInfo info, final String appId, final LoginResultListener listener) {
        if (isAmigoAccountSupport(context)) {
            final Context context2 = context;
            verify(context, info, new VerifyListener() {

                @Override
                public void onSucess(Object arg0) {
                    GioneeAccountBaseListenerMap.put(222, listener);

                    Intent intent = new Intent(context2, AssistActivity.class);
                    intent.putExtra("task", 222);
                    intent.putExtra("app_id", appId);
                    intent.putExtra("allow_new_account_login", true);
                    if (!(context2 instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context2.startActivity(intent);
                }

                @Override
                public void onCancel(Object arg0) {
                    listener.onCancel(null);
                }
            });
        } else {
            GioneeAccountBaseListenerMap.put(223, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("task", 223);
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        }
    }

    /**
     * Fingerprint form of the AQMM flow. A logged-in phone or email identity is verified, and on
     * success the binding flag is written before onComplete. Without a phone or email, task 107
     * opens; when not logged in, task 106 opens. onActivityResult sets the flag for 106 and 107
     * results.
     */
    public void getAmigoAccountInfoForFP(final Context context, final GetAmigoAccountInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAccountLogin()) {
                    final LoginInfo info = getPhoneOrEmailLoginInfo();
                    if (info != null) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                verify(context, info, new VerifyListener() {
                                    
                                    @Override
                                    public void onSucess(Object obj) {
                                        setFingerPrintBinded();
                                        listener.onComplete(info);
                                    }

                                    @Override
                                    public void onCancel(Object obj) {
                                        listener.onCancel(null);
                                    }
                                });     
                            }
                        });
                    } else {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task", 107);
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                GioneeAccountBaseListenerMap.put(107, listener);
                            }
                        });
                    }
                } else {
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent(context, AssistActivity.class);
                            intent.putExtra("task", 106);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            GioneeAccountBaseListenerMap.put(106, listener);
                        }
                    });
                }
            }
        }).start();
    }
    
    /**
     * If already logged in, returns the current tn and uid with no verification step. Otherwise
     * defers to getAmigoAccountInfoForFP via the main looper, and that method starts its own
     * worker thread.
     */
    public void loginAccountForFP(final Context context, final GetAmigoAccountInfoListener listener) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                if (isAccountLogin()) {
                    final String tn = getUsername();
                    final String uid = getUserId();
                    
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            LoginInfo info = new LoginInfo();
                            info.setName(tn);
                            info.setUid(uid);
                            listener.onComplete(info);
                        }
                    });
                } else {

                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            getAmigoAccountInfoForFP(context, listener);
                        }
                    });
                }
            }
        }).start();
    }
    
    public void changeAccountForFP(final Context context, final LoginInfo info,
            final ChangeBindedAmigoAccountInfoListener listener) {
        changeBindedAmigoAccountInfo(context, info, listener);
    }
    
    /**
     * Blocking, because isAccountLogin throws on the main looper. True only when logged in and the
     * provider has a non-empty username or, failing that, a non-empty emailname.
     */
    public boolean hasCleartextPdAccountLogin() {

        boolean hasLogin = false;
        if (isAccountLogin()) {
            String tn = getTnFromAmigoAccountApk();
            if (!TextUtils.isEmpty(tn)) {
                hasLogin = true;
            } else {
                tn = getEmailname();
                if (!TextUtils.isEmpty(tn)) {
                    hasLogin = true;
                }
            }
        }
        
        return hasLogin;
    }
    
    /**
     * 获取授权token
     * 
     * @param context  上下文
     * @param appId  开发商应用ID
     * @param listener  token回调
     */
    public void getGioneeToken(final Context context, final String appId,
            final GioneeTokenListener listener) {
        // mAppId is set first so onActivityResult case 105 can fetch this app's token after login.
        // If logged in, GetGioneeTokenTask runs on the main looper; otherwise the listener is
        // stored under 105 and AssistActivity opens task 105.
        mAppId = appId;
        
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isAccountLogin()) {

                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            new GetGioneeTokenTask(listener, mContext).execute(appId);
                        }
                    });
                } else {
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            GioneeAccountBaseListenerMap.put(105, listener);
                            Intent intent = new Intent(context, AssistActivity.class);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("task", 105);
                            intent.putExtra("app_id", appId);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取授权token
     * @param context  上下文
     * @param appId  开发商应用ID
     * @param listener 回调
     * @param showLoginLayout 是否在非联网授权情况下直接显示登录界面
     */
    public void authenticationForStandalone(final Context context, final String appId,
            final LoginResultListener listener, final boolean showLoginLayout) {
        // Delegates with an empty channel, which also clears any channel left in mChannel.
        authenticationForStandalone(context, appId, listener, showLoginLayout,"");
    }

    /**
     * Stores the channel for the token tasks, then authenticates with getGameHallAppid as the
     * account app id and appId as the token app id. showLoginLayout chooses authenticationV2,
     * which may open screens, or the hide variant, which reports an error instead.
     */
    public void authenticationForStandalone(final Context context, final String appId,
            final LoginResultListener listener, final boolean showLoginLayout, String channel){
        LogUtil.i("showLoginLayout:"+showLoginLayout);
        mChannel = channel;
        if(showLoginLayout){
            authenticationV2(context,getGameHallAppid(),appId,listener,false);
        }else{
            authenticationHideLoginLayoutV2(context, getGameHallAppid(), appId, listener, false);
        }
    }

    /**
     * Returns the first id while PRO_ENV is true and the second after setEnv(false).
     */
    public String getGameHallAppid(){
          return PRO_ENV ? "YOUR_GAME_HALL_APP_ID"
                        : "YOUR_GAME_HALL_TEST_APP_ID";
    }

    /**
     * With a supported package, the SUPPORT_STANDALONE meta-data flag chooses the hide-login V2
     * path; without the flag, authenticationHideLogin runs for the token app id. Without a
     * supported package, the in-process account answers through
     * localAuthorizationHideLoginLayoutV2. None of these opens a login screen.
     */
    private void authenticationHideLoginLayoutV2(final Context context,
            final String accountAppId, final String tokenAppId,
            final LoginResultListener listener, final boolean showLoginLayout){
        if(isAmigoAccountSupport(context)){
            if (isSupportAuthenticationV2(context)) {
                LogUtil.i("accountAuthorizationHideLoginV2");
                accountAuthorizationHideLoginV2(context, accountAppId, tokenAppId, listener, false);
            } else {
                LogUtil.i("不支持V2版本,用旧的接口");
                authenticationHideLogin(context, tokenAppId, listener);
            }
        }else{
            LogUtil.i("localAuthorizationHideLoginLayoutV2");
            localAuthorizationHideLoginLayoutV2(context, tokenAppId, listener, false);
        }
    }

    /**
     * Requests a token only when appId is non-empty, then defers to the RequestLoginVo overload,
     * which sets the request ID to 102 again.
     */
    public void login(Context context, String appId, LoginResultListener listener) {
        RequestLoginVo vo = new RequestLoginVo();
        vo.setRequestID(102);
        vo.setAppid(appId);
        if(TextUtils.isEmpty(appId)){
            vo.setGetToken(false);
        }else{
            vo.setGetToken(true);
        }
        login(context, vo, listener);
    }
    
    /**
     * Records the app id, then checks state on a new thread. With a tn login, GetGioneeTokenTaskV2
     * fetches the token. Logged in without tn, bind task 101 opens, and a successful bind calls
     * login again, which re-enters here and, once a tn login exists, takes the first branch. Not
     * logged in, login task 102 opens with the request's options.
     */
    private void loginPrivate(final Context context, final RequestLoginVo requestLoginVo,
            final LoginResultListener listener) {
        mAppId = requestLoginVo.getAppid();
        
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean isAccountLogin = isAccountLogin();
                boolean isTnLogin = isTnLogin();
                if (isAccountLogin && isTnLogin) {
                    // 有金立帐号登录，且登录的是tn帐号执行换取多账号授权登录
                    new GetGioneeTokenTaskV2(listener, mContext).execute(requestLoginVo.getAppid());
                } else if (isAccountLogin && !isTnLogin) {
                    // 有金立帐号登录，但登录的不是tn帐号，执行绑定tn
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, AssistActivity.class);
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if (!TextUtils.isEmpty(requestLoginVo.getInfo())) {
                                intent.putExtra("info", requestLoginVo.getInfo());
                            }
                            intent.putExtra("task", 101);
                            context.startActivity(intent);
                            GioneeAccountBaseListenerMap.put(101,
                                    new BindPhoneListener() {

                                        @Override
                                        public void onSucess(Object arg0) {
                                            login(context, requestLoginVo, listener);
                                        }

                                        @Override
                                        public void onCancel(Object arg0) {
                                            listener.onCancel(null);
                                        }
                                    });
                        }
                    });

                } else if (!isAccountLogin) {
                    // 没有登录金立帐号，提示用户进行金立帐号登录
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            // The listener goes under 102 even on the direct path, because that
                            // result arrives with requestLoginVo's request ID, which login has set
                            // to 102.
                            GioneeAccountBaseListenerMap.put(102, listener);
                            Intent intent = new Intent();
                            intent.putExtra("task", 102);
                            intent.putExtra("LOGIN_GN_ACCOUNT", true);
                            intent.putExtra("app_id", requestLoginVo.getAppid());
                            intent.putExtra("isShowSNSLogin",
                                    requestLoginVo.isShowSnsLogin());
                            intent.putExtra("getToken",
                                    requestLoginVo.isGetToken());
                            if (!TextUtils.isEmpty(requestLoginVo.getInfo())) {
                                intent.putExtra("info",
                                        requestLoginVo.getInfo());
                            }
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Opting out of AssistActivity starts the external LoginActivity for
                            // result; context must then be an Activity, and the caller must
                            // forward onActivityResult here.
                            if (requestLoginVo.isNoAssistActivity()) {
                                intent.setClassName("com.obtatec.account",
                                        "com.obtatec.account.activity.LoginActivity");
                                ((Activity) context).startActivityForResult(intent,
                                        requestLoginVo.getRequestID());
                            } else {
                                intent.setClass(context, AssistActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }).start();
    }
    
    /**
     * Picks the remote or the local portrait task by installation, not by version.
     */
    public void getCurrentPortrait(Context context, AmiAccResultListener listener){
        if (isAmigoAccountInstalled(context)) {
            new GetCurrentPortraitTask(listener, context).execute("");
        } else {
            new LocalGetCurrentPortraitTask(listener, context).execute("");
        }
    }
    
    
    /**
     * An empty appId returns account info only, with no token work. A supported package goes
     * through login. Otherwise, a locally logged-in account fetches the token directly; if none is
     * logged in, task 223 opens, and the 222/223/229 group turns its result into a LoginInfo or a
     * token fetch.
     */
    public void loginMainAccount(final Context context, String appId, final LoginResultListener listener) {
        mAppId = appId;
        if (TextUtils.isEmpty(appId)) {
            getMainAccountInfo(context, listener);
        } else if (isAmigoAccountSupport(context)) {
            login(context, appId, listener);
        } else {
            if (isLocalAccountLogin()) {
                new LocalGetMainAccountGioneeTokenTaskV2(listener, mContext).execute(appId);
                
                return;
            }
            GioneeAccountBaseListenerMap.put(223, listener);
            
            Intent intent = new Intent(context, AssistActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("task", 223);
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        }
    }
    
    /**
     * Like loginMainAccount, but shows the logining screen. A tn login opens task 229. Logged in
     * without tn opens bind 101 first and calls login on success; logged out calls login.
     * In-process, task 229 opens when a local login exists, else 223.
     */
    public void loginMainAccountV2(final Context context, final String appId, 
            final LoginResultListener listener) {
        mAppId = appId;
        
        if (TextUtils.isEmpty(appId)) {
            getMainAccountInfo(context, listener);
        } else if (isAmigoAccountSupport(context)) {

            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    if (isAccountLogin()) {
                        if (isTnLogin()) {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    GioneeAccountBaseListenerMap.put(229, listener);
                                    
                                    Intent intent = new Intent(context, AssistActivity.class);
                                    intent.putExtra("task", 229);
                                    intent.putExtra("gn_login_main_account", true);
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    intent.putExtra("app_id", appId);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(context, AssistActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("task", 101);
                                    context.startActivity(intent);
                                    GioneeAccountBaseListenerMap.put(101
                                            , new BindPhoneListener() {
                                                @Override
                                                public void onSucess(Object arg0) {
                                                    login(context, appId, listener);
                                                }
                                                @Override
                                                public void onCancel(Object arg0) {
                                                    listener.onCancel(null);
                                                }
                                            });
                                }
                            });
                        }
                    } else {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                login(context, appId, listener);
                            }
                            
                        });
                        
                    }
                }
            }).start();
        } else {
            if (isLocalAccountLogin()) {
                GioneeAccountBaseListenerMap.put(229, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("task", 229);
                intent.putExtra("login_main_account", true);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("app_id", appId);
                context.startActivity(intent);
                return;
            } else {
                GioneeAccountBaseListenerMap.put(223, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("task", 223);
                intent.putExtra("app_id", appId);
                context.startActivity(intent);
            }
        }
        
    }
    
    /**
     * Returns the main account identity without a token. A supported package answers through
     * getAmigoAccountInfo, which can open bind or login screens. Locally, a logged-in account
     * returns a Phone with its tn and uid at once; otherwise task 222 opens, and its result
     * arrives through onActivityResult.
     */
    private void getMainAccountInfo(Context context, final LoginResultListener listener) {
        if (isAmigoAccountSupport(context)) {
                getAmigoAccountInfo(context, new GetAmigoAccountInfoListener() {
                    @Override
                    public void onComplete(Object obj) {
                        listener.onSucess(obj);
                    }
                    @Override
                    public void onCancel(Object obj) {
                        listener.onCancel(obj);
                    }
                });
        } else {
            if (isLocalAccountLogin()) {
                Phone userIdentity = new Phone();
                userIdentity.setName(getMainAccountTn(context));
                userIdentity.setUid(getMainAccountUserId(context));
                listener.onSucess(userIdentity);
                
                return;
            }
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 222);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            
            GioneeAccountBaseListenerMap.put(222, listener);
        }
    }
    
    /**
     * 本地帐号用户授权
     * 
     * @param context 上下文
     * @param appId 应用ID
     * @param listener 回调
     * @param showLoginLayout 是否显示登录界面
     */
    private void localAuthorization(final Context context, final String appId,
            final LoginResultListener listener, final boolean showLoginLayout) {
        if (GioneeCoreAccount.getInstance().isAccountLoginByAppid(appId)) {
            toLocalLoginingActivity(context, appId, listener, showLoginLayout);
        } else if (GioneeCoreAccount.getInstance().hasAppidLogined()) {
            GioneeAccountBaseListenerMap.put(210, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 210);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        } else {
            GioneeAccountBaseListenerMap.put(221, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 221);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        }
    }
    
    /**
     * Unlike localAuthorization, appId is not checked here: hasAppidLogined() alone leads to
     * toLocalLoginingActivity, and otherwise task 221 opens.
     */
    private void localAuthorizationV2(final Context context, final String appId,
            final LoginResultListener listener, final boolean showLoginLayout) {

        if (GioneeCoreAccount.getInstance().hasAppidLogined()) {
            toLocalLoginingActivity(context, appId, listener, showLoginLayout);
        } else {
            GioneeAccountBaseListenerMap.put(221, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 221);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        }
    }

    /**
     * Opens no screens. When hasAppidLogined() is true, the token for appId is derived from the
     * last logged-in account with the current mChannel; otherwise onError gets ErrorInfo 91021.
     */
    private void localAuthorizationHideLoginLayoutV2(final Context context,
            final String appId, final LoginResultListener listener, final boolean showLoginLayout){
        if (GioneeCoreAccount.getInstance().hasAppidLogined()) {
            new LocalGetAppIdTokenByLastLoginedAccountTask(listener, mContext).execute(appId,mChannel);
        } else {
            listener.onError(new ErrorInfo(91021,"account is unlogin"));
        }
    }

    /**
     * With the logining layout, task 225 opens, and its result arrives through onActivityResult's
     * 209–226 group. Without it, an account logged in for appId returns its stored token;
     * otherwise the token is derived from the last logged-in account, with mChannel.
     */
    private void toLocalLoginingActivity(Context context, String appId,
                                         final LoginResultListener listener, boolean showLoginingLayout) {
        if (showLoginingLayout) {
            GioneeAccountBaseListenerMap.put(225, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 225);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        } else {
            if (GioneeCoreAccount.getInstance().isAccountLoginByAppid(appId)) {
                new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
            } else {
                if (showLoginingLayout) {
                    new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                    GioneeAccountBaseListenerMap.put(225, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task", 225);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("app_id", appId);
                    context.startActivity(intent);
                } else {
                    LocalGetAppIdTokenByLastLoginedAccountTask task;
                    task = new LocalGetAppIdTokenByLastLoginedAccountTask(listener, mContext);
                    task.execute(appId, mChannel);
                }
            }
        }
    }

    /**
     * True only for a non-empty in-process user id.
     */
    private boolean isLocalAccountLogin() {
        return !TextUtils.isEmpty(getUserIdFromAccountSDK());
    }

    /**
     * 账号sdk是否安装
     *
     * @param context
     * @return
     */
    public static boolean isAmigoAccountInstalled(Context context) {
        // Checks presence only, not version, and the test flag short-circuits to false. A missing
        // package throws NameNotFoundException, which is logged and leaves packageInfo null.
        PackageInfo packageInfo = null;
        boolean isAmigoAccountInstall = false;

        if (mTestIsAccountApkNotInstalled) {
            LogUtil.i("mTestIsAccountApkInstalled="
                    + mTestIsAccountApkNotInstalled);
            return false;
        } else {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(
                        "com.obtatec.account", 0);
            } catch (NameNotFoundException e) {
                LogUtil.e(e);
            }
            LogUtil.i("isAmigoAccountInstalled="
                    + (packageInfo != null ? true : false));

            return (packageInfo != null ? true : false);
        }
    }

    /**
     * 账号的sdk是否支持
     *
     * @param context
     * @return
     */
    public static boolean isAmigoAccountSupport(Context context) {
        // Example with mIsOnlyForGionee false: versionCode 2003010900 gives false and 2003011000
        // gives true. While mIsOnlyForGionee is still true, before inite, any installed version
        // gives true. A missing package, or the test flag, gives false.
        PackageInfo packageInfo = null;
        int versionCode = 0;

        if (mTestIsAccountApkNotInstalled) {
            LogUtil.i("mTestIsAccountApkInstalled="
                    + mTestIsAccountApkNotInstalled);
            return false;
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                packageInfo = pm.getPackageInfo("com.obtatec.account", 0);
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                LogUtil.i("没有Amigo账号");
                return false;
            }
            LogUtil.i("com.obtatec.account ,versionCode=" + versionCode);
            if (versionCode > 2003010900
                    || isOnlySDKForGionee()) {
                return true;
            }

            return false;
        }
    }

    /**
     * True only when the account package is missing; when it is installed, its versionCode is
     * logged and the result is false.
     */
    public static boolean isAmigoAccountChannelSupport(Context context) {
        PackageInfo packageInfo = null;
        int versionCode = 0;

        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo("com.obtatec.account", 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            LogUtil.i("没有Amigo账号");
            return true;
        }
        LogUtil.i("com.obtatec.account ,versionCode=" + versionCode);


        return false;
    }

    /**
     * Uses the same threshold as isAmigoAccountSupport but ignores mIsOnlyForGionee and the test
     * flag, so before inite it is the stricter check.
     */
    public static boolean isAmigoAccountLargerThan3_1_1(Context context) {
        PackageInfo packageInfo = null;
        int versionCode = 0;

        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo("com.obtatec.account", 0);
            versionCode = packageInfo.versionCode;
            LogUtil.i("com.obtatec.account ,versionCode=" + versionCode);
        } catch (Exception e) {
            LogUtil.i("没有Amigo账号");
            return false;
        }
        if (versionCode > 2003010900) {
            return true;
        }

        return false;
    }

    /**
     * True only for an installed versionCode above 2004000038; any lookup failure gives false.
     */
    public static boolean hasGvcLoginInterface(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo("com.obtatec.account", 0);
            int versionCode = packageInfo.versionCode;
            if (versionCode > 2004000038)
                return true;
        } catch (Exception e) {
            LogUtil.i("false");
        }

        return false;
    }

    /**
     * Read by isAmigoAccountSupport and refreshGvc.
     */
    private static boolean isOnlySDKForGionee() {
        return mIsOnlyForGionee;
    }

    /**
     * A missing package logs the NameNotFoundException and gives false.
     */
    public static boolean isGSPAccountInstall(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.obtatec.gsp", 0);
        } catch (NameNotFoundException e) {
            LogUtil.e(e);
        }
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * Records the app id, then checks on a new thread. A tn login goes to toLoginingActivity.
     * Logged in without tn opens bind 101, and a successful bind retries authentication; not
     * logged in opens task 209, answered by onActivityResult's 209–226 group.
     */
    private void accountAuthorization(final Context context, final String appId,
                                      final LoginResultListener listener, final boolean showLoginingLayout) {
        mAppId = appId;
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isAccountLogin()) {
                    if (isTnLogin()) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                toLoginingActivity(context, appId, listener, showLoginingLayout);
                            }
                        });
                    } else {
                        new Handler(mContext.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(context,
                                                AssistActivity.class);
                                        intent.putExtra("task",
                                                101);
                                        if (!(context instanceof Activity)) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        context.startActivity(intent);
                                        GioneeAccountBaseListenerMap
                                                .put(101,
                                                        new BindPhoneListener() {

                                                            @Override
                                                            public void onSucess(
                                                                    Object result) {
                                                                // The retry passes false, so with a login for appId
                                                                // the second pass fetches the token directly instead
                                                                // of opening the logining screen.
                                                                authentication(context,
                                                                        appId, listener, false);

                                                            }

                                                            @Override
                                                            public void onCancel(
                                                                    Object result) {
                                                                listener.onCancel(null);
                                                            }
                                                        });
                                    }
                                });

                    }
                } else {
                    new Handler(mContext.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    GioneeAccountBaseListenerMap
                                            .put(209,
                                                    listener);
                                    Intent intent = new Intent(
                                            context,
                                            AssistActivity.class);
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    intent.putExtra(
                                            "task",
                                            209);
                                    intent.putExtra("app_id",
                                            appId);
                                    context.startActivity(intent);
                                }
                            });
                }
            }
        }).start();

    }

    /**
     * Asks whether accountAppId is logged in. If so, control goes to toLoginingActivityV2; if not,
     * to whenAccountAppidUnloginAuthorizationV2; a lookup error reports 91019.
     */
    private void accountAuthorizationV2(final Context context,
                                        final String accountAppId, final String appId,
                                        final LoginResultListener listener, final boolean showLoginingLayout) {
        //版本·V2专用
        mAppId = appId;
        isAccountLoginByAppid(context, accountAppId, new IsLoginedListener() {

            @Override
            public void onUnLogin() {
                LogUtil.i("onUnLogin--->whenAccountAppidUnloginAuthorizationV2");
                whenAccountAppidUnloginAuthorizationV2(context, accountAppId, appId,
                        listener, showLoginingLayout);
            }

            @Override
            public void onLogin() {
                LogUtil.i("onLogin--->toLoginingActivityV2");
                toLoginingActivityV2(context, accountAppId, appId, listener, showLoginingLayout);
            }

            @Override
            public void onError(Object result) {
                LogUtil.i("onError--->91019");
                listener.onError(91019);
            }
        });
    }

    /**
     * Hide-login form of accountAuthorizationV2, opening no screens. When accountAppId is not
     * logged in, a tn login still lets the standalone token task run; without one, onError(91021).
     */
    private void accountAuthorizationHideLoginV2(final Context context,
                                                 final String accountAppId, final String appId,
                                                 final LoginResultListener listener, final boolean showLoginingLayout) {
        mAppId = appId;
        isAccountLoginByAppid(context, accountAppId, new IsLoginedListener() {

            @Override
            public void onUnLogin() {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (isAccountLogin() && isTnLogin()) {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.i("TnLogin--->toLoginingActivityHideLoginV2");
                                    toLoginingActivityHideLoginV2(context, accountAppId, appId, listener);
                                }
                            });
                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.i("onError=unlogin");
                                    listener.onError(91021);
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onLogin() {
                LogUtil.i("onLogin--->toLoginingActivityHideLoginV2");
                toLoginingActivityHideLoginV2(context, accountAppId, appId, listener);
            }

            @Override
            public void onError(Object result) {
                LogUtil.i("onError--->ResponseCode.CONNECT_ERROR");
                listener.onError(91019);
            }
        });
    }

    /**
     * Same state check as accountAuthorization, but a tn login continues to toLoginingActivityV2
     * with both app ids.
     */
    private void whenAccountAppidUnloginAuthorizationV2(final Context context,
                                                        final String accountAppId,
                                                        final String appId,
                                                        final LoginResultListener listener,
                                                        final boolean showLoginingLayout) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isAccountLogin()) {
                    if (isTnLogin()) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                toLoginingActivityV2(context, accountAppId, appId, listener, showLoginingLayout);
                            }
                        });
                    } else {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task", 101);
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                // 在auth后，手机登陆返回的监听
                                GioneeAccountBaseListenerMap.put(
                                        101,
                                        new BindPhoneListener() {
                                            @Override
                                            public void onSucess(Object result) {
                                                // The retry passes only appId, so accountAppId is
                                                // not carried into the second attempt.
                                                authentication(context, appId,
                                                        listener, false);
                                            }

                                            @Override
                                            public void onCancel(Object result) {
                                                listener.onCancel(null);
                                            }
                                        });
                            }
                        });
                    }
                } else {
                    new Handler(mContext.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    GioneeAccountBaseListenerMap.put(
                                            209,
                                            listener);
                                    Intent intent = new Intent(context, AssistActivity.class);
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    intent.putExtra("task",
                                            209);
                                    intent.putExtra("app_id", appId);
                                    context.startActivity(intent);
                                }
                            });
                }
            }
        }).start();

    }

    /**
     * Logged in for appId: with the logining layout, task 226 opens; without it,
     * GetLastLoginedAppIdTokenTask fetches the token. Not logged in, task 210 opens. Errors report
     * 91019.
     */
    private void toLoginingActivity(final Context context, final String appId,
                                    final LoginResultListener listener, final boolean showLoginingLayout) {
        isAccountLoginByAppid(context, appId, new IsLoginedListener() {

            @Override
            public void onUnLogin() {
                GioneeAccountBaseListenerMap.put(
                        210, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("task",
                        210);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("app_id", appId);
                context.startActivity(intent);
            }

            @Override
            public void onLogin() {
                if (showLoginingLayout) {
                    GioneeAccountBaseListenerMap.put(
                            226, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task", 226);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("app_id", appId);
                    context.startActivity(intent);
                    } else {
                    new GetLastLoginedAppIdTokenTask(listener, mContext)
                            .execute(appId);
                }

            }

            @Override
            public void onError(Object result) {
                listener.onError(91019);
            }
        });
    }

    /**
     * With the logining layout, logining opens task 226 carrying both app ids. Without it, appId's
     * login state decides: logged in fetches appId's stored token. Not logged in, the standalone
     * task derives one from accountAppId, passing mChannel as a third argument only when it is
     * non-empty.
     */
    private void toLoginingActivityV2(final Context context,
                                      final String accountAppId, final String appId,
                                      final LoginResultListener listener, final boolean showLoginingLayout) {
        if (showLoginingLayout) {
            logining(context, accountAppId, appId, listener);
        } else {
            isAccountLoginByAppid(context, appId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    if (TextUtils.isEmpty(mChannel)) {
                        new GetLastLoginedAppIdTokenForStandaloneTask(
                                listener, mContext).execute(accountAppId, appId);
                    } else {
                        new GetLastLoginedAppIdTokenForStandaloneTask(
                                listener, mContext).execute(accountAppId, appId,
                                mChannel);
                    }
                }

                @Override
                public void onLogin() {
                    new GetLastLoginedAppIdTokenTask(listener, mContext)
                            .execute(appId);
                }

                @Override
                public void onError(Object result) {
                    listener.onError(91019);
                }
            });
        }
    }

    /**
     * Runs the same task as toLoginingActivityV2's not-logged-in branch, without checking appId
     * first.
     */
    private void toLoginingActivityHideLoginV2(final Context context,
                                               final String accountAppId, final String appId,
                                               final LoginResultListener listener) {
        if (TextUtils.isEmpty(mChannel)) {
            new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext)
                    .execute(accountAppId, appId);
        } else {
            new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext)
                    .execute(accountAppId, appId, mChannel);
        }
    }

    /**
     * The result comes back through onActivityResult's 209–226 group as a raw accountStatus
     * string.
     */
    private void logining(Context context, String accountAppId, String appId, LoginResultListener listener) {
        GioneeAccountBaseListenerMap.put(226, listener);
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 226);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("app_id", appId);
        intent.putExtra("account_appid", accountAppId);
        context.startActivity(intent);
    }

    /**
     * 调用账号注册界面
     *
     * @param context
     * @param mAppId
     *            小主的appid
     * @param listener
     */
    public void toRegisterActicity(Context context, String mAppId,
                                   LoginResultListener listener) {
        if (GioneeAccount.isAmigoAccountSupport(context)) {
            this.mAppId = mAppId;
            GioneeAccountBaseListenerMap.put(
                    209, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("task",
                    209);
            intent.putExtra("app_id", mAppId);
            intent.putExtra("show_register", true);
            context.startActivity(intent);
        } else {
            this.login(context, mAppId, listener);
        }

    }
    /**
     * 判断tn是否登录
     *
     * @return
     */
    private boolean isTnLogin() {
        // Blocking, since getUsername throws on the main looper; true for any non-empty username.
        return !TextUtils.isEmpty(getUsername());


    }

    /**
     * 通过uid获取token
     *
     * @param context
     * @param mAppId
     * @param uid
     * @param listener
     */
    public void getTokenByUseId(Context context, String mAppId, String uid,
                                LoginResultListener listener) {
        this.mAppId = mAppId;
        if (GioneeAccount.isAmigoAccountSupport(mContext)) {
            new GetGioneeTokenByUidTask(listener, mContext).execute(mAppId,
                    uid);
        } else {
            GetGioneeTokenByUidTask task = new GetGioneeTokenByUidTask(
                    listener, mContext);
            task.setPackageName(context.getPackageName());
            task.execute(mAppId, uid);
        }
    }

    /**
     * Asks the login state of appId. If logged in, the token is fetched remotely in this branch
     * and locally in the other. If not logged in, task 217 opens, answered by the 209–226 group.
     * Errors report 91019, and mAppId is set only in this branch.
     */
    public void getTokenByAppID(final Context context, final String appId,
                                final LoginResultListener listener) {
        if (GioneeAccount.isAmigoAccountSupport(mContext)) {
            mAppId = appId;
            // Both branches check login against "com.obtatec.account". They differ only in the
            // token task used once logged in: the remote one here, the local one in the else
            // branch.
            isAccountLoginByAppid(context, "com.obtatec.account", appId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    GioneeAccountBaseListenerMap.put(
                            217,
                            listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("task",
                            217);
                    intent.putExtra("app_id", appId);
                    context.startActivity(intent);
                }

                @Override
                public void onLogin() {
                    new GetLastLoginedAppIdTokenTask(listener, mContext)
                            .execute(appId);
                }

                @Override
                public void onError(Object result) {
                    listener.onError(91019);
                }
            });
        } else {
            isAccountLoginByAppid(context, "com.obtatec.account", appId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    GioneeAccountBaseListenerMap.put(
                            217,
                            listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task",
                            217);
                    intent.putExtra("app_id", appId);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                @Override
                public void onLogin() {
                    new LocalGetLastLoginedAppIdTokenTask(listener, mContext)
                            .execute(appId);
                }

                @Override
                public void onError(Object result) {
                    listener.onError(91019);
                }
            });
        }
    }

    /**
     * Three sources. A supported package is asked first. Otherwise, when packageName is neither
     * empty nor the caller's and declares an SDK version, GetLastLoginedAppIdTokenTask is aimed at
     * that package. Failing both, the caller's own in-process account is used.
     */
    public void getTokenByAppID(final Context context,
                                final String packageName,
                                final String appId, final LoginResultListener listener) {
        mAppId = appId;
        if (GioneeAccount.isAmigoAccountSupport(mContext)) {
            isAccountLoginByAppid(context, "com.obtatec.account", appId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    GioneeAccountBaseListenerMap.put(
                            217,
                            listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("task",
                            217);
                    intent.putExtra("app_id", appId);
                    context.startActivity(intent);
                }

                @Override
                public void onLogin() {
                    new GetLastLoginedAppIdTokenTask(listener, mContext)
                            .execute(appId);
                }

                @Override
                public void onError(Object result) {
                    listener.onError(91019);
                }
            });
        } else if (!isNullOrSamePackageName(context, packageName)
                && !TextUtils.isEmpty(getSDKVersion(context, packageName))) {
            GetLastLoginedAppIdTokenTask task = new GetLastLoginedAppIdTokenTask(
                    listener, mContext);
            task.setPackageName(packageName);
            task.execute(appId);
        } else {
            // Here the login check is keyed by the caller's package name, not
            // "com.obtatec.account".
            isAccountLoginByAppid(context, context.getPackageName(), appId,
                    new IsLoginedListener() {

                        @Override
                        public void onUnLogin() {
                            GioneeAccountBaseListenerMap.put(
                                    217,
                                    listener);
                            Intent intent = new Intent(context,
                                    AssistActivity.class);
                            intent.putExtra("task",
                                    217);
                            intent.putExtra("app_id", appId);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }

                        @Override
                        public void onLogin() {
                            new LocalGetLastLoginedAppIdTokenTask(listener,
                                    mContext).execute(appId);
                        }

                        @Override
                        public void onError(Object result) {
                            listener.onError(91019);
                        }
                    });
        }
    }

	/**
	 * With a supported package, packageAppid's login state is checked: logged in fetches the token
	 * for (packageAppid, appId), and not logged in gives onError(91021). Locally, the caller's
	 * account checks appId when packageAppid is empty, else packageAppid, and gives
	 * onCancel(91021) when not logged in. Another package's SDK is asked directly, without a login
	 * check.
	 */
	public void getTokenByAppID(final Context context, final String packageName, final String packageAppid,
			final String appId, final LoginResultListener listener) {
		if (isAmigoAccountSupport(mContext)) {
			isAccountLoginByAppid(context, "com.obtatec.account", packageAppid, new IsLoginedListener() {

				public void onError(Object error) {
					listener.onError(error);
				}

				public void onLogin() {
					GetLastLoginedAppIdTokenTask mSyncTestTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
					mSyncTestTask.execute(packageAppid, appId);
				}

				@Override
				public void onUnLogin() {
					listener.onError(91021);
				}
			});
		} else {
			if (isNullOrSamePackageName(context, packageName)
					|| TextUtils.isEmpty(getSDKVersion(context, packageName))) {
				if (TextUtils.isEmpty(packageAppid)) {
					if (GioneeCoreAccount.getInstance().isAccountLoginByAppid(appId)) {
						LocalGetLastLoginedAppIdTokenTask mSyncTestTask = new LocalGetLastLoginedAppIdTokenTask(
								listener, mContext);
						mSyncTestTask.execute(packageAppid, appId);
					} else {
						listener.onCancel(91021);
					}
				} else {
					if (GioneeCoreAccount.getInstance().isAccountLoginByAppid(packageAppid)) {
						LocalGetLastLoginedAppIdTokenTask mSyncTestTask = new LocalGetLastLoginedAppIdTokenTask(
								listener, mContext);
						mSyncTestTask.execute(packageAppid, appId);
					} else {
						listener.onCancel(91021);
					}
				}
			} else {
				GetLastLoginedAppIdTokenTask mSyncTestTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
				mSyncTestTask.setPackageName(packageName);
				mSyncTestTask.execute(packageAppid, appId);
			}
		}
	}

	/**
	 * True when the per-uid provider row for u parses and has a u field; a null u gives false
	 * without a query.
	 */
	private boolean isLogin(String u) {
		boolean isLogin = false;
		if (u != null) {
			AccountInfoMainRowEntity entity = getUserMainInfo(u);
			if ((entity != null) && (entity.getU() != null)) {
				isLogin = true;
			}

		}
		return isLogin;
	}

	/**
	 * Checks on a new thread that u is the logged-in user, then runs the remote or local profile
	 * task with appId and u. When u does not match, onError(91021) is posted to the main looper.
	 */
	public void getUserProfile(final Context context, final String appId, final String u, final GetUserProfileListener listener) {
		mAppId = appId;
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (isAmigoAccountSupport(context)) {
					if (isLogin(u)) {
						GetUserProfileTask mSyncTestTask = new GetUserProfileTask(
								listener, mContext);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
							}
						});
					}
				} else {
					if (isLocalLogin(u)) {
						LocalGetUserProfileTask mSyncTestTask = new LocalGetUserProfileTask(
								listener, mContext);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
							}
						});
					}
				}
			}
		});
		th.start();
	}
	
	/**
	 * Compares u with the in-process user id; a null u gives false.
	 */
	private boolean isLocalLogin(String u) {
		if (null == u) {
			return false;
		}
		return u.equals(getUserIdFromAccountSDK());
	}

	/**
	 * Same structure as getUserProfile, passing md to the set task; here mAppId is written inside
	 * the worker thread.
	 */
	public void setUserProfile(final Context context, final String appId, final String u, final Md md, final SetUserProfileListener listener) {
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				mAppId = appId;
				if (isAmigoAccountSupport(context)) {
					if (isLogin(u)) {
						SetUserProfileTask mSyncTestTask = new SetUserProfileTask(listener, mContext, md);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
							}
						});
					}
				} else {
					if (isLocalLogin(u)) {
						LocalSetUserProfileTask mSyncTestTask = new LocalSetUserProfileTask(listener, mContext, md);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
								
							}
						});
					}
				}
			}
		});
		th.start();
		
		
	}

	/**
	 * 移除本地用户的登录信息
	 * 
	 */
	public void logout(Context context) {
		// Asks BussinessActivity to run task_id 7 without naming a user, unlike callLoginOut. No
		// result is reported.
		try {
			Intent intent = new Intent();
			intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
			Bundle bundle = new Bundle();
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			bundle.putInt("task_id", 7);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 移除本地用户的登录信息
	 * 
	 */
	public void logoutMainAccount(Context context) {
		// A supported package gets the same BussinessActivity logout as logout; otherwise the
		// in-process account logs out synchronously.
		if (isAmigoAccountSupport(context)) {
			try {
				Intent intent = new Intent();
				intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
				Bundle bundle = new Bundle();
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				bundle.putInt("task_id", 7);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		} else {
			GioneeCoreAccount.getInstance().logout();
		}
	}

	/**
	 * 移除主账号的登录信息，完成后回调listener
	 * 
	 */
	public void logoutMainAccount(Context context, VerifyListener listener) {
		// A supported package gets task 224 through AssistActivity, answered by onActivityResult
		// case 224; otherwise the in-process logout runs and onSucess fires at once.
		if (isAmigoAccountSupport(context)) {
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
	 * 删除某个帐号的数据
	 * 
	 * @param uId
	 */
	public void logoutByUid(String appId, String uId, Context context) {
		// An empty uId does nothing. A supported package gets task_id 216 with the app id and uid.
		// Locally, uId's account data is deleted, and if uId is the logged-in user the in-process
		// account also logs out.
		if (!TextUtils.isEmpty(uId)) {
			try {
				if (isAmigoAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
					Bundle bundle = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					bundle.putInt("task_id", 216);
					bundle.putString("app_id", appId);
					bundle.putString("u", uId);
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					GioneeCoreAccount.getInstance().deleteAcocuntInfo(uId);
                    String u = getUserIdFromAccountSDK();
                    if( uId.equals(u) ) {
                        GioneeCoreAccount.getInstance().logout();
                    }
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * 删除某个应用的帐号数据
	 * 
	 * @param appId
	 */
	public void logoutByAppid(String appId, Context context) {
		// Locally, the app's player data is removed, and the current user is logged out once
		// isPlayerInfoExist reports no data left for them. Example: if user U had data for two
		// apps, removing one keeps U logged in, and removing the last logs U out.
		if (!TextUtils.isEmpty(appId)) {
			try {
				if (isAmigoAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
					Bundle bundle = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					bundle.putInt("task_id", 216);
					bundle.putString("app_id", appId);
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					GioneeCoreAccount.getInstance().deletePlayerInfo(appId);
					String uId = getUserIdFromAccountSDK();
					if (!TextUtils.isEmpty(uId) && !GioneeCoreAccount.getInstance().isPlayerInfoExist(uId)) {
						GioneeCoreAccount.getInstance().logout();
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * 删除某个帐号的某个应用数据
	 * 
	 * @param appid
	 * @param uId
	 */
	public void logoutPlayerAccount(String appid, String uId, Context context) {
		// Both ids must be non-empty. A supported package gets task_id 220; locally, only that
		// uid's player data for the app is deleted, with no logout.
		if (!TextUtils.isEmpty(uId) && !TextUtils.isEmpty(appid)) {
			try {
				if (isAmigoAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
					Bundle bundle = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					bundle.putInt("task_id", 220);
					bundle.putString("app_id", appid);
					bundle.putString("u", uId);
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					GioneeCoreAccount.getInstance().deletePlayerInfo(uId, appid);
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * 校验
	 * 
	 */
	public void verify(Context context, LoginInfo loginInfo, VerifyListener listener) {
		// Builds a RequestVerifyVo with request ID 103. Every verify variant ends in verifyPrivate
		// and differs only in request ID and flags.
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(103);
		verifyVo.setLoginInfo(loginInfo);
		verifyPrivate(context, verifyVo, listener);
	}
	
	/**
	 * Full-screen variant used by changeBindedAmigoAccountInfo.
	 */
	private void verifyForChangeAccount(Context context, LoginInfo loginInfo, VerifyListener listener) {
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(103);
		verifyVo.setFullScreen(true);
		verifyVo.setLoginInfo(loginInfo);
		verifyPrivate(context, verifyVo, listener);
	}
	
	/**
	 * Request ID 230 with forget-password hidden; a successful result also clears the anti-stolen
	 * state in onActivityResult.
	 */
	private void verifySecret(Context context, LoginInfo loginInfo, VerifyListener listener) {
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(230);
		verifyVo.setHideForgetPassword(true);
		verifyVo.setLoginInfo(loginInfo);
		verifyPrivate(context, verifyVo, listener);
	}
	
	/**
	 * 验证接口，不显示忘记密码按钮，锁屏时也显示
	 * 
	 */
	public void verifyForSP(Context context, LoginInfo loginInfo, VerifyListener listener) {
		// Request ID 103 with forget-password hidden and show-when-locked set.
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(103);
		verifyVo.setHideForgetPassword(true);
		verifyVo.setLoginInfo(loginInfo);
		verifyVo.setShowWhenLocked(true);
		verifyPrivate(context, verifyVo, listener);
	}

	
	/**
	 * Below API 24, where isTeeSupport is false, this succeeds at once. Otherwise, on a new
	 * thread, a protect value of 0, a missing phone or uuid, or any exception also succeeds. If
	 * none of these apply, the stored phone and uuid go through verify 230 with forget-password
	 * hidden, and a successful result clears the anti-stolen state.
	 */
	public void securityCheck(final Context context, final VerifyListener verifyListener) {
		if (!isTeeSupport()) {
			LogUtil.w("isTeeSupport false");
			verifyListener.onSucess(null);
			return;
		}
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (AntAccTeeUtil.readAntInfo(context).getProtect() == 0) {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								verifyListener.onSucess(null);
							}
						});
						return;
					}
					
					final AccProtect accProtect= AntAccTeeUtil.readAccInfo(context);
					if (TextUtils.isEmpty(accProtect.phone) || TextUtils.isEmpty(accProtect.uuid)) {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								verifyListener.onSucess(null);
							}
						});
						return;
					}
					Handler mainHandler = new Handler(mContext.getMainLooper());
					mainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							LoginInfo vo = new LoginInfo();
							vo.setName(accProtect.phone);
							vo.setUid(accProtect.uuid);
							RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
							requestVerifyVo.setRequestID(230);
							requestVerifyVo.setHideForgetPassword(true);//不显示忘记密码按钮
							requestVerifyVo.setLoginInfo(vo);
							verifyPrivate(context, requestVerifyVo, verifyListener);
							
						}
					});
				} catch (Exception e) {
					LogUtil.e(e);
					Handler mainHandler = new Handler(mContext.getMainLooper());
					mainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							verifyListener.onSucess(null);
						}
					});
				}
			}
		});
		th.start();
	}
	
	/**
	 * 校验接口
	 * 
	 */
	public void verify(Context context, RequestVerifyVo verifyVo, VerifyListener listener) {
		// A vo without a request ID defaults to 103, so its result lands in the verify case of
		// onActivityResult.
		if (!verifyVo.hasRequestID()) {
			verifyVo.setRequestID(103);
		}
		verifyPrivate(context, verifyVo, listener);
	}

	/**
	 * Runs VerifyTask with uid and pt directly; no activity opens and nothing is stored in the
	 * map.
	 */
	public void verifyHide(Context context, LoginInfo loginInfo, VerifyListener listener) {
		VerifyTask verifyTask = new VerifyTask(listener, context);
		verifyTask.execute(loginInfo.getUid(), loginInfo.getPt());
	}
	
	/**
	 * 校验接口
	 * 
	 */
	private void verifyPrivate(Context context, RequestVerifyVo verifyVo, VerifyListener listener) {
		// The listener is stored under the request ID before the launch, so the result dispatched
		// under that same code finds it.
		LogUtil.i("verify");
		GioneeAccountBaseListenerMap.put(verifyVo.getRequestID(), listener);
		JSONObject mLoginJson = buildLoginInfo(verifyVo);
		Intent intent = buildVerifyIntent(context, verifyVo, mLoginJson);
		startVerifyIntent(context, verifyVo, intent);
	}

	/**
	 * When the caller opts out of AssistActivity, the target is started for result from the vo's
	 * fragment if set, otherwise from context cast to Activity. The request ID is the request
	 * code, so the caller must forward onActivityResult. Otherwise AssistActivity is started
	 * plainly.
	 */
	private void startVerifyIntent(Context context, RequestVerifyVo verifyVo, Intent intent) {
		if (verifyVo.isNoAssistActivity()) {
			if (verifyVo.getFragment() != null) {
				verifyVo.getFragment().startActivityForResult(intent,
						verifyVo.getRequestID());
			} else {
				((Activity) context).startActivityForResult(intent, verifyVo.getRequestID());
			}
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * Carries the identity JSON under "account", the request ID as "task", and four display flags.
	 * The target defaults to AssistActivity; when the caller opts out, 11002 goes to the
	 * anti-stolen package by action and package, and any other ID goes to the account package's
	 * AuthenticationActivity.
	 */
	private Intent buildVerifyIntent(Context context, RequestVerifyVo verifyVo, JSONObject mLoginJson) {
		Intent intent = new Intent();
		intent.putExtra("account", mLoginJson.toString());
		intent.putExtra("task", verifyVo.getRequestID());
		//解锁时显示窗体的标志
		intent.putExtra("flag_show_when_locked", verifyVo.isShowWhenLocked());
		//隐藏忘记密码按钮的标志
		intent.putExtra("flag_hide_forget_password", verifyVo.isHideForgetPassword());
		//是否显示全屏的标志
		intent.putExtra("flag_show_full_screen", verifyVo.isFullScreen());
		//当页面退到后台时，是否finish页面 
	    intent.putExtra("flag_finish_when_backgroud", verifyVo.isFinishWhenBackgroud());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (verifyVo.isNoAssistActivity()) {
			if(verifyVo.getRequestID() == 11002) {
				intent.setAction("com.obtatec.anti.stolen.AssistActivity");
				intent.setPackage("com.obtatec.anti.stolen");
			} else {
				intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AuthenticationActivity");
			}
		} else {
			intent.setClass(context, AssistActivity.class);
		}
		return intent;
	}

	/**
	 * Example: uid "42" and name "n" give {"user_id":"42","ul_pri_displayname":"n"}. A vo without
	 * a LoginInfo gives an empty object. A null uid or name leaves that key out, since
	 * JSONObject.put with a null value removes the name.
	 */
	private JSONObject buildLoginInfo(RequestVerifyVo verifyVo) {
		JSONObject mLoginJson = new JSONObject();
		if ((verifyVo == null) || (verifyVo.getLoginInfo() != null)) {
			try {
				mLoginJson.put("user_id", verifyVo.getLoginInfo()
						.getUid());
				mLoginJson.put("ul_pri_displayname", verifyVo
						.getLoginInfo().getName());
			} catch (JSONException e) {
				LogUtil.e(e);
			}
		}
		return mLoginJson;
	}
	
	/**
	 * 更改手机号监听
	 * 
	 */
	public void registeChangeMobileListener(ChangeMobileListener listener) {
		try {
			if (mGNAccountChangePhoneReceiver == null) {
				mGNAccountChangePhoneReceiver = new GNAccountChangePhoneReceiver();
			} else {
				mContext.unregisterReceiver(mGNAccountChangePhoneReceiver);
				mGNAccountChangePhoneReceiver = new GNAccountChangePhoneReceiver();
			}
			IntentFilter filter = new IntentFilter("com.obtatec.changeMobileSucess");
			registerAccountReceiver(mGNAccountChangePhoneReceiver, filter);
			GioneeAccountBaseListenerMap.put(104, listener);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 判断指纹是否绑定
	 * 
	 */
	public boolean isFPBinded() {
		// Same query and rule as isFingerPrintBinded, with quieter logging.
		boolean isFPBinded = false;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse("content://com.obtatec.account/fingerPrintStatus");
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			int mLoginStatus = cursor.getInt(cursor.getColumnIndex(ACCOUNT_COLUMN_STATUS));
			if (mLoginStatus == 1) {
				isFPBinded = true;
			}
		} catch (Exception e) {
			LogUtil.i("GioneeAccountSDK", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isFPBinded;
	}
	
	/**
	 * Forces request ID 102. An installed package goes to loginPrivate, which honours the vo's
	 * options. Otherwise loginMainAccount runs, using only the vo's app id.
	 */
	public void login(final Context context, final RequestLoginVo loginVo, final LoginResultListener listener) {
		loginVo.setRequestID(102);
		if (isAmigoAccountInstalled(context)) {
			LogUtil.i("login amigo account apk");
			
			loginPrivate(context, loginVo, listener);
		} else {
			LogUtil.i("login amigo account sdk");
			loginMainAccount(context, loginVo.getAppid(), listener);
		}
	}
	
	/**
	 * Blocking, and isAccountLogin throws on the main looper. If not logged in, returns a
	 * LoginInfo carrying ErrorInfo 91021; otherwise a sync token task runs and its result is cast
	 * to LoginInfo.
	 */
	public LoginInfo mainAccountLoginSync(final Context context, final RequestLoginVo loginVo) {
		LoginInfo info;
		if (!isAccountLogin()) {
			info = new LoginInfo();
			info.setErrorInfo(new ErrorInfo(91021));
		} else {
			if (isAmigoAccountInstalled(context)) {
				SyncGetGioneeTokenTask mSyncTestTask = new SyncGetGioneeTokenTask(null, mContext);
				mSyncTestTask.execute(loginVo.getAppid());
				info = (LoginInfo) mSyncTestTask.getResult();
			} else {
				SyncLocalGetMainAccountGioneeTokenTask mSyncTestTask = new SyncLocalGetMainAccountGioneeTokenTask(null, mContext);
				mSyncTestTask.execute(loginVo.getAppid());
				info = (LoginInfo) mSyncTestTask.getResult();
			}
		}
		return info;
	}

	
	/**
	 * The account app sends these broadcasts, so the receiver is exported (required from API 33).
	 */
	private void registerAccountReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			mContext.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 登录状态变更监听
	 * 
	 */
	public void registeLoginStatusListener(LoginStatusListener listener) {
		// Creates the receiver once and registers it for the login-result broadcast; the listener
		// is stored under 214.
		try {
			if (mGNAccountReceiver == null) {
				mGNAccountReceiver = new GNAccountReceiver();
			}
			IntentFilter filter = new IntentFilter("com.obtatec.account.broadcast.loginresult");
			registerAccountReceiver(mGNAccountReceiver, filter);
			GioneeAccountBaseListenerMap.put(214, listener);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

    /**
     * 此函数用来检查是否需要开启安全验证
     *
     * @param context
     * @param listener
     */
    public void checkIfNeedSecurity(final Context context, final CheckListener listener) {
        // Same decision as securityCheck, reported as a boolean: true only when protection is on
        // and both the stored phone and uuid are present. Unsupported API levels and exceptions
        // give false.
        if (!isTeeSupport()) {
            LogUtil.w("isTeeSupport false");
            listener.onResult(false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AntiStolenProtect antiStolenProtect = AntAccTeeUtil.readAntInfo(context);
                    LogUtil.i("antiStolenProtect.getProtect()=" + antiStolenProtect.getProtect());
                    if (antiStolenProtect.getProtect() == 0) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(false);
                            }
                        });
                    } else {
                        final AccProtect accProtect = AntAccTeeUtil.readAccInfo(context);
                        LogUtil.i("accProtect.phone" + accProtect.phone + ";accProtect.uuid=" + accProtect.uuid);
                        if (TextUtils.isEmpty(accProtect.phone) || TextUtils.isEmpty(accProtect.uuid)) {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult(false);
                                }
                            });
                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult(true);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(false);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * True from API 24 upward.
     */
    private boolean isTeeSupport() {
        return Build.VERSION.SDK_INT > 23 ? true : false;
    }

    /**
     * 登录及登出同步监听器 注册该监听器,在用户登录或者登出时会接收回调
     *
     * @param listener
     * @param appid
     */
    @Deprecated
    public void registeLoginSyncListener(LoginStatusListener listener, String appid) {
        // Registers a new receiver per call for the login-result broadcast. With a supported
        // package, it reports the current state at once: a tn login starts
        // GetGioneeTokenLimitSucessTask, otherwise onLoginout(""). That branch calls isTnLogin,
        // which throws on the main looper. Finally, the app id and the listener (key 219) are
        // stored.
        GNAccountReceiver gnAccountReceiver = new GNAccountChangePhoneReceiver();
        IntentFilter dynamic_filter = new IntentFilter("com.obtatec.account.broadcast.loginresult");
        registerAccountReceiver(gnAccountReceiver, dynamic_filter);
        if (isAmigoAccountSupport(mContext)) {
            if (isTnLogin()) {
                GetGioneeTokenLimitSucessTask task = new GetGioneeTokenLimitSucessTask(listener, mContext);
                task.execute(appid);
            } else {
                listener.onLoginout("");
            }
        }
        mListenedAppId = appid;
        GioneeAccountBaseListenerMap.put(219, listener);
    }

    /**
     * @param context
     * @param packageName  请求方包名
     * @param appid        应用id
     * @param tokenListner token 监听
     */
    public void getTokenInfo(final Context context, final String packageName, final String appid, final LoginResultListener tokenListner) {
        // With a supported package, a new thread checks state: a tn login fetches the token with
        // GetGioneeTokenTaskV2; logged in without tn opens bind 101 and retries login; logged out
        // opens task 218. Without one, another package's SDK is asked when it declares a version,
        // else the in-process account is; both tasks get packageName.
        mAppId = appid;
        if (isAmigoAccountSupport(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (isAccountLogin()) {
                        if (isTnLogin()) {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    GetGioneeTokenTaskV2 getGioneeTokenTaskV2 = new GetGioneeTokenTaskV2(tokenListner, mContext);
                                    getGioneeTokenTaskV2.execute(appid);
                                }
                            });
                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(context, AssistActivity.class);
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    intent.putExtra("task", 101);
                                    context.startActivity(intent);
                                    GioneeAccountBaseListenerMap.put(101, new BindPhoneListener() {
                                        @Override
                                        public void onSucess(Object result) {
                                            login(context, appid, tokenListner);
                                        }

                                        @Override
                                        public void onCancel(Object result) {
                                            tokenListner.onCancel(null);
                                        }
                                    });

                                }
                            });
                        }
                    } else {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                GioneeAccountBaseListenerMap.put(218, tokenListner);
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task", 218);
                                intent.putExtra("app_id", appid);
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            }).start();
        } else {
            if (!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))) {
                GetGioneeTokenTaskV2 getGioneeTokenTaskV2 = new GetGioneeTokenTaskV2(tokenListner, mContext);
                getGioneeTokenTaskV2.setPackageName(packageName);
                getGioneeTokenTaskV2.execute(appid);
            } else {
                LocalGetMainAccountGioneeTokenTask getGioneeTokenTask = new LocalGetMainAccountGioneeTokenTask(tokenListner, mContext);
                getGioneeTokenTask.setPackageName(packageName);
                getGioneeTokenTask.execute(appid);
            }
        }
    }

    /**
     * @param context
     * @param packageName 请求方包名
     * @param appid       应用id
     * @param biInfo      BiInfo监听
     */
    public void getBiInfo(final Context context, final String packageName, final String appid, final GetInfoListener biInfo) {
        // A supported package runs GetBiInfoTask directly. Otherwise another package's SDK is
        // asked after a login check, which gives 91021 when not logged in and 91019 on error;
        // failing that, the in-process account answers through getBiInfoMap.
        mAppId = appid;
        if (isAmigoAccountSupport(context)) {
            GetBiInfoTask getBiInfoTask = new GetBiInfoTask(biInfo, context);
            getBiInfoTask.execute(appid);
        } else {
            if (!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))) {
                getInstance(context).isAccountLoginByAppid(context, packageName, appid, new IsLoginedListener() {
                    @Override
                    public void onUnLogin() {
                        biInfo.onError(91021);
                    }

                    @Override
                    public void onLogin() {
                        GetBiInfoTask getBiInfoTask = new GetBiInfoTask(biInfo, context);
                        getBiInfoTask.setPackageName(packageName);
                        getBiInfoTask.execute(appid);
                    }

                    @Override
                    public void onError(Object result) {
                        biInfo.onError(91019);
                    }
                });
            } else {
                getBiInfoMap(appid, biInfo, context);
            }
        }
    }

    /**
     * Example with caller package "a.b": null, "" and "a.b" give true; "c.d" gives false.
     */
    public static boolean isNullOrSamePackageName(Context context, String packageName) {
        return TextUtils.isEmpty(packageName) || context.getPackageName().equals(packageName);
    }

    /**
     * @param context
     * @param packageName 请求方包名
     * @param appid       应用id
     * @param biInfo      userId监听
     */
    public void getUserId(Context context, final String packageName, String appid, final GetInfoListener biInfo) {
        // Unwraps the uid from the BiInfo result; errors pass through unchanged.
        getBiInfo(context, packageName, appid, new GetInfoListener() {
            @Override
            public void onSucess(Object result) {
                BiInfo biInfoResult = (BiInfo) result;
                biInfoResult.getUid();
                biInfo.onSucess(biInfoResult.getUid());
            }

            @Override
            public void onError(Object result) {
                biInfo.onError(result);
            }
        });
    }

    /**
     * 判断是否需要升级账号
     *
     * @param context
     * @return
     */
    public boolean isNeedUpgradeAccount(Context context) {
        // Blocking. True only when a supported package reports a login that has no tn.
        if (isAmigoAccountSupport(context) && isAccountLogin()) {
            if (isTnLogin()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 升级金立账户
     *
     * @param context
     * @param listener
     */
    public void UpgradeAccount(final Context context, final GetAmigoAccountInfoListener listener) {
        // Upgrading means binding a phone through bindPhone; without a supported package, the
        // listener is cancelled at once.
        if (isAmigoAccountSupport(context)) {
            bindPhone(context, listener);
        } else {
            listener.onCancel(null);
        }
    }

    /**
     * 获取账户信息，未登录或无手机/邮箱登录信息时跳转登录界面
     */
    public void getAmigoAccountInfoForSP(final Context context, final GetAmigoAccountInfoListener listener) {
        // Screen-lock form of getAmigoAccountInfoForFP: verification goes through verifyForSP, and
        // the fallback tasks 106 and 107 carry flag_show_when_locked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAccountLogin()) {
                    final LoginInfo phoneOrEmailLoginInfo = getPhoneOrEmailLoginInfo();
                    if (phoneOrEmailLoginInfo != null) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                verifyForSP(context, phoneOrEmailLoginInfo, new VerifyListener() {
                                    @Override
                                    public void onSucess(Object t) {
                                        setFingerPrintBinded();
                                        listener.onComplete(phoneOrEmailLoginInfo);
                                    }

                                    @Override
                                    public void onCancel(Object t) {
                                        listener.onCancel(null);
                                    }
                                });
                            }
                        });
                    }else{
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("flag_show_when_locked", true);
                                intent.putExtra("task", 107);
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                GioneeAccountBaseListenerMap.put(107, listener);
                            }
                        });
                    }
                } else {
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, AssistActivity.class);
                            intent.putExtra("task", 106);
                            intent.putExtra("flag_show_when_locked", true);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            GioneeAccountBaseListenerMap.put(106, listener);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Clears mIsOnlyForGionee first so the support check that follows applies the version
     * threshold, then initialises the back end that check selects.
     */
    public static void inite(Context context) {
        mIsOnlyForGionee = false;
        if (isAmigoAccountSupport(context)) {
            GNAccountSDKApplication.getInstance().initInstance(context);
        } else {
            GioneeCoreAccount.getInstance().inite(context);
        }
    }

    /**
     * 通过tn登录
     *
     * @param context
     * @param appid
     * @param tn
     * @param lisntener 登录结果监听
     */
    public void loginByTn(Context context, String appid, String tn, final LoginResultListener lisntener) {
        // Opens login with tn preset and tn_editerable false: task 209 for a supported package,
        // task 221 for the in-process account. Both answer through onActivityResult's 209–226
        // group.
        if (isAmigoAccountSupport(context)) {
            GioneeAccountBaseListenerMap.put(209, lisntener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("task", 209);
            intent.putExtra("app_id", appid);
            intent.putExtra("tn", tn);
            intent.putExtra("tn_editerable", false);
            context.startActivity(intent);
        } else {
            GioneeAccountBaseListenerMap.put(221, lisntener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 221);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("app_id", appid);
            intent.putExtra("tn", tn);
            intent.putExtra("tn_editerable", false);
            context.startActivity(intent);
        }
    }

    /**
     * 判断登录状态，根据不同的appid来判断登录状态
     *
     * @param context
     * @param packageName
     * @param appid
     * @param isLoginedListener
     */
    public void isAccountLoginByAppid(Context context, final String packageName, String appid, final IsLoginedListener isLoginedListener) {
        // Three sources. A supported package answers via IsAccountLoginByAppidTask. Another app's
        // SDK answers when packageName names a different package that declares a version.
        // Otherwise the in-process check runs on a worker thread and the answer is posted to the
        // main looper.
        if (isAmigoAccountSupport(context)) {
            IsAccountLoginByAppidTask appidTask = new IsAccountLoginByAppidTask(isLoginedListener, context);
            appidTask.execute(appid);
        } else if (!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))) {
            IsAccountLoginByAppidTask appidTask = new IsAccountLoginByAppidTask(isLoginedListener, context);
            appidTask.setPackageName(packageName);
            appidTask.execute(appid);
        } else {
            isLogin(context, appid, isLoginedListener);
        }
    }

    /**
     * 此API仅在团结引擎可用
     *
     * @param context
     * @param appid
     * @param isLoginedListener
     */
    public void isAccountLoginByAppid(Context context, String appid, IsLoginedListener isLoginedListener) {
        // Two-source form, without the other-package branch.
        if (isAmigoAccountSupport(context)) {
            IsAccountLoginByAppidTask appidTask = new IsAccountLoginByAppidTask(isLoginedListener, context);
            appidTask.execute(appid);
        } else {
            isLogin(context, appid, isLoginedListener);
        }
    }

    /**
     * 刷新gvc
     *
     * @param context
     * @param listener
     */
    public void refreshGvc(Context context, RefreshGvcListener listener) {
        // Does nothing until inite has cleared mIsOnlyForGionee.
        if (!isOnlySDKForGionee()) {
            RefreshGvcTask refreshGvcTask = new RefreshGvcTask(listener, context);
            refreshGvcTask.execute("");
        }
    }

    /**
     * 获取当前引用的sdk版本情况，
     * 独立版sdk获取当前版本
     * 一体版sdk获取支持的版本
     *
     * @param context
     * @param packageName 包名不同，获取的版本不同。调用方包名和传入包名不同，根据传入包名获取支持版本情况
     * @return
     */
    public String getSDKVersion(Context context, String packageName) {
        // Reads the "version" meta-data of the AssistActivity component. With a supported account
        // package, that package is asked; otherwise packageName is, or the caller's own package
        // when packageName is empty. A missing component or missing meta-data gives null, which
        // callers treat as no SDK present.
        String version = null;
        if (isAmigoAccountSupport(context)) {
            packageName = "com.obtatec.account";
        } else {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
        }
        ComponentName cn = new ComponentName(packageName, "com.obtatec.account.sdk.activity.AssistActivity");
        try {
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA);
            if (activityInfo != null && activityInfo.metaData != null) {
                version = activityInfo.metaData.getString("version");
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return version;
    }

    /**
     * 用于提供给第三方入口进入账号信息管理界面.
     *
     * @param context
     */
    public void toAccountInfoActivity(Context context) {
        // Opens the account package's info screen; if the launch fails, a short toast is shown
        // instead.
        try {
            Intent intent = new Intent();
            intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AccountInfoActivity");
            intent.putExtra("from", "accountManager");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.i("GioneeAccountSDK", "gionee_account exception=" + e.toString());
            Toast.makeText(context, "账号不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取token信息,根据传入包名取token
     *
     * @param context
     * @param fromPackageName  来源包名
     * @param packageName      来源包名对应的应用id
     * @param appid            要取token的应用id
     * @param loginResultListener token监听
     */
    public void getTokenInfo(final Context context, final String fromPackageName, final String packageName, final String appid, final LoginResultListener loginResultListener) {
        // With a supported package, or a request from the caller's own package, this delegates to
        // the five-argument getTokenByAppID. Otherwise it asks fromPackageName whether packageName
        // is logged in, and if so fetches the token for (packageName, appid) from that package.
        if (isAmigoAccountSupport(context)) {
            GioneeAccount.getInstance(context).getTokenByAppID(context, fromPackageName, packageName, appid, loginResultListener);
        } else {
            if (isNullOrSamePackageName(context, fromPackageName)) {
                GioneeAccount.getInstance(context).getTokenByAppID(context, fromPackageName, packageName, appid, loginResultListener);
            } else {
                GioneeAccount.getInstance(context).isAccountLoginByAppid(context, fromPackageName, packageName, new IsLoginedListener() {
                    @Override
                    public void onUnLogin() {
                        loginResultListener.onError(91021);
                    }

                    @Override
                    public void onLogin() {
                        GetLastLoginedAppIdTokenTask getLastLoginedAppIdTokenTask = new GetLastLoginedAppIdTokenTask(loginResultListener, context);
                        getLastLoginedAppIdTokenTask.setPackageName(fromPackageName);
                        getLastLoginedAppIdTokenTask.execute(packageName, appid);
                    }

                    @Override
                    public void onError(Object result) {
                        loginResultListener.onError(91019);
                    }
                });
            }

        }
    }

    /**
     * Runs the in-process lookup on a new thread; GioneeCoreAccount calls the listener on
     * whichever thread it uses.
     */
    public void getBiInfoMap(final String appid, final GetInfoListener listener, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("GioneeAccountSDK", "doInBackground");
                GioneeCoreAccount.getInstance().getBiInfo(appid, listener, context);
            }
        }).start();
    }

    /**
     * Blocking, since both getters throw on the main looper. Keys u and tn hold the user id and
     * username; either may be null.
     */
    public HashMap<String, String> getMainAccountBiInfo(Context context) {
        HashMap<String, String> biInfoMap = new HashMap<>();
        biInfoMap.put("u", getUserId());
        biInfoMap.put("tn", getUsername());
        return biInfoMap;
    }

    /**
     * A supported package gives onFail at once. Locally, an existing login succeeds. Otherwise the
     * provider's account, if it has both a uid and a pk, is passed to callPhoneAutoLoginTask. When
     * that fails, or no provider account exists, LoginAccountFromAPkInstalledAccountSDKUtil is
     * tried.
     */
    public void syncAccount(final Context ctx, final String appid, final ResultListener resultListener) {
        if (isAmigoAccountSupport(ctx)) {
            resultListener.onFail(null);
        } else {
            if (isMainAccountLogin(ctx)) {
                resultListener.onSuccess(null);
            } else {
                final LoginInfo userCenterAccount = getUserCenterAccount();
                if (userCenterAccount != null) {
                    // The three strings fill callPhoneAutoLoginTask's userId, packageName and
                    // accountType parameters in that order, and that method hands them to
                    // CallLoginTask unchanged.
                    callPhoneAutoLoginTask(ctx, appid, userCenterAccount.getUid(), userCenterAccount.getPk(), new ResultListener() {
                        @Override
                        public void onSuccess(Object result) {
                            resultListener.onSuccess(null);
                        }

                        @Override
                        public void onFail(Object result) {
                            loginAccountFromAPkInstalledAccountSDK(ctx, appid, resultListener);
                        }
                    });
                } else {
                    loginAccountFromAPkInstalledAccountSDK(ctx, appid, resultListener);
                }
            }
        }
    }

    public void loginAccountFromAPkInstalledAccountSDK(Context context, String appId, ResultListener resultListener) {
        LoginAccountFromAPkInstalledAccountSDKUtil loginAccountFromAPkInstalledAccountSDK = new LoginAccountFromAPkInstalledAccountSDKUtil(context, appId, resultListener);
        loginAccountFromAPkInstalledAccountSDK.excute();
    }

    /**
     * Returns null when the cursor is null or the row lacks a uid or pk. A query exception is
     * logged, and the LoginInfo built so far, possibly empty, is returned instead of null.
     */
    private LoginInfo getUserCenterAccount() {
        Cursor cursor = null;
        LoginInfo loginInfo = new LoginInfo();
        try {
            final Uri uri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(uri,
                    null, null, null, null);
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            String uId = cursor.getString(cursor.getColumnIndex("userid"));
            String userName = cursor.getString(cursor.getColumnIndex("username"));
            String pk = cursor.getString(cursor.getColumnIndex("encrypedpk"));
            if (TextUtils.isEmpty(uId) || TextUtils.isEmpty(pk)) {
                return null;
            }
            loginInfo.setName(userName);
            loginInfo.setUid(uId);
            loginInfo.setPk(pk);
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return loginInfo;
    }

    /**
     * The answer is posted to ctx's main looper rather than mContext's.
     */
    private void isLogin(final Context ctx, final String appid, final IsLoginedListener isLoginedListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isLogin = GioneeCoreAccount.getInstance().isAccountLoginByAppid(appid);
                new Handler(ctx.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLogin) {
                            isLoginedListener.onLogin();
                        } else {
                            isLoginedListener.onUnLogin();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 在SP内直接跳转忘记密码页面的跳转函数
     *
     * @param context 调用者的参数
     */
    public void openForgetPasswordView(Context context) {
        // Opens the reset-password screen in the account package by action; if that fails,
        // GioneeCoreAccount opens its web page instead.
        try {
            Intent intent = new Intent("gn.account.ResetPassword");
            intent.setPackage("com.obtatec.account");
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
            try {
                GioneeCoreAccount.getInstance().openForgetPasswordWeb(context);
            } catch (Exception e1) {
                LogUtil.e(e1);
            }
        }
    }

    /**
     * 是否支持修改密码
     *
     * @param context
     */
    public boolean isSupportMofifyPassword(Context context) {
        // && stops at a failed resolveActivity, so the blocking isAccountLogin runs only when the
        // screen exists; on the main looper it then throws, and this method does not catch it.
        Boolean result = false;
        Intent intent = new Intent("gn.account.MofifyPassword");
        intent.setPackage("com.obtatec.account");
        result = context.getPackageManager().resolveActivity(intent, 0) != null && isAccountLogin();
        return result;
    }

    /**
     * 独立SDK是否支持身份识别
     *
     * @param context
     */
    public boolean isSupportAuthenticationV2(Context context) {
        // authenticationV2 and the hide-login path use this flag to choose the V2 flow.
        return isSupportKey(context, "SUPPORT_STANDALONE");
    }

    /**
     * 是否支持指纹V2
     *
     * @param context
     */
    public boolean isSupportFP_V2(Context context) {
        return isSupportKey(context, "SUPPORT_FINGER_PRINCE_V2");

    }

    /**
     * 是否支持GetUr
     *
     * @param context
     */
    public boolean isSupportGetUr(Context context) {
        return isSupportKey(context, "SUPPORT_GET_UR");
    }

    /**
     * Reads a boolean from the account package's application meta-data; a missing package or null
     * metaData throws and yields false.
     */
    private static boolean isSupportKey(Context context, String key) {
        boolean result = false;
        try {
            String packageName = "com.obtatec.account";
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            result = applicationInfo.metaData.getBoolean(key);
        } catch (Exception e) {
            LogUtil.d("not find");
        }
        return result;
    }

	/**
	 * A thread without a looper has a null myLooper and gives false.
	 */
	public boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}
	
	/***
	 * 是否支持修改手机号
	 * @param context
	 * @return
	 */
	public boolean isSupportMofifyPhoneNumber(Context context) {
		// Requires both the screen and a tn login; the tn check is blocking and throws on the main
		// looper.
		Intent intent = new Intent("gn.account.MofifyPhoneNumber");
		intent.setPackage("com.obtatec.account");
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
		// Falls back to the same web page as openForgetPasswordView when the screen cannot be
		// started.
		try {
			Intent intent = new Intent("gn.account.MofifyPhoneNumber");
			intent.setPackage("com.obtatec.account");
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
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
		// If logged in, GetGioneeTokenTaskV2 fetches appId's token. If not, the external
		// LoginActivity opens with task 222, for result when context is an Activity. The
		// 222/223/229 group then fetches a missing token for the mAppId set above.
		mAppId = appId;
		new Thread(new Runnable() {
			public void run() {
				boolean islogined = isAccountLogin();
				if(islogined){
					new GetGioneeTokenTaskV2(listener, mContext).execute(appId);
				}else if(!islogined){
					new Handler(mContext.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							int task = 222;
							GioneeAccountBaseListenerMap.put(task, listener);
							Intent intent = new Intent();
							intent.putExtra("task", task);
							intent.putExtra("LOGIN_GN_ACCOUNT", true);
							intent.putExtra("app_id", appId);
							intent.putExtra("info", "toLoginActivity");
							intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.LoginActivity");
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
		// Installation picks the local or the remote task; both are started with a null argument.
		if(!isAmigoAccountInstalled(c)){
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
		// PERSONAL_ACTIVITY looks for the account package's profile screen, or the caller's own
		// when the account package is not installed. GET_USER_RANK needs the account package's
		// version name to compare at least equal to "4.0.4.a". UPLOAD_POTRAIT reads a meta-data
		// flag. Other values give false.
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
			// Numeric parts are compared as numbers; a missing version name counts as unsupported.
			if( version != null && GioneeUtil.compareVersionName(version, standardVersion) >= 0){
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
		// The test flag hides only the account package's screen; the caller's own package is still
		// probed.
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
	
	/**
	 * Copies gv and ur from the in-process account; an exception returns null.
	 */
	private LoginInfo getUrInfoFromAccountSDK() {
		LoginInfo loginfo= null;
		try {
			loginfo = new LoginInfo();
			loginfo.setGv(GioneeCoreAccount.getInstance().getGv());
			loginfo.setUr(GioneeCoreAccount.getInstance().getUr());
		} catch (Exception e) {
			LogUtil.e(e);
			loginfo = null;
		}
		return loginfo;
	
	}
	/**
	 * Both columns are read as strings and parsed as ints, so a null or non-numeric value, like a
	 * failed query, returns null.
	 */
	private LoginInfo getUrInfoFromAccountApk() {
		Cursor cursor =null;
		try {
			//get info
			String regex = "content://com.obtatec.account/getUrInfo";
			LoginInfo loginfo = new LoginInfo();
			Uri uri = Uri.parse(regex);
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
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
	
	/**
	 * The account package's screen comes first; it is stored under 231, whose result
	 * onActivityResult reports as onError(99001). Otherwise the local SDKPersonalDataActivity is
	 * used, stored under 224 and answered by case 224. With neither present, nothing starts and
	 * the listener is not called.
	 */
	public void toPersonalActivity(Activity activity, AmiAccResultListener listener){
		if(isPersonalActivityExist(activity,"com.obtatec.account")){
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
		// No package is set, unlike notifyRegistered, so any receiver matching the action can get
		// this broadcast.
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
		// A package above the threshold gets task 224 through AssistActivity. With an older or
		// missing package, the in-process account logs out and onSucess fires at once.
		try {
			if (isAmigoAccountLargerThan3_1_1(context)) {
				LogUtil.i("isAmigoAccountSupport");
				GioneeAccountBaseListenerMap.put(224, listener);
				Intent i = new Intent(context, AssistActivity.class);
				i.putExtra("task", 224);
				if (!(context instanceof Activity)) {
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(i);
				GioneeAccountBaseListenerMap.put(224, listener);
			}else{
				GioneeCoreAccount.getInstance().logout();
				listener.onSucess(null);
			}
		} catch (Exception e) {
			LogUtil.e("e");
		}
	}

	/**
	 * Installation picks login or loginMainAccount.
	 */
	public void loginV2(final Context context, String appId, LoginResultListener listener) {
		if(isAmigoAccountInstalled(context)){
			login(context, appId, listener);
		}else{
			loginMainAccount(context, appId, listener);
		}
	}

	/**
	 * True when the package is missing or newer than the threshold; false at or below it.
	 */
	public static boolean isSupportLogout(final Context context) {
		boolean supportLogout = true;
		try {
			PackageInfo pInfo = context.getPackageManager()
					.getPackageInfo("com.obtatec.account", 0);
			int versionCode = pInfo.versionCode;
			LogUtil.i("com.obtatec.account ,versionCode=" + versionCode);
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
		// Anti-stolen verify with code 11002 through AssistActivity; onActivityResult treats
		// RESULT_OK or 2 as success.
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
		// Returns 0 below API 24; otherwise returns AntAccTeeUtil's result.
		if(!isTeeSupport()){
			LogUtil.w("isTeeSupport false");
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
		// Below API 24, onError gets a message at once. Otherwise the stored record is read on a
		// new thread: the phone goes to onComplete, while a null record or any Exception or Error
		// goes to onError with a message. Every callback is posted to the main looper.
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
		// Reads the status column of the anti-stolen provider on a new thread. "1" gives
		// onComplete(true), any other value onComplete(false), and a failed read onError(null).
		// The cursor is closed in finally.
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
								resultListener.onError(null);
							}
						});
					}
				} finally {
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
		// Dispatches on the request flags, with loginMainAccount checked first. Example: if
		// showAuth and showLogin are both true, authentication runs, or authenticationGameHall
		// when a channel is set; if both are false and prior is true, authenticationForStandalone
		// runs. Combinations not listed, such as showAuth true with showLogin false, throw
		// RuntimeException.
		String channel = vo.getChannel();
		String appid = vo.getAppid();
		boolean isShowAuthenticationActivity = vo.isShowAuthenticationActivity();
		boolean isShowLoginActivityIfAccountUnlogin = vo.isShowLoginActivityIfAccountUnlogin();
		boolean isShowLoginingLayout = vo.isShowLoginingLayout();
		boolean isPriorGameHallAccount = vo.isPriorGameHallAccount();
		boolean isLoginMainAcccount = vo.isLoginMainAccount();
		if(isLoginMainAcccount){
			if(isShowLoginingLayout){
				this.loginMainAccountV2(context, appid, listener);
			}else{
				this.loginMainAccount(context, appid, listener);
			}
			
		}else if(isShowAuthenticationActivity &&  isShowLoginActivityIfAccountUnlogin){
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
		// Builds {"tel_no": tel} by string concatenation and starts AuthenticationActivity for
		// result, with task as the request code.
		Intent intent = new Intent();
		intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AuthenticationActivity");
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
		// Clears mChannel so the token tasks started afterwards get no channel.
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
		// If appId is logged in, its stored token is fetched; if not, onError(91021). An error
		// passes an ErrorInfo(91019) object rather than the plain integer other paths use.
		mAppId = appId;
		isAccountLoginByAppid(context, appId, new IsLoginedListener() {
			@Override
			public void onUnLogin() {
				listener.onError(91021);
			}
			@Override
			public void onLogin() {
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
		// Leaves mChannel as it is, so a channel stored by authenticationForStandalone or
		// authenticationGameHall reaches the token tasks.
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
		// Clears the channel and passes an empty account app id to accountAuthorizationV2.
		mChannel = "";
		if(isAmigoAccountSupport(context)){
			if(isSupportAuthenticationV2(context)){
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
		// Clears the channel, then authenticates with getGameHallAppid as the account app id.
		mChannel = "";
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
		// Stores the channel before authenticating, so the standalone token tasks pass it as their
		// third argument.
		mChannel = channel;
		this.authenticationV2(context, getGameHallAppid(),appId, listener, isShowLoginingLayout);
	}

}
