/*
 * Connects a host app to a separately installed account app (package com.evbeto.account). It falls
 * back to the in-process GioneeCoreAccount core when that app is missing or too old. Flows that
 * open a screen first store their listener in the static GioneeAccountBaseListenerMap under a
 * request code (222, 224, 231, 11002), then start the activity with that code. Flows that do
 * blocking work run it on a new Thread and hand results back through a Handler on the static
 * mContext's main looper, so mContext must be set before those calls. The authentication entry
 * points record the caller's channel in the static mChannel before delegating.
 */
package com.evbeto.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;
import com.evbeto.account.sdk.activity.AssistActivity;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.core.NotifycationType;
import com.evbeto.account.sdk.core.activity.SDKPersonalDataActivity;
import com.evbeto.account.sdk.itf.listener.IsLoginedListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.listener.VerifyListener;
import com.evbeto.account.sdk.itf.task.getinfo.GetUrTask;
import com.evbeto.account.sdk.itf.task.getinfo.LocalGetUrTask;
import com.evbeto.account.sdk.itf.task.potrait.UploadPotraitTask;
import com.evbeto.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenTaskV2;
import com.evbeto.account.sdk.itf.utils.Function;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.utils.SSUIUtil;
import com.evbeto.account.sdk.itf.vo.ErrorInfo;
import com.evbeto.account.sdk.itf.vo.LoginInfo;
import com.evbeto.account.sdk.itf.vo.request.RequestAuthenticationVo;

import java.util.HashMap;

public class SSUIAccount {

    /**
     * Static and shared by every instance. Worker threads use it to reach the main looper and
     * content resolver, and the token tasks receive it. Nothing in this class assigns it, so it
     * must be set before openLoginActivity, getRecoveredPhoneNumber, isAntiStolenOpen,
     * getLocalUrInfo on the account-app path, or authenticationHideLogin.
     */
    public static Context mContext;
    /**
     * Keyed by request code, so each code holds at most one pending listener and a later put
     * replaces the earlier one. Code 224 is used by both toPersonalActivity's local branch and
     * callLoginOutV2.
     */
    public static HashMap<Integer,SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer,SSUIAccountBaseListener>();
    /**
     * Written only by setEnv; defaults to the production setting.
     */
    private static Boolean PRO_ENV = true;
    /**
     * Last app id passed to openLoginActivity or authenticationHideLogin on this instance.
     */
    private String mAppId;

