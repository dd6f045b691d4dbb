package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.listener.BindPhoneListener;
import com.obtatec.account.sdk.itf.listener.ChangeBindedAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.task.potrait.GetCurrentPortraitTask;
import com.obtatec.account.sdk.itf.task.potrait.LocalGetCurrentPortraitTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.task.token.LocalGetAppIdTokenByLastLoginedAccountTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Phone;
import com.obtatec.account.sdk.itf.vo.request.RequestLoginVo;

import java.util.HashMap;

public class GioneeAccount {
    /**
     * Shared across all instances and keyed by the same number sent as the "task" extra, so the
     * result can be routed back to its caller. Each code holds one listener, and a later request
     * with the same code replaces the earlier one.
     */
    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();
    private String mAppId;    

    /**
     * Every background thread here posts through mContext's main looper, so this must be set
     * before any of these methods run.
     */
    public static Context mContext;
    // 服务器环境，暂时只分为正式环境和非正式环境。这里设置为false即为非正式环境。
    private static Boolean PRO_ENV = true;

    /**
     * Written by authenticationForStandalone and read when the local token is fetched without a
     * login screen.
     */
    private static String mChannel = "";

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
                        // The current account is returned directly only when both name and id are
                        // present and the id differs from info's. Otherwise the user is sent to
                        // pick or log into another account. info.getUid() must not be null here.
                        if (!TextUtils.isEmpty(tn) && !TextUtils.isEmpty(uid) && !info.getUid().equals(uid)) {
                            // Account lookups run off the main thread, but the listener is always
                            // called back on the main thread.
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
    
    private void getNewAmigoAccountInfoForChangeAccount(Context context, GetAmigoAccountInfoListener listener) {
        try {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 228);
            intent.putExtra("allow_new_account_login", true);
            intent.putExtra("task_info", 102);
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The listener is registered only after startActivity returns. If launching throws,
            // nothing is stored and the caller gets the exception through onCancel.
            GioneeAccountBaseListenerMap.put(228, listener);
        } catch (Exception e) {
            listener.onCancel(e);
        }
    }

