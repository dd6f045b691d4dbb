/*
 * Wires up the game SDK when the application starts and drives the login flow. init2 initializes
 * the payment platform, analytics and preferences, and starts the floating window service. It also
 * hooks activity lifecycle callbacks that start a remote check service when a non-SDK activity
 * resumes, pauses or stops, and registers float-window event handlers. login wraps the caller's
 * listener in a real-name limit check. doLogin wraps that again to parse and store the account,
 * keeps the request in pendingLogin and starts an upgrade check; authentication runs with the
 * stored listener only when event 22 arrives.
 */
package com.obtatec.gamesdk.floatwindow.login;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneePayAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.AccountInfo;
import com.obtatec.gamesdk.floatwindow.GamePlatform;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.net.ServerApi;
import com.obtatec.gamesdk.floatwindow.event.FloatEventHandler;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.util.PreferenceStore;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.adaptive.DeviceCompat;
import com.obtatec.gameservice.bitmap.GameHallUpdateChecker;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.gameupgrade.UpgradeChecker;
import com.obtatec.gameservice.gameupgrade.UpgradeManager;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.realname.RealNameChecker;
import com.obtatec.gameservice.ui.UnderageDialog;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gameservice.utils.DeviceInfoUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.obtatec.gsp.util.WriteApkcomment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unused")
public final class GameSdkManager {

    private static final String TAG = "GamePlatformInner";

    /**
     * Created lazily in getInstance under the class lock.
     */
    private static GameSdkManager instance = null;
    /**
     * Channel read from the APK comment by readChannel, or "W00000"; passed to game hall
     * authentication.
     */
    private String channelName = "";
    /**
     * Value given to init2; also sent as apiKey by startCheckService and used for authentication.
     */
    public String channel;

    /**
     * Written by doLogin before the upgrade check and read when event 22 arrives. A second login
     * before that overwrites it, so the latest request's listener is the one authenticated.
     */
    private LoginRequest pendingLogin;

    private GameSdkManager() {

    }

    public static synchronized GameSdkManager getInstance() {
        if (instance == null) {
            instance = new GameSdkManager();
        }
        return instance;
    }

