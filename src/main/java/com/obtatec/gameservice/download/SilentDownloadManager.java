package com.obtatec.gameservice.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.DownloadStatus;
import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.permission.PermissionChecker;

import java.io.File;

public class SilentDownloadManager {

	private long silentDownloadId = 0;
	private DownloadManager downloadManager;

	/** The download manager's completion broadcast, handed on by GameReceiver. */
	public void onDownloadComplete(Intent intent) {
		long downloadId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
		if (downloadId == PreferenceUtils
				.getLong("silent_download_id", 0L)) {
			StatisHelper.getInstance().sendEvent(
					"\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
					"\u9759\u9ed8\u4e0b\u8f7d\u6e38\u620f\u5927\u5385\u6210\u529f");
		}
	}

	private SilentDownloadManager() {
		downloadManager = (DownloadManager) GameServiceManager.getInstance().getContext()
				.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	private static class SingletonHolder {
		public static SilentDownloadManager instance = new SilentDownloadManager();
	}

	public static SilentDownloadManager getInstance() {
		return SingletonHolder.instance;
	}

	public synchronized void startSilentDownload() {
		if (PermissionChecker.getInstance().hasPermission(GameServiceManager.getInstance().getContext(),
				"android.permission.WRITE_EXTERNAL_STORAGE")) {
			DownloadInfo downloadInfo = new DownloadInfo();
			downloadInfo.url = PreferenceUtils
					.getString("gamehall_info_link_key", "");
			if (!TextUtils.isEmpty(downloadInfo.url)) {
				checkExisting(downloadInfo);
			}
		} else {
			LogUtils.logDebug("SilentDownloadGameHallManager",
					"not have permission WRITE_EXTERNAL_STORAGE, silent download failed");
		}
	}

	private void checkExisting(DownloadInfo downloadInfo) {
		silentDownloadId = PreferenceUtils.getLong("silent_download_id", -1L);
		int statusById = DownloadStatus.getDownloadStatus(silentDownloadId);
		if (DownloadManager.STATUS_SUCCESSFUL == statusById) {
			if (GameUtils.isApkValid(localApkPath(), GameServiceManager.getInstance().getContext())) {
				LogUtils.logDebug("SilentDownloadGameHallManager", "download success, and file is valid");
			} else {
				downloadManager.remove(silentDownloadId);
				PreferenceUtils.putLong("silent_download_id", -1L);
				enqueueSilent(downloadInfo);
			}
		} else if (0 == statusById
				|| DownloadManager.STATUS_FAILED == statusById) {
			enqueueSilent(downloadInfo);
		} else {
			LogUtils.logDebug("SilentDownloadGameHallManager", "has already downloading");
		}
	}

	private void deleteLocalFile() {
		File localApk = new File(localApkPath());
		if (localApk.exists()) {
			FileUtils.deleteFile(localApk);
		}
	}

	private void enqueueSilent(DownloadInfo tmpInfo) {
		deleteLocalFile();
		if (!StorageUtils.isExternalStorageMounted()) {
			LogUtils.logDebug("SilentDownloadGameHallManager", "SD card not mounted");
		} else {
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(tmpInfo.url));
			request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS, "gameservice/gamehall_silent.apk");
			request.setMimeType("application/vnd.android.package-archive");
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
			request.setNotificationVisibility(2);
			request.setVisibleInDownloadsUi(false);
			long id = downloadManager.enqueue(request);
			tmpInfo.downloadId = id;
			silentDownloadId = id;
			PreferenceUtils.putLong("silent_download_id", id);
		}
	}

	private String localApkPath() {
		return GameUtils.getExternalFile(Environment.DIRECTORY_DOWNLOADS + "/gameservice",
				"gamehall_silent.apk").getPath();
	}
}
