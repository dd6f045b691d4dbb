/*
 * Handles system broadcasts: each accepted broadcast moves to a background thread and is
 * dispatched by action. Media changes refresh the bitmap cache, and finished downloads go to the
 * silent download manager. A notification click opens the downloads screen, and adding or
 * replacing one fixed package logs a statistics event. A network change starts a delayed silent
 * download only when the type switches to Wi-Fi.
 */
package com.obtatec.gamesdk.business.receiver;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.download.SilentDownloadManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.BitmapCache;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;

public class GameReceiver extends BroadcastReceiver {

    /**
     * Static so the last seen network type survives across receiver instances. -1 means none seen
     * yet, so the first connectivity broadcast always counts as a change.
     */
    private static int lastNetworkType = -1;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (GameServiceManager.getInstance().shouldSkip(context)) {
            return;
        }
        // The intent and context are captured as final for the background runnable, so onReceive
        // returns at once while the work continues on another thread.
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_MEDIA_EJECT) || action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                    BitmapCache.refreshCacheDir();
                } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    onDownloadComplete(context, intent);
                } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                    openDownloads(context, intent);
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    onNetworkChanged();
                } else if (isPackageChangeAction(action)) {
                    onPackageInstalled(intent, action);
                }
            }
        });
    }

    private boolean isPackageChangeAction(String action) {
        return Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action);
    }

    private void onPackageInstalled(Intent intent, String action) {
        // The package name is the scheme-specific part of the package: data URI, so installs of
        // other packages are ignored.
        if (TextUtils.equals(intent.getData().getSchemeSpecificPart(), "gn.com.android.gamehall")) {
            StatisHelper.getInstance().sendEvent("\u5b89\u88c5\u6e38\u620f\u5927\u5385", "\u5b89\u88c5\u6e38\u620f\u5927\u5385\u6210\u529f");
        }
    }

    private void onDownloadComplete(Context context, Intent intent) {
        SilentDownloadManager.getInstance().onDownloadComplete(intent);
    }

    private void openDownloads(Context context, Intent intent) {
        try {
            Intent intentView = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is needed because a receiver's context is not an activity. If no app
            // handles the downloads screen, a toast is posted instead.
            intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentView);
        } catch (ActivityNotFoundException e) {
            ToastUtils.postResourceText(FloatResources.string.open_downloads_failed);
        }
    }

    private void onNetworkChanged() {
        int currentNetworkType = GameUtils.getNetworkType();
        // Repeated broadcasts with the same type do nothing. For example, mobile to Wi-Fi
        // schedules a check, while a second Wi-Fi broadcast does not.
        if (lastNetworkType != currentNetworkType) {
            if (GameUtils.isWifiType(currentNetworkType)) {
                scheduleCheck();
            }
            lastNetworkType = currentNetworkType;
        }
    }

    private void scheduleCheck() {
        // runs 60 seconds later, except on API level 24
        ThreadUtils.runInBackgroundDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT != 24) {
                            SilentDownloadManager.getInstance().startSilentDownload();
                        }
                    }
                }, 60000L);
    }

}
