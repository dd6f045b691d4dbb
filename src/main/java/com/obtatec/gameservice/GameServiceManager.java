/*
 * Process-wide holder for the application context, a main-looper Handler and a list of tracked
 * activities. init3 stores the context and then starts logging config, version info, analytics,
 * game-info and drainage requests; for two manifest checks it only shows a toast on failure.
 * getContext returns null until init3 has run. The activity list works as a stack whose last entry
 * is the top activity, which finishSdkActivities unwinds. reportStart records report fields, then
 * loads config on a worker thread.
 */
package com.obtatec.gameservice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtatec.gameservice.account.login.LoginHelper;
import com.obtatec.gameservice.bitmap.CacheCleaner;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.ui.QuitInfoManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ReportUtils;
import com.obtatec.gameservice.utils.SdkVersionInfo;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.youju.statistics.YouJuAgent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class GameServiceManager {

	protected Context appContext;
    /**
     * The synchronized list guards single calls. addActivity and finishActivity also hold the
     * manager's lock so their check and update happen together.
     */
    protected List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>()); 
    protected Handler mainHandler;

    private GameServiceManager() {
    	mainHandler = new Handler(Looper.getMainLooper());
	}

    /**
     * InstanceHolder is initialized on the first call, and class initialization creates the single
     * instance exactly once.
     */
    public static synchronized GameServiceManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init3(Context context, String gameId, String commuProtoVer) {
        // Storing the application context means the manager holds a context that outlives any
        // single activity passed in.
        appContext = context.getApplicationContext();
        LogUtils.loadInitConfigs();
        SdkVersionInfo.getInstance().init(commuProtoVer);
        initAnalytics(context, gameId);
        GameUtils.requestGameInfo(gameId);
        QuitInfoManager.getInstance().fetchDrainageSet();
        EventCenter.register(LoginHelper.GAME_HALL_LOGIN, 34);
        
        if (!GameUtils.isApplicationClassValid(context)) {
            ToastUtils.showText("params application, and application declare in manifest is not same, please recheck");
        }
        
        if (!GameUtils.isFileProviderConfigured(context)) {
            ToastUtils.showText("fileprovider authority must like this: your_package_name.fileprovider, please recheck");
        }
    }
    
    public void initAnalytics(Context context, String appId) {
        try {
            YouJuAgent.init(context, appId, "com.obtatec.gsp");// YouJuAgent初始化
            // 300 * 1000 ms is five minutes.
            YouJuAgent.setContinueSessionMillis(300 * 1000);
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("CommonApplication", LogUtils.getCallerMethodName(), e);
        }
    }
    
	public void initPayment(GnEType type, String gameId) {
        UnifiedPaymentPlatform.getInstance(appContext).init(appContext, type, gameId);
    }

    public Context getContext() {
        return appContext;
    }
    
    public void removeCallbacks(Runnable task) {
        mainHandler.removeCallbacks(task);
    }
    
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delayMilliseconds) {
        mainHandler.postDelayed(task, delayMilliseconds);
    }

    public void runOnUiThread(Runnable task) {
        // On the main thread the task runs synchronously before this returns; from any other
        // thread it is queued on the main Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
    
    public synchronized void addActivity(Activity activity) {
        // Duplicates are skipped, so each activity appears in the list at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public Activity getTopActivity() {
        int position = activities.size() - 1;
        // position is always size minus 1, so the only case rejected here is an empty list, where
        // position is -1; with three activities it returns index 2.
        if (activities.isEmpty() || position > activities.size() - 1 || position < 0) {
            return null;
        } else {
            return activities.get(position);
        }
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public synchronized void finishSdkActivities() {
        // Each pass finishes the top activity and removes it from the list, so the loop stops once
        // the list is empty (top is null) or the top activity is outside the SDK packages.
        while (isSdkActivity(getTopActivity())) {
            Activity topActivity = getTopActivity();
            finishActivity(topActivity);
            topActivity.finish();
        }
    }

    /**
     * Matches by substring against the two package prefixes, so any activity whose local class
     * name contains either string counts.
     */
    public boolean isSdkActivity(Activity activity) {
        if (activity != null
                && (activity.getLocalClassName().contains("com.obtatec.gamesdk") || activity.getLocalClassName().contains(
                        "com.obtatec.game.offlinesdk"))) {
            return true;
        }
        return false;
    }
	
    public boolean shouldSkip(Context context) {
        // Always returns false, whatever context is passed.
        return false;
    }

    
    private static class InstanceHolder {
        private static GameServiceManager instance = new GameServiceManager();
    }

    /**
     * The service config and the game config load on a worker thread, off the calling thread.
     */
    public void reportStart(String gameId, String userId, String serverId, String extra) {
        ReportUtils.updateInfo(gameId, userId, serverId, extra);
        ThreadUtils.execute(new Runnable() {
            
            @Override
            public void run() {
                // the game key goes back first: the server config request is signed with it
                GameConfig.loadConfig();
                // Runs on the same worker thread, after the config load has finished.
                CacheCleaner.clearCache();
            }
        });
    }
}
