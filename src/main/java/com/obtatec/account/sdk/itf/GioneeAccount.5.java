package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.text.TextUtils;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.BindPhoneListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenByUidTask;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenForStandaloneTask;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetAppIdTokenByLastLoginedAccountTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.HashMap;

public class GioneeAccount {
    /**
     * Static and shared by every GioneeAccount instance. The token tasks and main-looper Handlers
     * below use it, not the context passed in, so it must be set before any of these methods run.
     */
    public static Context mContext;
    private String mAppId;
    //标识外部是否Amigo标准接入
    public static boolean mIsOnlyForGionee = true;
    /**
     * Listeners are keyed by the same integer sent to AssistActivity as the "task" extra, for
     * example 225, 226, 101, 209, 210 or 217. Each put replaces any listener still waiting under
     * that key, so two overlapping calls for one task keep only the later listener. The map is a
     * static, unsynchronized HashMap. It is written from main-looper posts and from the
     * IsLoginedListener callbacks.
     */
    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();
    /**
     * Stays "" until set. The V2 token paths treat empty as "no channel".
     */
    private static String mChannel = "";

    /**
     * A Boolean object, not a primitive. Assigning null to it would make the unboxing in the
     * checks below throw.
     */
    public static Boolean mTestIsAccountApkNotInstalled = false;

