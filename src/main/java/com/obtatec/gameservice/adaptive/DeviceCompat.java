/*
 * Static helpers that hide differences between Android API levels. They cover alarm scheduling,
 * WebView debugging, the overlay-permission check, finding the foreground package, status-bar
 * styling and foreground-service startup. Calls to methods that may be absent on older levels go
 * through reflection, and a failure there is caught and logged rather than thrown.
 * startServiceCompat and startForegroundCompat work as a pair: on API 26+ a service started with
 * startForegroundService must call startForeground, which AndroidOAdaptiveService does in onCreate
 * through startForegroundCompat.
 */
package com.obtatec.gameservice.adaptive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.MiuiUtils;
import com.obtatec.permission.PermissionChecker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class DeviceCompat {
	private static final String logTag = DeviceCompat.class.getSimpleName();

	/**
	 * Trigger time is startMillis plus intervalHours hours on the elapsed-realtime clock; for
	 * example, intervalHours 2 adds 7,200,000 ms. The long literal keeps the multiplication from
	 * overflowing int. KitKat+ uses an exact alarm through reflection, and if that fails nothing
	 * is scheduled and only a warning is logged.
	 */
	public static void scheduleAlarm(AlarmManager alarmManager, PendingIntent alarmIntent, long startMillis,
			int intervalHours) {
		if (GameUtils.isKitKatOrLater()) {
			try {
				Method method = AlarmManager.class.getMethod("setExact", int.class, long.class, PendingIntent.class);
				method.invoke(alarmManager, AlarmManager.ELAPSED_REALTIME, startMillis + intervalHours * 3600000L,
						alarmIntent);
			} catch (Exception e) {
				LogUtils.logWarnWithThrowable(logTag, LogUtils.getCallerMethodName(), e);
			}
		} else {
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, startMillis + intervalHours * 3600000L, alarmIntent);
		}
	}

	public static final void enableWebViewDebugging() {
		// Remote WebView debugging is switched on only when both the API level is KitKat+ and the
		// test file is present.
		if (GameUtils.isKitKatOrLater() && GameUtils.isTestFileExists()) {
			try {
				Method method = WebView.class.getMethod("setWebContentsDebuggingEnabled", boolean.class);
				method.invoke(null, true);
			} catch (Exception e) {
				LogUtils.logWarnWithThrowable(logTag, LogUtils.getCallerMethodName(), e);
			}
		}
	}
	/**
	 * Returns whether checkOp gives MODE_ALLOWED for this package, or true whenever the check
	 * cannot run (below KitKat, or reflection fails). Outside a binder call, Binder.getCallingUid
	 * is this process's own uid.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static final boolean isOpAllowed(Context context, int op) {
		if (GameUtils.isKitKatOrLater()) {
			AppOpsManager appsOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			String pkgName = context.getPackageName();
			int uid = Binder.getCallingUid();
			try {
				Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
				int result = (int) method.invoke(appsOpsManager, op, uid, pkgName);
				return result == AppOpsManager.MODE_ALLOWED;
			} catch (Exception e) {
				LogUtils.logDebug(logTag, e.getMessage());
			}
		} else {
			LogUtils.logDebug(logTag, "Below API 19 cannot invoke!");
		}
		return true;
	}

	/**
	 * Checks are tried in order: an explicit SYSTEM_ALERT_WINDOW grant returns true, MIUI on
	 * KitKat+ asks app-ops, and API 23+ asks Settings.canDrawOverlays. Otherwise the default true
	 * stands, and any exception turns the answer into false.
	 */
	public static final boolean canDrawOverlays(Context context) {
		boolean result = true;
		try {
			if(PermissionChecker.getInstance().hasPermission(GameServiceManager.getInstance().getContext(), Manifest.permission.SYSTEM_ALERT_WINDOW)){
				LogUtils.logDebug(logTag, "permission SYSTEM_ALERT_WINDOW has granted");
			}else if (GameUtils.isKitKatOrLater() && MiuiUtils.isMiui()) {
				// 24 is the app-op code for drawing over other apps
				result = isOpAllowed(context, 24);
			} else if (Build.VERSION.SDK_INT >= 23) {
				Method method = Settings.class.getMethod("canDrawOverlays", Context.class);
				// Going through String.valueOf makes a null reflective result read as false
				// instead of throwing on unboxing.
				result = Boolean.valueOf(String.valueOf(method.invoke(null, context)));
			}
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable(logTag, LogUtils.getCallerMethodName(), e);
			result = false;
		}
		return result;
	}

	/**
	 * Returns the foreground package or process name, or an empty string when none can be found.
	 */
	public static String getForegroundProcessName() {
		ActivityManager activityManager = (ActivityManager) GameUtils.getSystemService(Context.ACTIVITY_SERVICE);
		if (GameUtils.isLollipopOrLater()) {
			return foregroundProcessName(activityManager);
		}
		return topActivityPackage(activityManager);
	}

	/**
	 * processState is read reflectively; if the field lookup fails, field stays null, the later
	 * read throws and is logged, and the result stays empty.
	 */
	private static String foregroundProcessName(ActivityManager activityManager) {
		String result = "";
		Field field = null;
		try {
			field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
		} catch (Exception e) {
		}
		try {
			List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			if (processes != null) {
				// Only the first foreground or visible process is examined; its name is returned
				// only if its state is 2, otherwise the empty string is returned without checking
				// later entries.
				for (RunningAppProcessInfo process : processes) {
					int importance = process.importance;
					String processName = process.processName;
					if (importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							|| importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
						Integer processState = null;
						try {
							processState = field.getInt(process);
						} catch (Exception e) {
							LogUtils.logWarnWithThrowable(logTag, LogUtils.getCallerMethodName(), e);
						}
						// process state 2 is the top (foreground) state
						if (processState != null && processState == 2) {
							result = processName;
						}
						return result;
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	private static String topActivityPackage(ActivityManager activityManager) {
		String result = "";
		// Any failure, such as an empty task list or a null topActivity, is swallowed and yields
		// "".
		try {
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			String pkg = tasks.get(0).topActivity.getPackageName();
			result = pkg == null ? "" : pkg;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Flag values are looked up by name with fallbacks. The layout flags let content draw under
	 * the status bar, and adding the bar-background flag while clearing translucent status lets
	 * setStatusBarColor take effect.
	 */
	@SuppressLint("NewApi")
	public static final void setTransparentStatusBar(Activity activity) {
		if (GameUtils.isLollipopOrLater()) {
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			int option = GameUtils.getStaticIntField(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN", 1024)
					| GameUtils.getStaticIntField(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE", 256);
			decorView.setSystemUiVisibility(option);
			window.addFlags(GameUtils.getStaticIntField(
					android.view.WindowManager.LayoutParams.class, "FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS", 0x80000000));
			window.clearFlags(GameUtils.getStaticIntField(
					android.view.WindowManager.LayoutParams.class, "FLAG_TRANSLUCENT_STATUS", 0x04000000));
		}
	}

	public static final void setStatusBarColor(int color, Window window) {
		if (GameUtils.isLollipopOrLater()) {
			try {
				Method method = Window.class.getMethod("setStatusBarColor", int.class);
				method.invoke(window, color);
			} catch (Exception e) {
				LogUtils.logWarnWithThrowable(logTag, LogUtils.getCallerMethodName(), e);
			}
		}
	}

	public static void startServiceCompat(Context context, Intent intent) {
		if (Build.VERSION.SDK_INT >= 26) {
			// On API 26+ the started service must call startForeground promptly, as
			// startForegroundCompat does.
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	public static void startForegroundCompat(Service service, int resId) {
		if (Build.VERSION.SDK_INT >= 26) {
			// The notification id must be non-zero for startForeground to accept it; below API 26
			// the service is not made foreground at all.
			service.startForeground(resId, createNotificationBuilder(service).build());
		}
	}

	public static void stopForegroundCompat(Service service) {
		if (Build.VERSION.SDK_INT >= 26) {
			// Passing true also removes the notification posted by startForegroundCompat.
			service.stopForeground(true);
		}
	}

	public static Notification.Builder createNotificationBuilder(Context context) {
		// Channel id and name are both the package name at low importance; creating an existing
		// channel again does not duplicate it.
		if (Build.VERSION.SDK_INT >= 26) {
			String id = context.getPackageName();
			NotificationChannel channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(channel);
			return new Notification.Builder(context, id);
		} else {
			return new Notification.Builder(context);
		}
	}
}