    /**
     * Checks the login state off the main thread. If the user is logged in, the token is requested
     * directly with no UI. Otherwise the account app's LoginActivity is opened with request code
     * 222, and the result reaches the listener through the map.
     */
    public void openLoginActivity(final Context context,final String appId,final LoginResultListener listener){
        mAppId = appId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isLogin = isAccountLogin();
                if (isLogin ) {//直接发token无须拉登录页面

                    // Uses the static mContext rather than the context argument, so a logged-in
                    // user gets a token even if the caller's context has gone away.
                    new GetSSUITokenTaskV2(listener,mContext).execute(appId);

                }else if(!isLogin){
                    // The listener put and the activity start are posted to the main looper
                    // because this branch runs on the worker thread.
                    new Handler(mContext.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    // Registered before the activity starts, so the result handler
                                    // for code 222 can always find it.
                                    GioneeAccountBaseListenerMap.put(222,listener);
                                    Intent intent = new Intent();
                                    intent.putExtra("task",222);
                                    intent.putExtra("LOGIN_ssui_account",true);
                                    intent.putExtra("app_id",appId);
                                    intent.putExtra("info","toLoginActivity");
                                    intent.setClassName("com.evbeto.account","com.evbeto.account.activity.LoginActivity");
                                    // A non-Activity context cannot receive startActivityForResult
                                    // and needs FLAG_ACTIVITY_NEW_TASK. The listener stays
                                    // registered under 222 either way.
                                    if (!(context instanceof Activity)) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else {
                                        ((Activity)context).startActivityForResult(intent,222);
                                    }
                                }
                            });
                }
            }
        }).start();
    }
    public void getUrInfo(final Context context,final SSUIAccResultListener resultListener){
        //为了方便代码阅读请勿移动if else后面代码的顺序
        if (isSSUIAccountInstalled(context)) {//accountSDK调用account apk
            // The account app is present, so the data is fetched through it. Otherwise
            // LocalGetUrTask reads it from the embedded SDK.
            new GetUrTask(resultListener, context).execute(null);
        }else{
            new LocalGetUrTask(resultListener,context).execute(null);
        }
    }
    /**
     * Reports whether a feature is available. Any Function value without a case here keeps the
     * default false.
     */
    public boolean isFunctionExist(Context context,Function function){
        //为了方便代码阅读请勿移动switch后面代码的顺序
        boolean isFunctionExist = false;
        switch(function){
            case PERSONAL_ACTIVITY:
                // True when the account app resolves the profile action. It is also true when the
                // host package resolves it and the account app is not installed, which mirrors the
                // fallback order in toPersonalActivity.
                isFunctionExist = isPersonalActivityExist(context,"com.evbeto.account")
                                   ||(isPersonalActivityExist(context,context.getPackageName()) && !isSSUIAccountInstalled(context));
                break;
            case GET_USER_RANK://看account.apk版本号
                // Version names are compared part by part, numeric parts as numbers; a missing
                // account app reports the function as missing.
                String versionName = SSUIUtil.getAppVersionName(context, "com.evbeto.account");
                // Example: an installed version "4.0.10" compares 4=4, 0=0, 10-4=6, which is
                // greater than 0, so the feature exists. "4.0.4" matches on three parts but is
                // shorter than "4.0.4.a", giving -1, so it does not.
                int comPareResult = versionName == null ? -1 : compareVersionName(versionName, "4.0.4.a");
                isFunctionExist = comPareResult >= 0;
                break;
            case UPLOAD_POTRAIT:
                // Availability is decided by the key check rather than by version.
                isFunctionExist =  isSupportKey(context, "SUPPORT_UPLOAD_POTRAIT");
                break;
        }
        return isFunctionExist;
    }
    /**
     * Returns a negative, zero or positive int, like compareTo. Equal parts are skipped until the
     * first difference decides the result.
     */
    private static int compareVersionName(String v1, String v2){
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            int r;
            // Parts are compared numerically only when both have one to nine digits. The
            // nine-digit limit keeps Integer.parseInt within int range.
            if (a[i].matches("\\d{1,9}") && b[i].matches("\\d{1,9}")) {
                r = Integer.parseInt(a[i]) - Integer.parseInt(b[i]);
            } else {
                // A mixed or non-numeric pair falls back to String.compareTo. For example, "b"
                // against "a" gives 1, and "10a" against "9" gives a negative value because '1'
                // sorts before '9'.
                r = a[i].compareTo(b[i]);
            }
            if (r != 0) {
                return r;
            }
        }
        // When every shared part is equal, the version with fewer parts ranks lower, so "4.0" <
        // "4.0.0".
        return a.length - b.length;
    }
    private boolean isPersonalActivityExist(Context context,String packageName){
        //为了方便代码阅读请勿移动if else后面代码的顺序
        if(mTestIsAccountApkNotInstalled && "com.evbeto.account".equals(packageName)){
            LogUtil.i("mTestIsAccountApkInstalled="+mTestIsAccountApkNotInstalled);
            return false;
        }
        Intent intent = new Intent("com.evbeto.account.action.TO_PROFILE_VIEW");
        intent.setPackage(packageName);
        // resolveActivity returns null when no activity in that package handles the profile
        // action.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,0);
        if (resolveInfo != null) {
            return true;
        } else {
            return false;
        }
    }
    public LoginInfo getLocalUrInfo(Context ctx){
        // Runs synchronously on the calling thread. On the account-app path this includes a
        // content provider query.
        return isSSUIAccountInstalled(ctx) ? getUrInfoFromAccountApk() : getUrInfoFromAccountSDK();
    }
    /**
     * Builds the info from the in-process core. Any exception yields null rather than a partially
     * filled LoginInfo.
     */
    private LoginInfo getUrInfoFromAccountSDK(){
        LoginInfo loginInfo = null;
        try{
            loginInfo = new LoginInfo();
            loginInfo.setGv(GioneeCoreAccount.getInstance().getGv());
            loginInfo.setUr(GioneeCoreAccount.getInstance().getUr());
        } catch(Exception e){
            LogUtil.e(e);
            loginInfo = null;
        }
        return loginInfo;
    }
    /**
     * Reads the first row of the account app's getUrInfo provider, parsing the string columns "ur"
     * and "gv" as ints. A null cursor, an empty result or a non-numeric value lands in the catch
     * and returns null.
     */
    private LoginInfo getUrInfoFromAccountApk(){
        LoginInfo loginInfo = new LoginInfo();
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.evbeto.account/getUrInfo");
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int ur = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ur")));
            int gv = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gv")));
            loginInfo.setUr(ur);
            loginInfo.setGv(gv);
            return loginInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("ssuiAccountSDK", e.toString());
            return null;
        } finally {
            // The finally block runs after both the return and the null return, so the cursor is
            // closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Opens the same LoginActivity as the login flow, with the "info" extra selecting the register
     * screen. A failed start is logged and swallowed.
     */
    public void openRegisterActivity(final Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.evbeto.account","com.evbeto.account.activity.LoginActivity");
            intent.putExtra("info","toRegisterActivity");
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
    /**
     * Starts the account app's password screen by action. Any start failure, such as no matching
     * activity, is only logged.
     */
    public void openModifyPasswordView(final Context ctx) {
        try{
            Intent intent = new Intent("gn.account.MofifyPassword");
            intent.setPackage("com.evbeto.account");
            if (!(ctx instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }catch (Exception e){
            LogUtil.e(e);
        }
    }
    /**
     * Prefers the account app's profile screen (code 231) and otherwise uses the embedded
     * SDKPersonalDataActivity (code 224). If neither package resolves the action, nothing is
     * started and the listener is never registered or called.
     */
    public void toPersonalActivity(final  Activity context,final SSUIAccResultListener amiAccResultListener) {
        if(isPersonalActivityExist(context,"com.evbeto.account")){
            //amigo帐号
            GioneeAccountBaseListenerMap.put(231,amiAccResultListener);
            Intent intent = new Intent("com.evbeto.account.action.TO_PROFILE_VIEW");
            intent.setPackage("com.evbeto.account");
            context.startActivityForResult(intent,231);
        }else if (isPersonalActivityExist(context, context.getPackageName())) {
            //本包帐号
            GioneeAccountBaseListenerMap.put(224,amiAccResultListener);
            Intent intent = new Intent(context, SDKPersonalDataActivity.class);
            context.startActivityForResult(intent,224);
        }
    }
    /**
     * Asks the account app to show a login-success notification. The broadcast is not limited to a
     * package, unlike notifyRegistered.
     */
    public void notifyLogined(Context context,String appid){
        Intent intent = new Intent();
        intent.setAction("com.evbeto.account.action.SHOW_PRIORITY_HIGH_NOTIFYCATION");
        intent.putExtra("notifycation_type", NotifycationType.LOGIN_SUCESS);
        intent.putExtra("app_id",appid);
        context.sendBroadcast(intent);
    }
    /**
     * Sends the registration notification request, carrying the number and password as the "tn"
     * and "pt" extras, only to the account package.
     */
    public void notifyRegistered(Context context,String tn,String password){
        Intent intent = new Intent();
        intent.setAction("com.evbeto.account.action.SHOW_PRIORITY_HIGH_NOTIFYCATION");
        intent.putExtra("notifycation_type", NotifycationType.REGISTER_MAIN_ACCOUNT_SUCESS);
        intent.putExtra("tn",tn);
        intent.putExtra("pt",password);
        intent.setPackage("com.evbeto.account");
        context.sendBroadcast(intent);
    }
    public void callLoginOutV2(Context context,String uid,final VerifyListener listener) {
    	try{
    		// A newer account app handles logout through AssistActivity task 224, and the result
    		// reaches the listener through the map. An older or absent app gets a local core
    		// logout, with onSucess(null) reported at once on the calling thread.
    		if(isSSUIAccountLargerThan3_1_1(context)){
    			LogUtil.i("isSSUIAccountSupport");
    			GioneeAccountBaseListenerMap.put(224,listener);
    			Intent intent = new Intent(context,AssistActivity.class);
    			intent.putExtra("task",224);
    			if (!(context instanceof Activity)) {
    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			}
    			context.startActivity(intent);
    			GioneeAccountBaseListenerMap.put(224,listener);
    		}else{
    			GioneeCoreAccount.getInstance().logout();
    			listener.onSucess(null);
    		}
    	}catch(Exception e){
    		LogUtil.e("e");
    	}
    }
    /*兼容处理*/
    public void loginV2(final Context ctx,final String appid,final LoginResultListener listener){
        // When the account app is installed, login goes through it. Otherwise the main account is
        // logged in by the embedded SDK.
        if(isSSUIAccountInstalled(ctx)){
            login(ctx,appid,listener);
        }else{
            loginMainAccount(ctx, appid, listener);
        }
    }
    /**
     * Static version gate. Example: versionCode 2003010900 gives false and 2003010901 gives true.
     * If the package lookup throws, for instance when the app is absent, the initial true is
     * returned.
     */
    public static boolean isSupportLogout(Context ctx){
        boolean isLargerThan = true;
        try {
            PackageInfo info =  ctx.getPackageManager().getPackageInfo("com.evbeto.account", 0);
            int versionCode = info.versionCode;
            LogUtil.i("com.evbeto.account","versionCode="+versionCode);
            if(versionCode <= 2003010900){
                isLargerThan = false;
            }else{
                isLargerThan = true;
            }
        } catch (Exception e) {
            LogUtil.i("没有账号");
        }
        return isLargerThan;
    }

    /**
     * Static, so it is shared by all instances. The non-channel entry points reset it to "", and
     * the channel overload of authenticationGameHall overwrites it.
     */
    private static String mChannel = "";



    /**
     * Test switch. Once setSSUIAccountAPKInstalledFalse sets it, nothing in this class clears it
     * again.
     */
    public static Boolean mTestIsAccountApkNotInstalled = false;
    public static void setSSUIAccountAPKInstalledFalse(){
        mTestIsAccountApkNotInstalled = true;
    }

    /**
     * 防盗验证
     */
    public void verifyAntiStolen(final Context context,final VerifyListener verifyListener) {
        // Registered under 11002 before AssistActivity starts with the same task code, so the
        // result can be routed back to this listener.
        GioneeAccountBaseListenerMap.put(11002, verifyListener);
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 11002);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 清除防盗状态属性
     * @param context
     * @return 不支持TEE时返回0
     */
    public int clearAntiStolenOpenStatus(Context context) {
        // Skips the TEE call when TEE is unsupported and returns 0; otherwise the value comes
        // straight from AntAccTeeUtil.
        if(!isTeeSupport()){
            LogUtil.w("isTeeSupport false");
            return 0;
        }
        int status = AntAccTeeUtil.clearAccAntInfo(context);
        return status;
    }

    public void uploadPotrait(Context ctx,Bitmap potrait,SSUIAccResultListener amiAccResultListener){
        // Runs asynchronously; the outcome is reported only through the listener.
        new UploadPotraitTask(ctx, amiAccResultListener, potrait).execute();
    }
    public void getRecoveredPhoneNumber(final Context context,final SSUIAccResultListener resultListener) {
        // Without TEE support, onError is called synchronously on the caller's thread. Otherwise
        // the record is read on a worker thread and the result is posted to the main looper.
        if(!isTeeSupport()){
            LogUtil.w("isTeeSupport false");
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setMsg("isTeeSupport false");
            resultListener.onError(errorInfo);
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AccProtect accProtect = AntAccTeeUtil
                                .readAccInfo(context);
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A null record is reported as an error rather than as a null
                                // phone number.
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
    }
    /**
     * Reads the anti-theft provider's "status" column on a worker thread. Every outcome is posted
     * to the main looper.
     */
    public void isAntiStolenOpen(final Context context,final SSUIAccResultListener resultListener){
        //为了方便代码阅读请勿移动try/catch/finally块代码的顺序
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    Uri uri = Uri
                            .parse("content://com.obtatec.anti.stolen/antiStolenStatus");
                    cursor = mContext.getContentResolver().query(uri,
                            null, null, null,
                            null);
                    cursor.moveToFirst();
                    String antiStolenStatus = cursor.getString(cursor
                            .getColumnIndex("status"));
                    // Only the exact string "1" means on. Any other value, including null, gives
                    // onComplete(false).
                    if("1".equals(antiStolenStatus)){
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                resultListener.onComplete(true);
                            }
                        });
                    }else{
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                resultListener.onComplete(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e("ssuiAccountSDK", e.toString());
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Failures pass a null ErrorInfo, so the listener's onError must
                            // accept null.
                            resultListener.onError(null);
                        }
                    });
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }
    /**
     * Static, so it changes the setting for every instance.
     */
    public static void setEnv(boolean isProEnv){
        PRO_ENV = isProEnv;
    }
    /**
     * 判断代码是否运行在主线程里面
     */
    public boolean isMainThread(){
        // Looper.myLooper() is null on a thread without a looper, which makes the comparison false
        // there.
        Boolean isMainThread =  Looper.getMainLooper() == Looper.myLooper();
        return isMainThread;
    }
    /**
     * Dispatches on the request flags. isLoginMainAccount wins outright. Otherwise, with
     * showAuth=false, showLoginIfUnlogin=true, priorGameHall=false and an empty channel, the call
     * goes to authenticationV2; with priorGameHall=true it goes to the game-hall path.
     */
    public void authentication(Context ctx,RequestAuthenticationVo requestAuthenticationVo,final LoginResultListener listener){
        String channel = requestAuthenticationVo.getChannel();
        String appId = requestAuthenticationVo.getAppid();
        boolean isShowAuthenticationActivity = requestAuthenticationVo.isShowAuthenticationActivity();
        boolean isShowLoginActivityIfAccountUnlogin = requestAuthenticationVo.isShowLoginActivityIfAccountUnlogin();
        boolean isShowLoginingLayout = requestAuthenticationVo.isShowLoginingLayout();
        boolean isPriorGameHallAccount = requestAuthenticationVo.isPriorGameHallAccount();
        boolean isLoginMainAccount =  requestAuthenticationVo.isLoginMainAccount();
        if(isLoginMainAccount){
            if(isShowLoginingLayout){
                loginMainAccountV2(ctx, appId, listener);
            }else{
                loginMainAccount(ctx, appId, listener);
            }
        }else if(isShowAuthenticationActivity && isShowLoginActivityIfAccountUnlogin  ){//调渠道游戏情况
            // A non-empty channel sends even the plain authentication case through the game-hall
            // path.
            if(TextUtils.isEmpty(channel)){//不调渠道游戏
                authentication(ctx, appId, listener,isShowLoginingLayout);
            }else{//调渠道游戏
                authenticationGameHall(ctx, appId, listener, isShowLoginingLayout, channel);
            }
        }else if(!isShowAuthenticationActivity && isShowLoginActivityIfAccountUnlogin && !isPriorGameHallAccount){//使用account不使用渠道
            if(TextUtils.isEmpty(channel)){
                authenticationV2(ctx, appId, listener, isShowLoginingLayout);
            }else{
                authenticationGameHall(ctx, appId, listener, isShowLoginingLayout, channel);
            }
        }else if(!isShowAuthenticationActivity && isShowLoginActivityIfAccountUnlogin && isPriorGameHallAccount){//使用渠道不使用account
            authenticationGameHall(ctx, appId, listener, isShowLoginingLayout, channel);
        }else if(!isShowAuthenticationActivity && !isShowLoginActivityIfAccountUnlogin && isPriorGameHallAccount){//渠道游戏单机模式
            authenticationForStandalone(ctx, appId, listener, isShowLoginingLayout, channel);
        }else{
            // Any other flag combination, such as showAuth=true with showLoginIfUnlogin=false,
            // throws on the calling thread instead of reporting through the listener.
            throw new RuntimeException("传的参数不对，请核对文档或联系QQ10000000咨询");
        }
    }
    public void authenticate(String appid,Activity ctx, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName("com.evbeto.account", "com.evbeto.account.activity.AuthenticationActivity");
        // The app id is inserted verbatim between quotes; for example, 123 gives {"tel_no":"123"}.
        String account = "{\"tel_no\":" + "\"" + appid+ "\""+"}";
        intent.putExtra("account",account);
        ctx.startActivityForResult(intent, requestCode);
    }
    public void authentication(Context ctx,String appId,LoginResultListener listener,boolean isShowLoginingLayout){
        // Resets the shared channel before choosing the account-app or local path, so a channel
        // left by an earlier game-hall call does not carry over.
        mChannel = "";
        if(isSSUIAccountSupport(ctx)){
            accountAuthorization(ctx, appId,listener,isShowLoginingLayout);
        }else{
            localAuthorization(ctx,appId,listener,isShowLoginingLayout);
        }
    }
    /**
     * Never shows a login screen. An unlogged user gets onError(91021), a failed check gets an
     * ErrorInfo with 91019, and a logged-in user gets the last token for appId.
     */
    public void authenticationHideLogin(final Context ctx,final String appId,final LoginResultListener listener){
        mAppId = appId;
        isAccountLoginByAppid(ctx, appId, new IsLoginedListener() {
            @Override
            public void onUnLogin() {
                listener.onError(91021);
            }

            @Override
            public void onLogin() {
                // The token task receives the static mContext, not the ctx argument.
                new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
            }

            @Override
            public void onError(Object o) {
                ErrorInfo errorInfo = new ErrorInfo(91019);
                listener.onError(errorInfo);
            }
        });
    }
    /**
     * Falls back in three steps: account-app V2, then account-app V1 with only the token app id,
     * then local V2. It leaves mChannel as the caller set it.
     */
    public void authenticationV2(Context ctx,String accountAppId,String tokenAppId,LoginResultListener listener,boolean isShowLoginingLayout){
        if(isSSUIAccountSupport(ctx)){
            if(isSupportAuthenticationV2(ctx)){
                LogUtil.i("accountAuthorizationV2");
                accountAuthorizationV2(ctx, accountAppId, tokenAppId, listener, isShowLoginingLayout);
            }else{
                LogUtil.i("authentication");
                authentication(ctx, tokenAppId, listener, isShowLoginingLayout);
            }
        }else{
            LogUtil.i("localAuthorizationV2");
            localAuthorizationV2(ctx, tokenAppId, listener, isShowLoginingLayout);
        }
    }
    /**
     * Resets the channel and passes "" as the account app id, so only the token app id is
     * meaningful here.
     */
    public void authenticationV2(Context ctx,String appId,LoginResultListener listener,boolean isShowLoginingLayout){
        mChannel = "";
        if(isSSUIAccountSupport(ctx)){
            if(isSupportAuthenticationV2(ctx)){
                accountAuthorizationV2(ctx, "", appId, listener, isShowLoginingLayout);
            }else{
                authentication(ctx,appId,listener,isShowLoginingLayout);
            }
        }else{
            localAuthorizationV2(ctx, appId, listener, isShowLoginingLayout);
        }
    }
    public void authenticationGameHall(Context ctx,String appId,LoginResultListener listener,boolean isShowLoginingLayout){
        mChannel = "";
        // The game hall's app id becomes the account app id, and the caller's appId is used as the
        // token app id.
        authenticationV2(ctx, getGameHallAppid(), appId, listener, isShowLoginingLayout);
    }
    public void authenticationGameHall(Context ctx,String appId,LoginResultListener listener,boolean isShowLoginingLayout,String channel){
        // Stores the channel before delegating. The five-argument authenticationV2 does not reset
        // it, so the value is still in mChannel during that call.
        mChannel = channel;
        authenticationV2(ctx, getGameHallAppid(), appId, listener, isShowLoginingLayout);
    }
}