    private void toLocalLoginingActivity(Context context, String appId,
                                         final LoginResultListener listener, boolean showLoginingLayout) {
        if (showLoginingLayout) {
            // The listener is stored before startActivity, so it is already in the map when the
            // activity starts.
            GioneeAccountBaseListenerMap.put(225, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra("task", 225);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws. The same guard comes before every startActivity in this class.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
        } else {
            // Reached only when showLoginingLayout is false. A logged-in appId uses the
            // last-logined token task. Otherwise the token comes from the last logined account,
            // with mChannel also passed to the task.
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
                    // mChannel starts as "" and is passed as-is, so the task receives an empty
                    // string when no channel was set.
                    task.execute(appId, mChannel);
                }
            }
        }
    }

    /**
     * Any non-empty user id counts as a local login. Null and "" both count as not logged in.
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
        PackageInfo packageInfo = null;
        boolean isAmigoAccountInstall = false;

        // This test switch wins over the real package lookup, so while it is set the method
        // reports "not installed" even on a device that has the package.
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

            // Returns false whenever the lookup failed, because packageInfo stays null after the
            // caught exception.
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
                // If the package is missing, getPackageInfo throws, and the catch below returns
                // false before any comparison runs.
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                LogUtil.i("没有Amigo账号");
                return false;
            }
            LogUtil.i("com.obtatec.account ,versionCode=" + versionCode);
            // Support needs an installed account package whose versionCode is above 2003010900,
            // unless mIsOnlyForGionee is true, in which case any installed version counts. When
            // mIsOnlyForGionee is true, this only fails if the package is missing or the test flag
            // is set.
            if (versionCode > 2003010900
                    || isOnlySDKForGionee()) {
                return true;
            }

            return false;
        }
    }

    /**
     * This returns true only when the account package cannot be looked up. Whenever the package is
     * installed, whatever its versionCode, the result is false.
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
            // A missing package gives true here, the opposite of the other install and version
            // checks, which give false.
            return true;
        }
        LogUtil.i("com.obtatec.account ,versionCode=" + versionCode);


        // An installed package always ends here, so the versionCode read above only reaches the
        // log.
        return false;
    }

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
        // Uses the same 2003010900 threshold as isAmigoAccountSupport, but mIsOnlyForGionee does
        // not override it here.
        if (versionCode > 2003010900) {
            return true;
        }

        return false;
    }

    public static boolean hasGvcLoginInterface(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo("com.obtatec.account", 0);
            int versionCode = packageInfo.versionCode;
            // The threshold is strict. A versionCode equal to 2004000038 still gives false.
            if (versionCode > 2004000038)
                return true;
        } catch (Exception e) {
            LogUtil.i("false");
        }

        return false;
    }

    private static boolean isOnlySDKForGionee() {
        return mIsOnlyForGionee;
    }

    public static boolean isGSPAccountInstall(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Only NameNotFoundException is caught. A null context throws out of this method.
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
     * isAccountLogin and isTnLogin run on a new background thread. Every branch then posts back to
     * mContext's main looper before it touches intents or listeners, so UI work and listener calls
     * stay on the main thread.
     */
    private void accountAuthorization(final Context context, final String appId,
                                      final LoginResultListener listener, final boolean showLoginingLayout) {
        mAppId = appId;
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isAccountLogin()) {
                    // When there is an account login but isTnLogin is false, task 101 runs first.
                    // Only if its BindPhoneListener gets onSucess does authentication continue,
                    // with showLoginingLayout forced to false.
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
                                        // The activity is started before the 101 listener is put
                                        // in the map. Both run inside one main-looper post, so the
                                        // activity's callbacks cannot run between them.
                                        context.startActivity(intent);
                                        GioneeAccountBaseListenerMap
                                                .put(101,
                                                        new BindPhoneListener() {

                                                            @Override
                                                            public void onSucess(
                                                                    Object result) {
                                                                authentication(context,
                                                                        appId, listener, false);

                                                            }

                                                            @Override
                                                            public void onCancel(
                                                                    Object result) {
                                                                // On cancel, the caller's listener gets onCancel
                                                                // with a null result. Whatever result came from task
                                                                // 101 is dropped.
                                                                listener.onCancel(null);
                                                            }
                                                        });
                                    }
                                });

                    }
                } else {
                    // With no account login at all, the flow falls back to the task 209 screen
                    // with the appId.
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
     * mAppId is set before the login check so later steps see this request's appId. Each outcome
     * of the accountAppId check has one path: unlogged goes to the thread-based checks, logged
     * goes straight to token retrieval, and an error reports 91019.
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
     * This variant never opens a screen for an unlogged accountAppId. It fetches a token only if
     * both isAccountLogin and isTnLogin hold, and otherwise reports 91021.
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
                        // The && stops early, so isTnLogin is never evaluated when isAccountLogin
                        // is false.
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
     * Follows the same decision tree as accountAuthorization, but a positive TN login leads to the
     * V2 token path with accountAppId.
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
     * Runs on the main looper, posted from accountAuthorization. An unlogged appId opens task 210,
     * and a logged one opens task 226 or fetches the token without UI, depending on
     * showLoginingLayout.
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
                // Every login-check error in this class is reported with 91019, whatever result
                // came with it.
                listener.onError(91019);
            }
        });
    }

    /**
     * With the layout, the logining screen takes over. Without it, an appId that is not logged in
     * still gets a token through the standalone task keyed by accountAppId, and no screen is
     * shown.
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
                    // The channel argument is added only when one is set, so the task gets either
                    // two arguments or three.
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

    private void toLoginingActivityHideLoginV2(final Context context,
                                               final String accountAppId, final String appId,
                                               final LoginResultListener listener) {
        // The same two-or-three argument rule as in toLoginingActivityV2, because mChannel may be
        // empty.
        if (TextUtils.isEmpty(mChannel)) {
            new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext)
                    .execute(accountAppId, appId);
        } else {
            new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext)
                    .execute(accountAppId, appId, mChannel);
        }
    }

    /**
     * Like task 226 in toLoginingActivity, but this also sends account_appid so the activity can
     * tell the account appId from the caller's.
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
        // With a supported account app, this opens task 209 with show_register set. Otherwise it
        // falls back to the plain login flow with the same appId and listener.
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
        // A null or empty username means the TN account is not logged in.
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
        // The support check uses the static mContext, but the fallback package name comes from the
        // context argument. Both must be non-null.
        if (GioneeAccount.isAmigoAccountSupport(mContext)) {
            new GetGioneeTokenByUidTask(listener, mContext).execute(mAppId,
                    uid);
        } else {
            GetGioneeTokenByUidTask task = new GetGioneeTokenByUidTask(
                    listener, mContext);
            // Without account app support, the task is given the caller's own package name.
            task.setPackageName(context.getPackageName());
            task.execute(mAppId, uid);
        }
    }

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
     * Three paths. A supported account app is queried directly. Otherwise, a different package
     * with a non-empty SDK version supplies the token itself. Otherwise, login is checked against
     * the caller's own package and the local token task is used.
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
                    // Unlike the two-argument overload, this task 217 intent carries no app_id
                    // extra.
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

}
