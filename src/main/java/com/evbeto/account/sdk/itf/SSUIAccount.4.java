/*
 * Provides the entry points for account login, token retrieval, account switching,
 * fingerprint-related account lookup and portrait loading. Each call either answers straight from
 * account state or starts AssistActivity with an integer "task" extra. In the second case it also
 * stores the caller's listener in the static GioneeAccountBaseListenerMap under that same integer,
 * so the activity side can find it. Most methods read account state on a new thread and post
 * results or activity starts back through a Handler on mContext's main looper. Calls then branch
 * on isSSUIAccountSupport, which picks between the web account flow and the local
 * GioneeCoreAccount flow. The static mContext must be set before any method that builds such a
 * Handler or token task.
 */
package com.evbeto.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.evbeto.account.sdk.activity.AssistActivity;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.BindPhoneListener;
import com.evbeto.account.sdk.itf.listener.ChangeBindedSSUIAccountInfoListener;
import com.evbeto.account.sdk.itf.listener.GetSSUIAccountInfoListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.listener.SSUITokenListener;
import com.evbeto.account.sdk.itf.listener.VerifyListener;
import com.evbeto.account.sdk.itf.task.potrait.GetCurrentPortraitTask;
import com.evbeto.account.sdk.itf.task.potrait.LocalGetCurrentPortraitTask;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenTask;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenTaskV2;
import com.evbeto.account.sdk.itf.task.token.LocalGetAppIdTokenByLastLoginedAccountTask;
import com.evbeto.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTaskV2;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.vo.ErrorInfo;
import com.evbeto.account.sdk.itf.vo.LoginInfo;
import com.evbeto.account.sdk.itf.vo.Phone;
import com.evbeto.account.sdk.itf.vo.request.RequestLoginVo;

import java.util.HashMap;

public class SSUIAccount {
    /**
     * Shared by every instance. The worker-thread methods build their main-looper Handlers from
     * it, and the token tasks receive it instead of the caller's context, so it must hold a
     * context before those calls run.
     */
    public static Context mContext;

    /**
     * Holds the listeners waiting for AssistActivity, keyed by the integer sent as the intent's
     * "task" extra. HashMap.put replaces any listener already stored under that key, so if two
     * flows use one task value, only the later listener stays registered.
     */
    public static HashMap<Integer, SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, SSUIAccountBaseListener>();

    /**
     * Chooses which of the two ids getGameHallAppid returns: true selects the production id, false
     * the test id.
     */
    private static Boolean PRO_ENV = true;
    /**
     * Channel given to the most recent authenticationForStandalone call; the four-argument
     * overload sets it to "". Because it is static, it is shared by all instances.
     * localAuthorizationHideLoginLayoutV2 passes it, together with the app id, to the token task.
     */
    private static String mChannel = "";

    /**
     * Records the app id from the most recent getGioneeToken, loginPrivate, loginMainAccount or
     * loginMainAccountV2 call on this instance.
     */
    private String mAppId;

