/*
 * Downloads and installs the game hall APK through the system DownloadManager. A check runs on a
 * background thread. It enqueues a Wi-Fi-only download when no usable earlier download exists,
 * then opens the system downloads screen. The download id is kept in preferences under one key,
 * which links three things: the enqueue step, the completion receiver and every later status
 * query. When the matching download completes, the APK is installed at once if an activity is on
 * top, otherwise a notification offers the install.
 */
package com.obtatec.gameservice.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.adaptive.DeviceCompat;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.url.UrlConverter;

import java.io.File;

public final class DownloadStatus {
    /**
     * Registered only by enqueueDownload. It ignores completion broadcasts for other downloads by
     * comparing the broadcast id with the stored id.
     */
    private static BroadcastReceiver downloadCompleteReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          long id=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
          if(id==PreferenceUtils.getLong("game_hall_download_id", 0)){
              onDownloadFinished(context);
          }
        }
    };

    public static boolean tryStartActivity(Activity activity, Intent intent) {
        return false;
    }

    /**
     * Runs the work off the calling thread, because it queries DownloadManager and the result may
     * enqueue a download and start an activity.
     */
    public static void checkGameHallUpdate(){
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
               downloadIfNeeded();
            }
        });
    }
    /**
     * Any exception from the query, enqueue or activity launch is logged and shown to the user as
     * a download-error toast. The downloads screen is opened whether or not a new download was
     * enqueued, so a running or finished download is also shown.
     */
    private static void downloadIfNeeded() {
        try{
            if (isDownloadPending()) {
                enqueueDownload(UrlConverter.convert(getDownloadUrl()));
            }
            openDownloadManager();
        }catch(Exception e){
            LogUtils.logDebug("test",""+e);
            ToastUtils.showResourceText(CommonRes.StringKeys.downloadError);
        }
    }


    /**
     * A stored link that is missing or empty falls back to the built-in default address.
     */
    private static String getDownloadUrl() {
        String downloadUrl = PreferenceUtils.getString("gamehall_info_link_key", "");

        return TextUtils.isEmpty(downloadUrl)?"https://gamehall-download.example/Api/Sdk_Game/gamehallDownload":downloadUrl;
    }

    /**
     * Status 0 means no usable earlier download: no id is stored, the row is gone, or the query
     * failed. For example, with no saved id, getDownloadId gives -1, the query returns 0, and a
     * download is enqueued. Pending, running, paused and successful downloads are left alone.
     */
    private static boolean isDownloadPending() {
        long id = getDownloadId();
        int status = getDownloadStatus(id);
        return (status == 0 || status == DownloadManager.STATUS_FAILED);
    }

    private static void enqueueDownload(String downloadUrl) {
        // Removes any earlier copy at the fixed destination before the new request writes to the
        // same name.
        deleteOldApk();
        DownloadManager downloadManager = (DownloadManager) GameServiceManager.getInstance().getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDestinationInExternalPublicDir("gameservice", "gamehall.apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        long id = downloadManager.enqueue(request);
        // The id must be saved before the receiver can fire, since the receiver matches broadcasts
        // against the stored value.
        saveDownloadId(id);
        GameServiceManager.getInstance().getContext().registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private static void deleteOldApk() {
        File folder = Environment.getExternalStoragePublicDirectory("gameservice");
        // Deletion is attempted only if the public folder exists or can be created.
        if (folder.exists() || folder.mkdir()) {
            Uri selectedFileUri = Uri.withAppendedPath(Uri.fromFile(folder), "gamehall.apk");
            File selectedFile = new File(selectedFileUri.getPath());
            selectedFile.delete();
        }
    }
    /**
     * On success the receiver is unregistered before installing. On failure it stays registered,
     * and DownloadManager's reason code is sent with the statistics event. Any other status does
     * nothing.
     */
    private static void onDownloadFinished(Context context) {
        long id = getDownloadId();
        int status = getDownloadStatus(id);
        switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL:
                GameServiceManager.getInstance().getContext().unregisterReceiver(downloadCompleteReceiver);
                    installOrNotify(context);
                StatisHelper.getInstance().sendEvent("下载游戏大厅","下载游戏大厅成功");
                break;
            case DownloadManager.STATUS_FAILED:
                int errorCode=queryDownloadColumn(id,DownloadManager.COLUMN_REASON);
                StatisHelper.getInstance().sendEventWithParam("下载游戏大厅","下载游戏大厅失败","错误码",String.valueOf(errorCode));
                break;
            default:
                break;
        }
    }


    /**
     * Installs directly only while one of the service's activities is on top. Otherwise a
     * notification lets the user start the install later.
     */
    private static void installOrNotify(Context context) {
        if (GameServiceManager.getInstance().getTopActivity() != null) {
            installApk(context, Environment.getExternalStoragePublicDirectory("gameservice"), "gamehall.apk");
        } else {
            showInstallNotification(context);
        }
    }

    private static void installApk(Context context, File folder, String fileName) {
        Uri selectedFileUri = Uri.withAppendedPath(Uri.fromFile(folder), fileName);
        GameUtils.installApkFile(new File(selectedFileUri.getPath()),context);
    }


    @TargetApi(26)
    private static void showInstallNotification(Context context) {
        Notification.Builder builder = DeviceCompat.createNotificationBuilder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setTicker("gamehall.apk" + GameUtils.getString4(CommonRes.StringKeys.downloadComplete)).setContentTitle(GameUtils.getString4(CommonRes.StringKeys.notificationTitle))
                .setContentText("gamehall.apk" + GameUtils.getString4(CommonRes.StringKeys.downloadComplete)).setNumber(1);
        // The notification is cancelled when tapped, and tapping it launches the install intent
        // built below. The fixed notification id means a repeat replaces the earlier notification.
        Notification notification = builder.getNotification();
        notification.when = System.currentTimeMillis();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent = createInstallIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        notificationManager.notify(2457, notification);

    }

    /**
     * Points at the same public-folder path that enqueueDownload writes to.
     */
    private static Intent createInstallIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent= GameUtils.buildInstallIntent(GameUtils.getExternalFile("gameservice", "gamehall.apk"), context, intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    private static void openDownloadManager() {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameServiceManager.getInstance().getContext().startActivity(intent);
    }


    private static void saveDownloadId(long id) {
            PreferenceUtils.putLong("game_hall_download_id", id);
    }

    /**
     * -1 marks "no download recorded", which queryDownloadColumn turns into 0 without querying.
     */
    private static long getDownloadId() {
        return PreferenceUtils.getLong("game_hall_download_id", -1);
    }

    public static int getDownloadStatus(long downloadId) {
        return queryDownloadColumn(downloadId, DownloadManager.COLUMN_STATUS);
    }

    /**
     * Returns the integer value of the given column for one download. The result is 0 when the id
     * is -1, no row matches, or the query throws. For example, a finished download with id 42 and
     * COLUMN_STATUS yields STATUS_SUCCESSFUL (8), and a failed one yields STATUS_FAILED (16).
     */
    private static int queryDownloadColumn(long downloadId, String column) {
        if (downloadId == -1)
            return 0;
        int status = 0;
        DownloadManager downloadManager = (DownloadManager) GameServiceManager.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;

        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                final int columnIndex = c.getColumnIndex(column);
                status = c.getInt(columnIndex);
            }

        } catch (Exception e) {
            // a failed query reports 0
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (c != null)
                c.close();
        }
        return status;
    }

}
