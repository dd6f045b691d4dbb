/*
 * Static facade with no instances. init takes the app key and sets up statistics, the service
 * layer and the SDK. loginAccount forwards to GameSdkManager.login with the listener that later
 * receives the AccountInfo. quitGame shows the quit dialog.
 */
package com.obtatec.gamesdk.floatwindow;

import android.app.Activity;

import com.obtatec.gamesdk.floatwindow.login.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.statis.StatisKeys;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.ui.QuitDialog;
import com.obtatec.gameservice.ui.QuitGameCallback;

/**
 * The SDK's entry for the channel adapters: init, login and quit.
 */
public final class GamePlatform {

    public interface LoginListener {
        void onSuccess(AccountInfo info);

        void onError(Object msg);

        void onCancel();
    }

    private GamePlatform() {
    }

    /** Called on a worker thread: the statistics keys, the service layer, then the SDK. */
    public static void init(Activity activity, String appKey) {
        StatisKeys.initKeys();
        // The service layer gets the application context, not the activity, and the mode passed is
        // online.
        GameServiceManager.getInstance().init3(activity.getApplicationContext(), appKey, "online");
        GameSdkManager.getInstance().init2(activity.getApplication(), appKey);
    }

    public static void loginAccount(Activity activity, boolean forceLogin, LoginListener listener) {
        GameSdkManager.getInstance().login(activity, 0, forceLogin, listener);
    }

    public static void quitGame(final Activity activity, final QuitGameCallback callback) {
        // The dialog is built and shown on the UI thread, so quitGame may be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StatisHelper.getInstance().sendEvent("退出", "显示退出游戏对话框");
                new QuitDialog(activity, callback).show();
            }
        });
    }
}
