package com.obtatec.gameservice.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.adaptive.DeviceCompat;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkDownloadManager {
	public interface DownloadCallback {
		public void onFinished();
	}

	private ContentResolver resolver;
	private DownloadManager downloadManager;
	private Uri contentUri;
	private int controlPaused;
	private int controlRun;
	private int statusPausedByApp;
	private int statusRunning;
	private String statusColumn;
	private String controlColumn;
	private ConcurrentHashMap<Long, DownloadCallback> callbacks;
	private SharedPreferences prefs;
	private final Object lock = new Object();
	private JSONArray records;
	private int notificationId = 2457;

	private static SdkDownloadManager instance;

	private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
			if (-1L != downloadId) {
				handleCompletion(downloadId);
			}
		}
	};

	private SdkDownloadManager() {
		GameServiceManager service = GameServiceManager.getInstance();
		Context context = service.getContext();
		context.registerReceiver(completeReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		callbacks = new ConcurrentHashMap<Long, DownloadCallback>();
		prefs = service.getContext().getSharedPreferences(
				"sdk_download_pref", Context.MODE_PRIVATE);
		initColumns();
		loadRecords();
	}

	public static synchronized SdkDownloadManager getInstance() {
		if (null == instance) {
			instance = new SdkDownloadManager();
		}
		return instance;
	}

	private void loadRecords() {
		synchronized (lock) {
			String dataString = prefs.getString("sdk_download_data",
					"");
			if (TextUtils.isEmpty(dataString)) {
				records = new JSONArray();
			} else {
				try {
					records = new JSONArray(dataString);
				} catch (JSONException e) {
					records = new JSONArray();
				}
			}
		}
	}

	// Reads hidden Downloads.Impl constants and the download resolver, used to pause and resume downloads.
	@SuppressWarnings("rawtypes")
	private void initColumns() {
		try {
			Class downloadImpl = Class.forName("android.provider.Downloads$Impl");
			controlColumn = (String) readStaticField(downloadImpl,
					"COLUMN_CONTROL");
			statusColumn = (String) readStaticField(downloadImpl, "COLUMN_STATUS");
			controlRun = Integer.valueOf(readStaticField(downloadImpl,
					"CONTROL_RUN").toString());
			statusRunning = Integer.valueOf(readStaticField(downloadImpl,
					"STATUS_RUNNING").toString());
			controlPaused = Integer.valueOf(readStaticField(downloadImpl,
					"CONTROL_PAUSED").toString());
			statusPausedByApp = Integer.valueOf(readStaticField(downloadImpl,
					"STATUS_PAUSED_BY_APP").toString());
			contentUri = (Uri) readStaticField(downloadImpl, "CONTENT_URI");
			resolver = (ContentResolver) getResolver();
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethodName(),
					e);
		}
	}

	public JSONObject findRecordById(long id) {
		synchronized (lock) {
			try {
				int size = records.length();
				for (int i = 0; i < size; i++) {
					JSONObject record = records.getJSONObject(i);
					if (id == record.optLong("downloadId")) {
						return record;
					}
				}
			} catch (JSONException e) {
				LogUtils.logWarnWithThrowable("SDKDownloadManager",
						LogUtils.getCallerMethodName(), e);
			}
			return null;
		}
	}

	public JSONObject findRecordByPackage(String packageName) {
		synchronized (lock) {
			try {
				int size = records.length();
				for (int i = 0; i < size; i++) {
					JSONObject record = records.getJSONObject(i);
					if (packageName.equals(record
							.optString("packageName"))) {
						return record;
					}
				}
			} catch (JSONException e) {
				LogUtils.logWarnWithThrowable("SDKDownloadManager",
						LogUtils.getCallerMethodName(), e);
			}
			return null;
		}
	}

	private void handleCompletion(long downloadId) {
		int statusById = queryStatus(downloadId);
		switch (statusById) {
		case DownloadManager.STATUS_SUCCESSFUL:
			showCompleteNotification(downloadId);
			DownloadCallback downloadCallback = callbacks.get(downloadId);
			if (null != downloadCallback) {
				downloadCallback.onFinished();
				callbacks.remove(downloadId);
			}
			break;
		case 0:
		default:
			break;
		}
	}

	private void showCompleteNotification(long downloadId) {
		Context context = GameServiceManager.getInstance().getContext();
		Notification noti = DeviceCompat
				.createNotificationBuilder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker(
						getFileName(findRecordById(downloadId))
								+ GameUtils
										.getString4(CommonRes.StringKeys.DOWNLOAD_FINISHED_SUFFIX))
				.setContentTitle(
						GameUtils.getString4(CommonRes.StringKeys.DOWNLOAD_FINISHED_TITLE))
				.setContentText(
						getFileNameById(downloadId)
								+ GameUtils.getString4(CommonRes.StringKeys.DOWNLOAD_FINISHED_SUFFIX))
				.setNumber(1).getNotification();
		noti.when = System.currentTimeMillis();
		noti.icon = android.R.drawable.stat_sys_download;
		noti.flags |= Notification.FLAG_AUTO_CANCEL;
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				buildOpenIntent(downloadId, context), PendingIntent.FLAG_IMMUTABLE);
		noti.contentIntent = contentIntent;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId++, noti);
	}

	private Intent buildOpenIntent(long downloadId, Context context) {
		Intent normalIntent = new Intent(Intent.ACTION_VIEW);
		Intent result = GameUtils.buildInstallIntent(
				GameUtils.getExternalFile(Environment.DIRECTORY_DOWNLOADS + "/gameservice",
						getFileNameById(downloadId)), context,
				normalIntent);
		result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return result;
	}

	private String getFileNameById(long id) {
		return getFileName(findRecordById(id));
	}

	public String getFileName(JSONObject record) {
		return (null == record) ? "" : record
				.optString("fileName");
	}

	public long getDownloadId(JSONObject record) {
		return (null == record) ? -1L : record
				.optLong("downloadId");
	}

	public synchronized void startDownload(String fileName, String url,
			String packageName, DownloadCallback callback) {
		try {
			fileName = apkFileName(fileName);
			deleteOldFile(fileName);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					"gameservice/" + fileName);
			request.setMimeType("application/vnd.android.package-archive");
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setVisibleInDownloadsUi(true);
			long downloadId = downloadManager.enqueue(request);
			callbacks.put(downloadId, callback);
			saveRecord(downloadId, packageName, fileName);
		} catch (Exception e) {
			ToastUtils.showResourceText(CommonRes.StringKeys.DOWNLOAD_FAILED);
			e.printStackTrace();
		}
	}

	private static void deleteOldFile(String fileName) {
		File filePath = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/gameservice");
		if (filePath.exists() || filePath.mkdir()) {
			File apkFile = new File(filePath, fileName);
			apkFile.delete();
		}
	}

	private void saveRecord(long downloadId, String packageName, String fileName) {
		synchronized (lock) {
			try {
				removeRecord(packageName);
				JSONObject downloadInfo = new JSONObject();
				downloadInfo.put("downloadId", downloadId);
				downloadInfo.put("fileName", fileName);
				downloadInfo.put("packageName",
						packageName);
				records.put(downloadInfo);
				prefs.edit()
						.putString("sdk_download_data",
								records.toString()).apply();
			} catch (JSONException e) {
				LogUtils.logWarnWithThrowable("SDKDownloadManager",
						LogUtils.getCallerMethodName(), e);
			}
		}
	}

	private String apkFileName(String fileName) {
		return fileName + ".apk";
	}

	public int queryStatus(long downloadId) {
		int result = 0;
		if (-1 != downloadId) {
			Cursor cursor = null;
			DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
			try {
				cursor = downloadManager.query(query);
				if (cursor != null && cursor.moveToFirst()) {
					result = cursor.getInt(cursor
							.getColumnIndex(DownloadManager.COLUMN_STATUS));
				}
			} catch (Exception e) {
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
		}
		return result;
	}

	public boolean pauseDownload(long downloadId) {
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			values.put(controlColumn, controlPaused);
			values.put(statusColumn, statusPausedByApp);
			resolver.update(ContentUris.withAppendedId(contentUri, downloadId),
					values, null, null);
			result = true;
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("SDKDownloadManager",
					LogUtils.getCallerMethodName(), e);
		}
		return result;
	}

	public boolean resumeDownload(long downloadId) {
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			values.put(controlColumn, controlRun);
			values.put(statusColumn, statusRunning);
			resolver.update(ContentUris.withAppendedId(contentUri, downloadId),
					values, null, null);
			result = true;
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("SDKDownloadManager",
					LogUtils.getCallerMethodName(), e);
		}
		return result;
	}

	private Object readStaticField(@SuppressWarnings("rawtypes") Class clazz,
			String fieldName) {
		Object result = null;
		try {
			Field declaredField = clazz.getDeclaredField(fieldName);
			result = declaredField.get(null);
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("SDKDownloadManager",
					LogUtils.getCallerMethodName(), e);
		}
		return result;
	}

	private Object getResolver() {
		Object resolver = null;
		try {
			@SuppressWarnings("rawtypes")
			Class impl = Class.forName("android.app.DownloadManager");
			Field declaredField = impl.getDeclaredField("mResolver");
			declaredField.setAccessible(true);
			resolver = declaredField.get(downloadManager);
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("SDKDownloadManager",
					LogUtils.getCallerMethodName(), e);
		}
		return resolver;
	}

	private void removeRecord(String packageName) {
		synchronized (lock) {
			JSONArray newArray = new JSONArray();
			try {
				int size = records.length();
				for (int i = 0; i < size; i++) {
					JSONObject record = records.getJSONObject(i);
					if (!packageName.equals(record.optString("packageName"))) {
						newArray.put(record);
					}
				}
				records = newArray;
			} catch (JSONException e) {
				LogUtils.logWarnWithThrowable("SDKDownloadManager",
						LogUtils.getCallerMethodName(), e);
			}
		}
	}
}