    /**
     * 获取新的账号的信息，只获取不绑定，用于更换绑定帐号
     * @param context
     * @param info
     * @param listener
     */
    public void changeBindedSSUIAccountInfo(final Context context, final LoginInfo info, final ChangeBindedSSUIAccountInfoListener listener) {
        // Verification comes first. Only a successful verify goes on to read the current account;
        // a cancelled verify is reported as onCancel(null), and the object verify supplies is
        // dropped.
        verifyForChangeAccount(context, info, new VerifyListener() {

            @Override
            public void onSucess(Object t) {
                // The uid and username are read on a new thread, and every success-path result is
                // posted back to the main looper. As a result, the listener's onComplete always
                // runs on the main thread here.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        final String uid = getUserId();
                        final String tn = getUsername();
                        // Only when both the current uid and username are non-empty is the current
                        // account compared with info. If either is empty, the flow falls through
                        // to the AssistActivity account picker below.
                        if (!TextUtils.isEmpty(tn) && !TextUtils.isEmpty(uid)) {
                            // info.getUid() must not be null here. Example: info uid "1001" with
                            // current uid "1001" means no change happened, so the picker is
                            // launched to fetch a different account. With current uid "2002", that
                            // uid and its name are returned directly.
                            if (info.getUid().equals(uid)) {//如果新帐号和老的重复，就去拉取一次账号
                                new Handler(mContext.getMainLooper()).post(new Runnable() {

                                    @Override
                                    public void run() {
                                        getNewSSUIAccountInfoForChangeAccount(context, new GetSSUIAccountInfoListener() {
                                            
                                            @Override
                                            public void onCancel(Object cancel) {
                                                listener.onCancel(null);
                                            }
                                            
                                            @Override
                                            public void onComplete(Object getInfo) {
                                                listener.onComplete(getInfo);
                                            }
                                        });
                                    }
                                });
                            } else {
                                new Handler(mContext.getMainLooper()).post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Built from the values captured on the worker thread;
                                        // they are not read again on the main thread.
                                        LoginInfo loginInfo = new LoginInfo();
                                        loginInfo.setUid(uid);
                                        loginInfo.setName(tn);
                                        listener.onComplete(loginInfo);
                                    }
                                });
                            }
                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    // Same picker flow as the duplicate-uid case, used when the
                                    // current account's uid or name is missing.
                                    getNewSSUIAccountInfoForChangeAccount(context, new GetSSUIAccountInfoListener() {
                                        
                                        @Override
                                        public void onCancel(Object cancel) {
                                            listener.onCancel(null);
                                        }
                                        
                                        @Override
                                        public void onComplete(Object getInfo) {
                                            listener.onComplete(getInfo);
                                        }
                                    });
                                }
                            });
                        }

                    }
                }).start();
            }

            @Override
            public void onCancel(Object user) {
                listener.onCancel(null);
            }
        });
    }

    /**
     * Starts AssistActivity with task 228, allows a new account login, and passes "task_info" 102.
     * If building or starting the intent throws, the listener receives onCancel with the exception
     * instead of a result.
     */
    private void getNewSSUIAccountInfoForChangeAccount(Context context, GetSSUIAccountInfoListener getInfoListener) {
        try {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 228);
            intent.putExtra("allow_new_account_login", true);
            intent.putExtra("task_info", 102);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the start. The same check appears before each startActivity below.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // Registration happens after startActivity and inside the try. If the start throws,
            // the listener is never stored and is only told through onCancel.
            GioneeAccountBaseListenerMap.put(228, getInfoListener);
        } catch (Exception e) {
            getInfoListener.onCancel(e);
        }

    }

    /**直接切换账号*/
    public void changeMainAccount(final Context context, LoginInfo info, final String appId, final LoginResultListener listener) {
        // Two paths. When supported, the account is verified first, then task 222 runs with
        // new-account login allowed. Otherwise task 223 starts at once, with no verification and
        // no use of info.
        if (isSSUIAccountSupport(context)) {
            verify(context, info, new VerifyListener() {

                @Override
                public void onSucess(Object object) {
                    // The listener is stored before the activity starts, so it is already in the
                    // map when AssistActivity looks for it.
                    GioneeAccountBaseListenerMap.put(222, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task", 222);
                    intent.putExtra("app_id", appId);
                    intent.putExtra("allow_new_account_login", true);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                @Override
                public void onCancel(Object object) {
                    // The verify result object is discarded; the caller always gets
                    // onCancel(null).
                    listener.onCancel(null);
                }
            });
        } else {//如果账号不支持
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
     * 获取账号的登录信息；作用是进行指纹相关的流程
     * @param context
     * @param listener
     */
    public void getSSUIAccountInfoForFP(final Context context, final GetSSUIAccountInfoListener listener) {
        // Login state is checked on a new thread, giving three outcomes. Logged in with phone or
        // email info: verify, then complete with that info. Logged in without it: task 107. Not
        // logged in: task 106. Every UI step is posted to the main looper.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isAccountLogin()) {
                    final LoginInfo info = getPhoneOrEmailLoginInfo();
                    // A null info from getPhoneOrEmailLoginInfo is what sends the flow to task 107
                    // instead of verification.
                    if (info != null) {//如果之前绑定过手机号；就去调用验证码的流程
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                verify(context, info, new VerifyListener() {

                                    @Override
                                    public void onSucess(Object t) {
                                        // setFingerPrintBinded runs before onComplete, so it has
                                        // already happened when the listener is told, and it does
                                        // not depend on the listener returning normally.
                                        setFingerPrintBinded();
                                        listener.onComplete(info);
                                    }

                                    @Override
                                    public void onCancel(Object user) {
                                        listener.onCancel(null);
                                    }
                                });
                            }
                        });
                    } else {//如果没有绑定过手机号；就去绑定/换绑手机号
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task", 107);
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                // Stored after startActivity, unlike the token and login flows,
                                // which store the listener first.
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
     * 不区分手机号和邮箱；已登录则直接返回账号信息，否则走指纹的获取流程
     * @param context
     * @param listener
     */
    public void loginAccountForFP(final Context context, final GetSSUIAccountInfoListener listener) {
        // When an account is logged in, its name and uid are returned without any verification.
        // Otherwise the work passes to getSSUIAccountInfoForFP, which checks the login state again
        // on its own thread before choosing its outcome.
        new Thread(new Runnable() {

            @Override
            public void run() {

                if (isAccountLogin()) {
                    // Read on the worker thread; the posted Runnable only packs these captured
                    // values into a LoginInfo.
                    final String tn = getUsername();
                    final String uid = getUserId();
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setName(tn);
                            loginInfo.setUid(uid);
                            listener.onComplete(loginInfo);
                        }
                    });

                } else {

                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            // Posted to the main looper, although getSSUIAccountInfoForFP starts
                            // its own worker thread anyway.
                            getSSUIAccountInfoForFP(context, listener);
                        }
                    });

                }

            }
        }).start();      

    }

    /**
     * Same behaviour as changeBindedSSUIAccountInfo, which it calls directly with the same
     * arguments.
     */
    public void changeAccountForFP(Context context, LoginInfo loginInfo, ChangeBindedSSUIAccountInfoListener listener) {
        changeBindedSSUIAccountInfo(context, loginInfo, listener);
    }

    /**
     * 判断是否有密码帐号登录
     */
    public boolean hasCleartextPdAccountLogin() {
        // Returns true only when an account is logged in and at least one of the tn from the
        // account apk or the email name is non-empty. Example: logged in with an empty tn and a
        // non-empty email name gives true. Not logged in gives false, whatever the other values
        // are.
        boolean hasCleartextPdAccountLogin = false;
        if (isAccountLogin()) {
            if (TextUtils.isEmpty(getTnFromSSUIAccountApk()) && TextUtils.isEmpty(getEmailname())) {
                hasCleartextPdAccountLogin = false;
            } else {
                hasCleartextPdAccountLogin = true;
            }
        }
        return hasCleartextPdAccountLogin;
    }

    /**
     * When logged in, GetSSUITokenTask fetches the token for appId. Otherwise task 105 starts with
     * the app id so the user can log in first. Both branches are posted to the main looper from
     * the worker thread.
     */
    public void getGioneeToken(final Context context, final String appId, final SSUITokenListener listener) {
        mAppId = appId;
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isAccountLogin()) {
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            // The task is built and executed on the main thread and receives the
                            // static mContext, not the context passed by the caller.
                            new GetSSUITokenTask(listener, mContext).execute(appId);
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
     * Same as the five-argument overload with an empty channel, so it also resets mChannel to "".
     */
    public void authenticationForStandalone(final Context context, final String tokenAppId,
            final LoginResultListener listener, boolean showLoginLayout) {
        authenticationForStandalone(context, tokenAppId, listener, showLoginLayout, "");
    }

    public void authenticationForStandalone(final Context context, final String tokenAppId,
            final LoginResultListener listener, boolean showLoginLayout, String channel) {
        LogUtil.i("showLoginLayout:" + showLoginLayout);
        // Written before either branch runs. Because the field is static, this channel stays in
        // effect for later hide-login token requests from every instance.
        mChannel = channel;
        // Both branches pass the game hall id as the account app id, tokenAppId as the token app
        // id, and false for showLoginingLayout. showLoginLayout only decides whether
        // authenticationV2 or the hidden-layout path handles the request.
        if (showLoginLayout) {
            authenticationV2(context, getGameHallAppid(), tokenAppId, listener, false);
        } else {
            authenticationHideLoginLayoutV2(context, getGameHallAppid(), tokenAppId, listener, false);
        }
    }

    /**
     * Returns the production game hall app id when PRO_ENV is true, and the test one otherwise.
     */
    public String getGameHallAppid() {
        if(PRO_ENV){
            return "YOUR_GAME_HALL_APP_ID";
        }
        return "YOUR_GAME_HALL_TEST_APP_ID";
    }

    private void authenticationHideLoginLayoutV2(final Context context, final String accountAppId, final String tokenAppId,
            final LoginResultListener listener, final boolean showLoginingLayout) {
        // Three outcomes. Supported with V2 support goes to accountAuthorizationHideLoginV2.
        // Supported without V2 goes to authenticationHideLogin, which receives only tokenAppId.
        // Unsupported goes to the local core-account path.
        if (isSSUIAccountSupport(context)) {//如果支持web账号
            if (isSupportAuthenticationV2(context)) {
                LogUtil.i("accountAuthorizationHideLoginV2");
                accountAuthorizationHideLoginV2(context, accountAppId, tokenAppId, listener, false);
            } else {
                LogUtil.i("不支持V2版本,用旧的接口");
                authenticationHideLogin(context, tokenAppId, listener);
            }

        } else {//如果账号不支持
            LogUtil.i("localAuthorizationHideLoginLayoutV2");
            localAuthorizationHideLoginLayoutV2(context, tokenAppId, listener, false);
        }
    }

    /**
     * Wraps the plain arguments in a RequestLoginVo with request id 102 and hands it to the
     * RequestLoginVo overload of login. A token is requested only for a non-empty appid:
     * TextUtils.isEmpty treats both null and "" as empty, so those give getToken false, while
     * "abc" gives true.
     */
    public void login(Context context, String appid, LoginResultListener listener) {
        RequestLoginVo requestLoginVo = new RequestLoginVo();
        requestLoginVo.setRequestID(102);
        requestLoginVo.setAppid(appid);
        if (TextUtils.isEmpty(appid)) {
            requestLoginVo.setGetToken(false);
        } else {
            requestLoginVo.setGetToken(true);
        }
        login(context, requestLoginVo, listener);
    }
    
    /**
     * 带有回调的登录：已登录则获取token，未绑定手机号则先绑定，未登录则拉起登录界面
     * @param context
     * @param requestLoginVo
     * @param listener
     */
    private void loginPrivate(final Context context, final RequestLoginVo requestLoginVo, final LoginResultListener listener) {
        // The bind-phone success callback below calls the public login(context, requestLoginVo,
        // listener) overload, not this method. That makes a bound account go through the whole
        // login entry again.
        mAppId = requestLoginVo.getAppid();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Both flags are read once on the worker thread. The three branches cover every
                // combination: logged in with tn, logged in without tn, and not logged in.
                boolean isLogin = isAccountLogin();
                boolean isTnLogin = isTnLogin();
                if (isLogin && isTnLogin) {
                    // Unlike the other branches, this token task is started from the worker thread
                    // itself rather than posted to the main looper.
                    new GetSSUITokenTaskV2(listener, mContext).execute(requestLoginVo.getAppid());
                } else if (isLogin && !isTnLogin) {
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent(context, AssistActivity.class);
                            if (!(context instanceof Activity)) {
                                // setFlags replaces all flags rather than adding one; on this new
                                // intent the result is the same as addFlags.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if (!TextUtils.isEmpty(requestLoginVo.getInfo())) {
                                intent.putExtra("info", requestLoginVo.getInfo());
                            }
                            intent.putExtra("task", 101);
                            context.startActivity(intent);
                            // Registered after startActivity under the same key as the task extra.
                            // A successful phone bind reruns login so the login state is checked
                            // again, and a cancel reaches the caller as onCancel(null).
                            GioneeAccountBaseListenerMap.put(101, new BindPhoneListener() {

                                @Override
                                public void onSucess(Object user) {
                                    login(context, requestLoginVo, listener);
                                }

                                @Override
                                public void onCancel(Object user) {
                                    listener.onCancel(null);
                                }
                            });
                        }
                    });
                } else if (!isLogin) {
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            // Registered before the intent is built. It is stored under 102
                            // whichever activity is started below, including the direct
                            // LoginActivity route.
                            GioneeAccountBaseListenerMap.put(102, listener);
                            Intent intent = new Intent();
                            intent.putExtra("task", 102);
                            intent.putExtra("LOGIN_ssui_account", true);
                            intent.putExtra("app_id", requestLoginVo.getAppid());
                            intent.putExtra("isShowSNSLogin", requestLoginVo.isShowSnsLogin());
                            intent.putExtra("getToken", requestLoginVo.isGetToken());
                            if (!TextUtils.isEmpty(requestLoginVo.getInfo())) {
                                intent.putExtra("info", requestLoginVo.getInfo());
                            }
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // With isNoAssistActivity set, the intent targets the account
                            // package's LoginActivity directly and uses startActivityForResult
                            // with the request id. The result then comes back through the calling
                            // activity's onActivityResult. Here context must be an Activity, or
                            // the cast throws ClassCastException.
                            if (requestLoginVo.isNoAssistActivity()) {
                                intent.setClassName("com.evbeto.account", "com.evbeto.account.activity.LoginActivity");
                                ((Activity) context).startActivityForResult(intent, requestLoginVo.getRequestID());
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
    
    
    public void getCurrentPortrait(Context ctx, SSUIAccResultListener getInfoListener) {
        // Chooses GetCurrentPortraitTask when the account apk is installed, and
        // LocalGetCurrentPortraitTask otherwise; both receive the same listener and context.
        if (isSSUIAccountInstalled(ctx)) {
            new GetCurrentPortraitTask(getInfoListener, ctx).execute("");
        } else {
            new LocalGetCurrentPortraitTask(getInfoListener, ctx).execute("");
        }

    }

    /*=================main account===============================*/
    /**
     * 用于主账号登陆信息的获取，获取token
     * @param context
     * @param appId 传空则只获取账号信息，传有值则获取token
     * @param listener
     */
    public void loginMainAccount(final Context context, final String appId, final LoginResultListener listener) {
        mAppId = appId;
        // An empty or null appId fetches only the account info, through getMainAccountInfo, and no
        // token.
        if (TextUtils.isEmpty(appId)) {//如果是空
            getMainAccountInfo(context, listener);
        } else {
            // When supported, the request goes to the web login with the app id. Otherwise a
            // locally logged-in main account gets its token from
            // LocalGetMainAccountGioneeTokenTaskV2, and with no local login task 223 starts.
            if (isSSUIAccountSupport(context)) {//如果支持web账号
                login(context, appId, listener);
            } else {//如果账号不支持
                if(isLocalAccountLogin()) {
                    new LocalGetMainAccountGioneeTokenTaskV2(listener, mContext).execute(appId);
                } else {
                    GioneeAccountBaseListenerMap.put(223, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    // The new-task flag is added here whatever kind of context is passed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("task", 223);
                    intent.putExtra("app_id", appId);
                    context.startActivity(intent);
                }
            }
        }
    }
    /**
     * 主账号登录，未绑定手机号时先绑定手机号
     * @param context
     * @param appId 传空则只获取账号信息，传有值则获取token
     * @param listener
     */
    public void loginMainAccountV2(final Context context, final String appId, final LoginResultListener listener) {
        // Works like loginMainAccount, but in the supported case it checks on a worker thread
        // whether the logged-in account has a tn. With a tn it starts task 229. Without one it
        // binds a phone first through task 101 and then logs in. When no one is logged in it calls
        // login directly.
        mAppId = appId;
        if (TextUtils.isEmpty(appId)) {//如果是空
            getMainAccountInfo(context, listener);
        } else {
            if (isSSUIAccountSupport(context)) {//如果支持web账号
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (isAccountLogin()) {
                            if (isTnLogin()) {//说明已经是手机号登录了
                                new Handler(mContext.getMainLooper()).post(new Runnable() {

                                    @Override
                                    public void run() {
                                        GioneeAccountBaseListenerMap.put(229, listener);
                                        Intent intent = new Intent(context, AssistActivity.class);
                                        intent.putExtra("task", 229);
                                        // The web branch sends "gn_login_main_account", while the
                                        // local branch below sends "login_main_account" for the
                                        // same task 229.
                                        intent.putExtra("gn_login_main_account", true);
                                        if (!(context instanceof Activity)) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        intent.putExtra("app_id", appId);
                                        context.startActivity(intent);
                                    }
                                });
                            } else {//说明不是手机号登录
                                new Handler(mContext.getMainLooper()).post(new Runnable() {

                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(context, AssistActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("task", 101);
                                        context.startActivity(intent);
                                        // Stored after startActivity. A successful bind calls
                                        // login with the String app id, which builds a fresh
                                        // RequestLoginVo and checks the login state again.
                                        GioneeAccountBaseListenerMap.put(101, new BindPhoneListener() {

                                            @Override
                                            public void onSucess(Object user) {
                                                login(context, appId, listener);
                                            }

                                            @Override
                                            public void onCancel(Object user) {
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
                // Unsupported path. A local main-account login goes to task 229 with the app id;
                // otherwise task 223 starts so the user can log in.
                if(isLocalAccountLogin()) {
                    GioneeAccountBaseListenerMap.put(229, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task", 229);
                    intent.putExtra("login_main_account", true);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("app_id", appId);
                    context.startActivity(intent);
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
    }

    /**
     * Adapts the GetSSUIAccountInfoListener callbacks to LoginResultListener: onComplete becomes
     * onSucess, and onCancel passes its object through rather than null.
     */
    private void getMainAccountInfo(final Context context, final LoginResultListener listener) {
        if (isSSUIAccountSupport(context)) {//如果支持web账号
            getSSUIAccountInfo(context, new GetSSUIAccountInfoListener() {

                @Override
                public void onComplete(Object user) {
                    listener.onSucess(user);
                }

                @Override
                public void onCancel(Object user) {
                    listener.onCancel(user);
                }
            });
        } else {
            // Locally logged in: a Phone carrying the main account's tn and uid is returned at
            // once on the caller's thread, with no activity or worker thread. Otherwise task 222
            // starts and its listener is registered after startActivity.
            if(isLocalAccountLogin()) {
                Phone phone = new Phone();
                phone.setName(getMainAccountTn(context));
                phone.setUid(getMainAccountUserId(context));
                listener.onSucess(phone);
            } else {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("task", 222);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(222, listener);
            }

        }
    }
    /*=================main account===============================*/

    private void localAuthorization(final Context context, final String appId, final LoginResultListener listener, final boolean showLoginingLayout) {
        // The order of checks matters. An account logged in for this exact appId goes straight to
        // toLocalLoginingActivity. Otherwise any logged-in app id leads to task 210, and none at
        // all to task 221.
        if (GioneeCoreAccount.getInstance().isAccountLoginByAppid(appId)) {
            toLocalLoginingActivity(context, appId, listener, showLoginingLayout);
        } else {
            if (GioneeCoreAccount.getInstance().hasAppidLogined()) {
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
    }
    /**
     * Unlike localAuthorization, this version does not check for the specific appId: any logged-in
     * app id goes to toLocalLoginingActivity, and none leads to task 221.
     */
    private void localAuthorizationV2(final Context context, final String appId, final LoginResultListener listener, final boolean showLoginingLayout) {
        if (GioneeCoreAccount.getInstance().hasAppidLogined()) {
            toLocalLoginingActivity(context, appId, listener, showLoginingLayout);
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
     * Shows no UI. When any app id is logged in, the token comes from the last logged-in account
     * for appId and mChannel. Otherwise onError is called synchronously with code 91021 and the
     * message "account is unlogin".
     */
    private void localAuthorizationHideLoginLayoutV2(final Context context, final String appId, final LoginResultListener listener, final boolean showLoginingLayout) {
        if (GioneeCoreAccount.getInstance().hasAppidLogined()) {
            new LocalGetAppIdTokenByLastLoginedAccountTask(listener, mContext).execute(appId, mChannel);
        } else {
            ErrorInfo errorInfo = new ErrorInfo(91021, "account is unlogin");
            listener.onError(errorInfo);
        }
    }
}
