package com.obtatec.account.sdk.itf;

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
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.BindPhoneListener;
import com.obtatec.account.sdk.itf.listener.CheckListener;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.listener.RefreshGvcListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.receiver.GNAccountReceiver;
import com.obtatec.account.sdk.itf.task.getinfo.GetBiInfoTask;
import com.obtatec.account.sdk.itf.task.gvc.RefreshGvcTask;
import com.obtatec.account.sdk.itf.task.islogin.IsAccountLoginByAppidTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenLimitSucessTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.utils.LoginAccountFromAPkInstalledAccountSDKUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;
import com.richie.gioneesotest.AntiStolenProtect;

import java.util.HashMap;

/**
 * 金立账户操作类，外部获取金立账户
 *
 */

public class GioneeAccount {

    private String mAppId;
    public static Context mContext;
    public static String mListenedAppId = "";
    public static boolean mIsOnlyForGionee = true;

    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap
            = new HashMap<Integer, GioneeAccountBaseListener>();

    /**
     * 此函数用来检查是否需要开启安全验证
     *
     * @param context
     * @param listener
     */
    public void checkIfNeedSecurity(final Context context, final CheckListener listener) {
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
                    // A zero protect flag means anti-theft protection is off, so no verification
                    // is needed and the phone/uuid lookup is skipped.
                    if (antiStolenProtect.getProtect() == 0) {
                        // The TEE reads run on a worker thread, so every result, including the
                        // failure path, is posted back to the main looper before the listener is
                        // called.
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(false);
                            }
                        });
                    } else {
                        final AccProtect accProtect = AntAccTeeUtil.readAccInfo(context);
                        LogUtil.i("accProtect.phone" + accProtect.phone + ";accProtect.uuid=" + accProtect.uuid);
                        // Verification is requested only when both the bound phone and the uuid
                        // are present; a missing one counts as "not needed".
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
                    // Any failure while reading TEE data reports false, so callers fall back to
                    // the no-verification path instead of waiting forever.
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
     * TEE support is assumed only above API level 23; on 23 and below the check answers false at
     * once without starting a thread.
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
        GNAccountReceiver gnAccountReceiver = new GNAccountReceiver();
        IntentFilter dynamic_filter = new IntentFilter("com.obtatec.account.broadcast.loginresult");
        // A new receiver is registered on every call and nothing here unregisters it, so each call
        // adds another receiver.
        mContext.registerReceiver(gnAccountReceiver, dynamic_filter);
        if (isAmigoAccountSupport(mContext)) {
            if (isTnLogin()) {
                GetGioneeTokenLimitSucessTask task = new GetGioneeTokenLimitSucessTask(listener, mContext);
                task.execute(appid);
            } else {
                listener.onLoginout("");
            }
        }
        // The listened app id is kept in a static field, so only the most recent registration is
        // tracked.
        mListenedAppId = appid;
        // Key 219 ties this listener to later login-result broadcasts; a second registration
        // replaces the earlier listener.
        GioneeAccountBaseListenerMap.put(219, listener);
    }

    /**
     * @param context
     * @param packageName  请求方包名
     * @param appid        应用id
     * @param tokenListner token 监听
     */
    public void getTokenInfo(final Context context, final String packageName, final String appid, final LoginResultListener tokenListner) {
        mAppId = appid;
        if (isAmigoAccountSupport(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Login state is checked off the main thread; every branch then returns to the
                    // main looper before starting tasks or activities.
                    if (isAccountLogin()) {
                        // A logged-in account without a tn must first bind a phone; on success the
                        // login flow runs again for the same app id.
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
                                    // Starting an activity from a context that is not an Activity
                                    // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    intent.putExtra("task", 101);
                                    context.startActivity(intent);
                                    // The listener is stored under the same task code (101) put in
                                    // the intent, which is how AssistActivity finds who to report
                                    // to.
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
                                // The listener is stored before the activity starts, so it is
                                // already in the map when AssistActivity looks it up.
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
            // The request is sent to another package only when that package is not the caller and
            // its AssistActivity declares a version; otherwise the local main account is used.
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
        mAppId = appid;
        if (isAmigoAccountSupport(context)) {
            GetBiInfoTask getBiInfoTask = new GetBiInfoTask(biInfo, context);
            getBiInfoTask.execute(appid);
        } else {
            if (!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))) {
                getInstance(context).isAccountLoginByAppid(context, packageName, appid, new IsLoginedListener() {
                    @Override
                    public void onUnLogin() {
                        // 91021 reports "not logged in" for the requested app id, and 91019
                        // reports a failed login check.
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
                // With no other package to ask, BI info is read from the local core account on a
                // worker thread.
                getBiInfoMap(appid, biInfo, context);
            }
        }
    }

    /**
     * An empty name counts as "this package", so callers that pass no package are served locally.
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
        getBiInfo(context, packageName, appid, new GetInfoListener() {
            @Override
            public void onSucess(Object result) {
                // The listener is given only the uid from the BiInfo, never the whole object.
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
        // An upgrade is needed only when the amigo account is supported and logged in but has no
        // tn.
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
        if (isAmigoAccountSupport(context)) {
            bindPhone(context, listener);
        } else {
            // Without amigo account support there is nothing to upgrade, so the call ends as a
            // cancel.
            listener.onCancel(null);
        }
    }

    /**
     * 获取账户信息，未登录或无手机/邮箱登录信息时跳转登录界面
     */
    public void getAmigoAccountInfoForSP(final Context context, final GetAmigoAccountInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAccountLogin()) {
                    final LoginInfo phoneOrEmailLoginInfo = getPhoneOrEmailLoginInfo();
                    // Verification is possible only with a phone or email login; without one, task
                    // 107 asks the user to add it.
                    if (phoneOrEmailLoginInfo != null) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                verifyForSP(context, phoneOrEmailLoginInfo, new VerifyListener() {
                                    @Override
                                    public void onSucess(Object t) {
                                        // The fingerprint is marked bound only after verification
                                        // succeeds.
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
                                // This flag lets the assist screen show over the lock screen.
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

    public static void inite(Context context) {
        // Calling inite turns off the Gionee-only mode; it then picks the amigo or core backend
        // from device support.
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
        if (isAmigoAccountSupport(context)) {
            // Task codes 209 and 221 both serve tn login; which one is used depends on amigo
            // support, and the listener is stored under the same code.
            GioneeAccountBaseListenerMap.put(209, lisntener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("task", 209);
            intent.putExtra("app_id", appid);
            intent.putExtra("tn", tn);
            // The tn is passed in read-only so the user cannot edit it on the login screen.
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
        // Without amigo support this overload does nothing and never calls the listener.
        if (isAmigoAccountSupport(context)) {
            IsAccountLoginByAppidTask appidTask = new IsAccountLoginByAppidTask(isLoginedListener, context);
            appidTask.execute(appid);
        }
    }

    /**
     * 刷新gvc
     *
     * @param context
     * @param listener
     */
    public void refreshGvc(Context context, RefreshGvcListener listener) {
        // The gvc is refreshed only when the SDK is not in Gionee-only mode; otherwise the
        // listener is never called.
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
        String version = null;
        if (isAmigoAccountSupport(context)) {
            // With amigo support the version always comes from the system account package,
            // whatever package name was passed in.
            packageName = "com.obtatec.account";
        } else {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
        }
        // The version is the "version" meta-data on that package's AssistActivity; null means the
        // package or its meta-data is missing, and that null is treated as "no SDK".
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
            // The toast is shown when the account app's info screen cannot be started.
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
        if (isAmigoAccountSupport(context)) {
            GioneeAccount.getInstance(context).getTokenByAppID(context, fromPackageName, packageName, appid, loginResultListener);
        } else {
            // An empty or same fromPackageName reads the token directly; any other package is
            // first checked for a login under the given packageName.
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
                        // The source package name is passed as the first task argument and the app
                        // id as the second.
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

    public void getBiInfoMap(final String appid, final GetInfoListener listener, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("GioneeAccountSDK", "doInBackground");
                GioneeCoreAccount.getInstance().getBiInfo(appid, listener, context);
            }
        }).start();
    }

    public HashMap<String, String> getMainAccountBiInfo(Context context) {
        HashMap<String, String> biInfoMap = new HashMap<>();
        biInfoMap.put("u", getUserId());
        biInfoMap.put("tn", getUsername());
        return biInfoMap;
    }

    public void syncAccount(final Context ctx, final String appid, final ResultListener resultListener) {
        if (isAmigoAccountSupport(ctx)) {
            // Syncing is never done under amigo support; the caller is told it failed.
            resultListener.onFail(null);
        } else {
            if (isMainAccountLogin(ctx)) {
                resultListener.onSuccess(null);
            } else {
                final LoginInfo userCenterAccount = getUserCenterAccount();
                if (userCenterAccount != null) {
                    // The user-center account is tried first; if it fails, or is absent, login
                    // falls back to another installed app that carries the account SDK.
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

    private LoginInfo getUserCenterAccount() {
        Cursor cursor = null;
        LoginInfo loginInfo = new LoginInfo();
        try {
            final Uri uri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(uri,
                    null, null, null, null);
            // A null cursor means the provider is not there, so there is no account to sync.
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            String uId = cursor.getString(cursor.getColumnIndex("userid"));
            String userName = cursor.getString(cursor.getColumnIndex("username"));
            String pk = cursor.getString(cursor.getColumnIndex("encrypedpk"));
            // Both uid and pk are required for auto login; the user name may be empty.
            if (TextUtils.isEmpty(uId) || TextUtils.isEmpty(pk)) {
                return null;
            }
            loginInfo.setName(userName);
            loginInfo.setUid(uId);
            loginInfo.setPk(pk);
        } catch (Exception e) {
            // On an exception the method still returns the empty LoginInfo it built first, not
            // null.
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return loginInfo;
    }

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
        try {
            Intent intent = new Intent("gn.account.ResetPassword");
            intent.setPackage("com.obtatec.account");
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
            // If the account app has no reset-password screen, the web page is opened instead; a
            // failure there is only logged.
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
        Boolean result = false;
        Intent intent = new Intent("gn.account.MofifyPassword");
        intent.setPackage("com.obtatec.account");
        // Password change is offered only when the account app can handle the action and an
        // account is logged in.
        result = context.getPackageManager().resolveActivity(intent, 0) != null && isAccountLogin();
        return result;
    }

    /**
     * 独立SDK是否支持身份识别
     *
     * @param context
     */
    public boolean isSupportAuthenticationV2(Context context) {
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

    private static boolean isSupportKey(Context context, String key) {
        boolean result = false;
        try {
            String packageName = "com.obtatec.account";
            // A missing account app or missing meta-data throws, and that is reported as
            // unsupported.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            result = applicationInfo.metaData.getBoolean(key);
        } catch (Exception e) {
            LogUtil.d("not find");
        }
        return result;
    }
}