    /**
     * channel is stored first because startCheckService, which the lifecycle callbacks registered
     * below trigger, reads it. The application context is used throughout rather than the
     * Application itself.
     */
    public void init2(Application app, String channel) {
        this.channel = channel;
        Context context = app.getApplicationContext();
        UnifiedPaymentPlatform.getInstance(context).init(context, GnEType.GAME, channel);

        GameServiceManager.getInstance().initAnalytics(context, channel);
        channelName = readChannel(context);

        PreferenceUtils.init(context);
        registerActivityCallbacks(app);
        registerFloatEventHandlers();
        startFloatWindowService(context);

        UpgradeManager.getInstance().init();
        GameHallUpdateChecker.checkGameHallUpdate();
        initPlugin();
        LogUtils.logDebug(TAG, "渠道号:" + channelName);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either yields the "W00000" fallback.
     */
    private String readChannel(Context context) {
        String channel = WriteApkcomment.readApkComentInfo(context);
        if (TextUtils.isEmpty(channel)) {
            channel = "W00000";
        }
        return channel;
    }

    /**
     * Only sends an analytics event.
     */
    private void initPlugin() {
        StatisHelper.getInstance().sendEvent("插件初始化", "插件初始化");
    }

    /**
     * Runs through ThreadUtils.runDelayed with a delay of 0, so the work happens later rather than
     * inline. Lifecycle callbacks pass startType 0 on resume, 1 on pause and 2 on stop, always
     * with isGspPay false. Outside the main process it only logs. Any Throwable, such as a failed
     * package lookup, is logged and no intent is sent.
     */
    public void startCheckService(final int startType, final boolean isGspPay) {
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (!GameUtils.isMainProcess()) {
                    LogUtils.logWarn(TAG, "need startCheckService in MainProcess");
                } else {
                    try {
                        Context context = GameServiceManager.getInstance().getContext();
                        Intent intent = new Intent();
                        // Explicit component, so the intent targets that service in another
                        // package directly.
                        intent.setComponent(new ComponentName("com.obtatec.gsp", "com.obtatec.paycheck.GameSdkCheckService"));
                        String packageName = context.getPackageName();
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                        Map<String, String> data = new HashMap<String, String>();
                        data.put("apiKey", GameSdkManager.getInstance().channel);
                        data.put("gamePackage", packageName);
                        data.put("gameVersionName", packageInfo.versionName);
                        // Concatenated with "" because the map holds only strings.
                        data.put("gameVersionCode", packageInfo.versionCode + "");
                        data.put("version", GameUtils.getChannelId());
                        data.put("uname", AccountInfo2.getUserName());
                        data.put("puuid", AccountInfo2.getPuuid());
                        data.put("sdkType", GameUtils.getSdkType());
                        data.put("sp", GameUtils.buildStatParam(false));

                        data.put("client_pkg", GameUtils.getPackageName());
                        data.put("clientId", TimeUtils.buildKey());
                        data.put("brand", DeviceInfoUtils.getBrand());

                        // HashMap is Serializable; the cast selects the putExtra(String,
                        // Serializable) overload.
                        intent.putExtra("data", (Serializable) data);
                        intent.putExtra("startType", startType);
                        intent.putExtra("isGSPPay", isGspPay);
                        DeviceCompat.startServiceCompat(context, intent);
                    } catch (Throwable e) {
                        LogUtils.logWarnWithThrowable(TAG,LogUtils.getCallerMethodName(),e);
                    }
                }
            }
        }, 0);
    }

    /**
     * Called from init2 and again on every login. The class is loaded by name, and a
     * ClassNotFoundException is only logged.
     */
    private void startFloatWindowService(Context context) {
        if (!GameUtils.isMainProcess()) {
            LogUtils.logWarn(TAG, "need startFloatWindowService in MainProcess");
        } else {
            try {
                Class<?> clazz = Class.forName("com.obtatec.gsp.floatingwindow.FloatingWindowService");
                Intent intent = new Intent(context, clazz);
                DeviceCompat.startServiceCompat(context, intent);
            } catch (ClassNotFoundException e) {
                LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
            }
        }
    }

    /**
     * A success result that is not an AccountInfo reaches none of the caller's callbacks. Cancel
     * and error are forwarded unchanged.
     */
    public void login(final Activity activity, final int loginType, final boolean forceLogin, final GamePlatform.LoginListener loginListener) {

        startFloatWindowService(activity);
        GameServiceManager.getInstance().addActivity(activity);
        LoginResultListener listener = new LoginResultListener() {
            @Override
            public void onSucess(final Object result) {
                if (result instanceof AccountInfo) {
                    // onSuccess and onError both report success to the caller, so only an explicit
                    // restriction blocks the login.
                    RealNameChecker.checkLoginLimit(activity.getApplicationContext(), new RealNameChecker.RealNameCallback() {
                        @Override
                        public void onSuccess() {
                            loginListener.onSuccess((AccountInfo) result);
                        }

                        @Override
                        public void onRestricted(int resultCode) {
                            // 10002 gives the play-time message and 10001 the login-limit message,
                            // and each also shows the underage dialog. Any other code reaches no
                            // caller callback.
                            if (resultCode == 10002) {
                                loginListener.onError("未成年人游戏时长受限！");
                                showLoginDialog(activity);
                            } else if (resultCode == 10001) {
                                loginListener.onError("未成年人登录受限！");
                                showLoginDialog(activity);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            loginListener.onSuccess((AccountInfo) result);
                        }
                    });
                }
            }

            @Override
            public void onCancel(Object result) {
                loginListener.onCancel();
            }

            @Override
            public void onError(Object result) {
                loginListener.onError(result);
            }
        };

        doLogin(activity, loginType, forceLogin, listener);
    }

    /**
     * Posted with runOnUiThread. The dialog can't be dismissed with back or an outside touch.
     */
    private void showLoginDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnderageDialog dialog = new UnderageDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }


    /**
     * Doesn't log in directly. It clears the game login flag, which only a successful login sets
     * back to true. It then builds the result listener, stores it in pendingLogin and starts the
     * upgrade check, whose event 22 leads to authentication.
     */
    private void doLogin(final Activity activity, int loginType, boolean forceLogin, final LoginResultListener listener) {

        StatisHelper.getInstance().sendEvent("登录", "登录");

        FloatingWindowService.setGameLoginFlag(false);

        LoginResultListener resultListener = new LoginResultListener() {

            @Override
            public void onSucess(Object result) {
                try {
                    // The result's string form must be JSON; a parse failure goes to the catch
                    // block and the caller's onError.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    AccountInfo accountInfo = new AccountInfo();
                    parseAccountInfo(accountInfo, jsonObject);
                    StatisHelper.getInstance().sendEvent("登录", "登录帐号成功");
                    boolean isBound = AccountInfo2.isPhoneBound(accountInfo.mPhone);

                    saveAccount(accountInfo);
                    // the login limit is checked for the account just saved
                    listener.onSucess(accountInfo);
                    // Runs after the caller is notified: it recycles the float manager, resets the
                    // tip manager, unhides the float view and sets the login flag to true.
                    resetFloatState();

                    // isBound was taken from the parsed phone before saving; a bound phone selects
                    // ServerApi.login, otherwise loginWithoutCheck.
                    if (isBound) {
                        ServerApi.login(activity);
                    } else {
                        ServerApi.loginWithoutCheck(activity);
                    }
                } catch (Exception ex) {
                    LogUtils.logWarnWithThrowable(TAG,LogUtils.getCallerMethodName(),ex);
                    // Any exception from the steps above, including those after listener.onSucess,
                    // is logged and passed here.
                    listener.onError(ex);
                }
            }

            private void resetFloatState() {
                FloatManager.getInstance().recycle();
                AddtictionTipManager.getInstance().reset();
                FloatingWindowService.setFloatViewStatusHide(false);
                FloatingWindowService.setGameLoginFlag(true);
            }

            @Override
            public void onCancel(Object result) {
                // Cancel and error both forward first, then send a failure event carrying
                // LogUtils.getErrorCode of the result.
                listener.onCancel(result);
                StatisHelper.getInstance().sendEventWithParam("登录", "登录帐号失败", "错误码", LogUtils.getErrorCode(result));
            }

            @Override
            public void onError(Object result) {
                listener.onError(result);
                StatisHelper.getInstance().sendEventWithParam("登录", "登录帐号失败", "错误码", LogUtils.getErrorCode(result));
            }

            // The player id is passed as the token argument of setAccount. reportStart and
            // PreferenceStore then read the ids back from AccountManager rather than from
            // accountInfo.
            private void saveAccount(AccountInfo accountInfo) {
                String phone = accountInfo.mPhone;
                String userId = accountInfo.mUserId;
                String token = accountInfo.mPlayerId;
                AccountManager.getInstance().setAccount(phone, userId, token);

                Context context = GameServiceManager.getInstance().getContext();
                GameServiceManager.getInstance().reportStart(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getPlayerId(), GnCommonConfig.sAppId, context.getPackageName());
                PreferenceStore.save(AccountManager.getInstance().getUserId(), context);
            }
        };

        // loginType and forceLogin are stored, but authenticateGameHall uses only the listener.
        pendingLogin = new LoginRequest(loginType, forceLogin, resultListener);
        checkUpgrade(activity);
    }

    /**
     * The listener is registered before either branch, so the event raised by showing a ready
     * upgrade or by a fresh check is caught.
     */
    private void checkUpgrade(final Activity activity) {
        registerEventListener(activity);
        if (UpgradeChecker.getInstance().isUpgradeReady()) {
            UpgradeManager.getInstance().showUpgrade(activity, UpgradeChecker.getInstance().getUpgradeInfo());
        } else {
            UpgradeManager.getInstance().checkUpgrade(activity, false);
        }
    }

    /**
     * Takes the first of events 23 or 22 and unregisters itself, so one login leads to at most one
     * authentication. Only 22 continues; 23 ends the flow without calling any listener.
     */
    private void registerEventListener(final Activity activity) {
        EventCallback checkCallback = new EventCallback() {

            @Override
            public void onEvent(final int eventId, Object... params) {
                // one login, one authentication
                EventCenter.unregister(this);
                GameServiceManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        switch (eventId) {
                            // upgrade check passed, continue with authentication
                            case 22:
                                // pendingLogin is read when this runs, not when the callback was
                                // registered.
                                authenticate(activity, pendingLogin);
                                break;

                            default:
                                break;
                        }
                    }
                });
            }
        };

        EventCenter.registerSticky(checkCallback, new int[]{23, 22});
    }

    private void authenticate(Activity activity, LoginRequest request) {
        authenticateGameHall(activity, request);
    }

    private void authenticateGameHall(Activity activity, LoginRequest request) {
        // Passes the stored listener, both channel values and a fixed true flag.
        GioneePayAccount.getInstance(activity).authenticationGameHall(activity, channel, request.listener, true, channelName);
    }

    /**
     * Stored in static config, so it applies process-wide.
     */
    public static void setOriginPositionModel(GnEFloatingBoxPositionModel model) {
        GnCommonConfig.sOriginPositionModel = model;
    }

    /**
     * Returns before API 14, where registerActivityLifecycleCallbacks doesn't exist. The roster
     * check runs only when GameUtils reports the test file present.
     */
    private void registerActivityCallbacks(Application application) {

        if (isUnsupportedSdk()) {
            return;
        }
 
        if(GameUtils.isTestFileExists()){
            RosterManager.getInstance().checkRosterPermission();
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                if (isOutsideSdkActivity(activity)) {
                    startCheckService(2, false);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Counted for every activity, SDK ones included, and balanced by the decrease in
                // onActivityPaused.
                AppForegroundManager.getInstance().resumeActivityIncrease();
                boolean isOutsideSdkActivity = isOutsideSdkActivity(activity);
                // The float view background status is cleared only for a non-SDK activity while
                // the real-name dialog is hidden.
                if (isOutsideSdkActivity && !RealNameManager.getInstance().isDialogShowing()) {
                    FloatingWindowService.setFloatViewStatusBackground(false);
                }

                if (isOutsideSdkActivity) {
                    startCheckService(0, false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppForegroundManager.getInstance().pauseActivityIncrease();
                if (isOutsideSdkActivity(activity)) {
                    startCheckService(1, false);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    /**
     * getLocalClassName drops the app package prefix. For example, in an app whose package is
     * com.example.game, an activity com.obtatec.gamesdk.X stays "com.obtatec.gamesdk.X", contains
     * the prefix, and so counts as SDK. A null activity counts as SDK.
     */
    private boolean isOutsideSdkActivity(Activity activity) {
        return activity != null && !activity.getLocalClassName().contains("com.obtatec.gamesdk");
    }

    private boolean isUnsupportedSdk() {
        return android.os.Build.VERSION.SDK_INT < 14;
    }

    /**
     * One FloatEventHandler handles event ids 1 and 38 to 43.
     */
    private void registerFloatEventHandlers() {
        EventCenter.register(new FloatEventHandler(), new int[] {
                1, 38,
                39, 40,
                41, 42, 43 });
    }

    /**
     * Carries a login's parameters from doLogin to the event callback through pendingLogin.
     */
    private static class LoginRequest {

        public int loginType;
        public boolean forceLogin;
        public LoginResultListener listener;

        public LoginRequest(int loginType, boolean forceLogin, LoginResultListener listener) {
            this.loginType = loginType;
            this.forceLogin = forceLogin;
            this.listener = listener;
        }
    }

    /**
     * optString returns "" for a missing key, so every field is set and none is null; "pid"
     * becomes mPlayerId and "user_id" becomes mUserId.
     */
    public static void parseAccountInfo(AccountInfo accountInfo, JSONObject jsonObject) {
        accountInfo.mPlayerId = jsonObject.optString("pid");
        accountInfo.mToken = jsonObject.optString("token");
        accountInfo.mPhone = jsonObject.optString("tel_no");
        accountInfo.mNickName = jsonObject.optString("player_na");
        accountInfo.mUserId = jsonObject.optString("user_id");
    }
}