    public void changeMainAccount(Context context, LoginInfo info, final String appId, final LoginResultListener listener) {
        // With account app support, the current account must be verified before task 222. Without
        // it, task 223 is launched straight away.
        if (isAmigoAccountSupport(context)) {
            final Context context2 = context;
            verify(context, info, new VerifyListener() {

                @Override
                public void onSucess(Object arg0) {
                    // The listener is registered before the launch, so it is already in the map
                    // when AssistActivity looks it up.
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

    public void getAmigoAccountInfoForFP(final Context context, final GetAmigoAccountInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A logged-in account with phone or email info is verified before being returned,
                // and fingerprint binding is marked only after verification succeeds.
                if (isAccountLogin()) {
                    final LoginInfo info = getPhoneOrEmailLoginInfo();
                    if (info != null) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                verify(context, info, new VerifyListener() {
                                    
                                    @Override
                                    public void onSucess(Object obj) {
                                        // Marked before the listener runs, so the listener sees
                                        // the binding already set.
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
                                // The account is logged in but has no phone or email login info,
                                // so task 107 is shown instead of verifying.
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
                            // Task 106 is used when no account is logged in at all.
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
    
    public void loginAccountForFP(final Context context, final GetAmigoAccountInfoListener listener) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                // When already logged in, the name and id are returned without verification.
                // Otherwise this falls through to the fingerprint account flow.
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
                            // Runs on the main thread and starts its own background lookup.
                            getAmigoAccountInfoForFP(context, listener);
                        }
                    });
                }
            }
        }).start();
    }
    
    public void changeAccountForFP(final Context context, final LoginInfo info,
            final ChangeBindedAmigoAccountInfoListener listener) {
        // This behaves exactly like changeBindedAmigoAccountInfo.
        changeBindedAmigoAccountInfo(context, info, listener);
    }
    
    /**
     * True only when an account is logged in and either its name from the account app or its email
     * name is non-empty.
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
        // mAppId is overwritten on every token or login call, so it holds the most recent
        // request's appId.
        mAppId = appId;
        
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isAccountLogin()) {

                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            // The token task is created and executed on the main thread.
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
        // Without a channel, an empty string is stored in mChannel.
        authenticationForStandalone(context, appId, listener, showLoginLayout,"");
    }

    public void authenticationForStandalone(final Context context, final String appId,
            final LoginResultListener listener, final boolean showLoginLayout, String channel){
        LogUtil.i("showLoginLayout:"+showLoginLayout);
        // This is stored statically, so a later call with another channel overwrites it for every
        // instance.
        mChannel = channel;
        // Both paths use the game hall app id for the account and the caller's appId for the
        // token.
        if(showLoginLayout){
            authenticationV2(context,getGameHallAppid(),appId,listener,false);
        }else{
            authenticationHideLoginLayoutV2(context, getGameHallAppid(), appId, listener, false);
        }
    }

    public String getGameHallAppid(){
          // PRO_ENV chooses between the production and test app ids.
          return PRO_ENV ? "YOUR_GAME_HALL_APP_ID"
                        : "YOUR_GAME_HALL_TEST_APP_ID";
    }

    private void authenticationHideLoginLayoutV2(final Context context,
            final String accountAppId, final String tokenAppId,
            final LoginResultListener listener, final boolean showLoginLayout){
        // This tries the account app's V2 interface first, then its older interface, and falls
        // back to the local account store when the app is not supported.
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

    public void login(Context context, String appId, LoginResultListener listener) {
        RequestLoginVo vo = new RequestLoginVo();
        vo.setRequestID(102);
        vo.setAppid(appId);
        // A token is requested only when an appId is given. An empty or null appId asks for login
        // alone.
        if(TextUtils.isEmpty(appId)){
            vo.setGetToken(false);
        }else{
            vo.setGetToken(true);
        }
        login(context, vo, listener);
    }
    
    private void loginPrivate(final Context context, final RequestLoginVo requestLoginVo,
            final LoginResultListener listener) {
        mAppId = requestLoginVo.getAppid();
        
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean isAccountLogin = isAccountLogin();
                boolean isTnLogin = isTnLogin();
                // Three cases: logged in with tn, logged in without tn (which needs binding
                // first), and not logged in.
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
                                // setFlags replaces any flags already on the intent. The intent is
                                // fresh here, so only NEW_TASK is set.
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
                                            // After binding succeeds, login is retried from the
                                            // start so the account state is checked again.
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
                            // This branch casts the context to Activity and uses the request ID as
                            // the startActivityForResult request code, so it only works when the
                            // caller passes an Activity.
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
    
    public void getCurrentPortrait(Context context, AmiAccResultListener listener){
        if (isAmigoAccountInstalled(context)) {
            // The empty string argument carries no data. The source of the portrait depends only
            // on whether the account app is installed.
            new GetCurrentPortraitTask(listener, context).execute("");
        } else {
            new LocalGetCurrentPortraitTask(listener, context).execute("");
        }
    }
    
    
    public void loginMainAccount(final Context context, String appId, final LoginResultListener listener) {
        mAppId = appId;
        // An empty appId means no token is wanted, so only the main account's name and id are
        // returned.
        if (TextUtils.isEmpty(appId)) {
            getMainAccountInfo(context, listener);
        } else if (isAmigoAccountSupport(context)) {
            login(context, appId, listener);
        } else {
            if (isLocalAccountLogin()) {
                // A local account is already logged in, so the token is fetched directly and no
                // activity is shown.
                new LocalGetMainAccountGioneeTokenTaskV2(listener, mContext).execute(appId);
                
                // Returning here keeps the login screen below from also opening.
                return;
            }
            GioneeAccountBaseListenerMap.put(223, listener);
            
            Intent intent = new Intent(context, AssistActivity.class);
            // NEW_TASK is added here even when the context is an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("task", 223);
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        }
    }
    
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
                        // A tn login gets the main-account screen 229. A non-tn login must bind
                        // first, through 101.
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
                                    // NEW_TASK is set here even when the context is an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("task", 101);
                                    context.startActivity(intent);
                                    GioneeAccountBaseListenerMap.put(101
                                            , new BindPhoneListener() {
                                                @Override
                                                public void onSucess(Object arg0) {
                                                    // After binding, this goes through the normal login
                                                    // with the same appId.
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
                                // Not logged in. Login is started on the main thread, where it
                                // launches its own UI.
                                login(context, appId, listener);
                            }
                            
                        });
                        
                    }
                }
            }).start();
        } else {
            // Without the account app, a logged-in local account gets task 229, and anyone else
            // gets the login flow under 223.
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
                // The local main account is reported as a Phone holding its name and user id, with
                // no UI.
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
        // The order matters. An account already logged in for this appId goes straight through,
        // any other logged-in appId gets screen 210, and otherwise the user must log in with 221.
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
    
    private void localAuthorizationV2(final Context context, final String appId,
            final LoginResultListener listener, final boolean showLoginLayout) {

        // Unlike localAuthorization, any logged-in appId is enough to continue.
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

    private void localAuthorizationHideLoginLayoutV2(final Context context,
            final String appId, final LoginResultListener listener, final boolean showLoginLayout){
        // In this hide-login path no screen is ever opened. Without a logged-in appId, the caller
        // gets error 91021 synchronously.
        if (GioneeCoreAccount.getInstance().hasAppidLogined()) {
            // The channel stored by authenticationForStandalone is passed along with the appId.
            new LocalGetAppIdTokenByLastLoginedAccountTask(listener, mContext).execute(appId,mChannel);
        } else {
            // This error is delivered on the caller's thread, not posted to the main looper.
            listener.onError(new ErrorInfo(91021,"account is unlogin"));
        }
    }
}
