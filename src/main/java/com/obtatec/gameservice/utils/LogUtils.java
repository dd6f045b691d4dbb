/*
 * Gates logcat output and an optional appended log file behind two static flags set by
 * loadInitConfigs. Debug output turns on when the host package is on a fixed list or when the
 * "GameSDK" tag is loggable at DEBUG. File output turns on when a "gamesdk_log" entry exists at
 * the external storage root. The level methods prefix tags with "GameSDK." and write to the file
 * through formatLogLine and then writeLogToFile, which share one date formatter under its own
 * lock.
 */
package com.obtatec.gameservice.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.permission.PermissionChecker;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;

public final class LogUtils {

	/**
	 * Stays false until loadInitConfigs sets it, so every level method drops its message before
	 * that call.
	 */
	private static boolean debugEnabled = false;

	//将log写入SD卡，会影响性能，请在调试时使用
	static boolean saveLogToFile = false;

	/**
	 * Package names that turn on debug output without any system log property.
	 */
	static HashSet<String> debugPackages = new HashSet<String>();
	static {
		debugPackages.add("com.obtatec.gamesdk.offline.test");
		debugPackages.add("com.example.gameofflinedemo");
		debugPackages.add("com.obtatec.gamesdk.demo.am");
		debugPackages.add("com.obtatec.KingOf.am");
		debugPackages.add("com.test1.am");
		debugPackages.add("com.test2.am");
		debugPackages.add("com.test3.am");

		debugPackages.add("com.game1.jinli");
		debugPackages.add("com.game2.jinli");
	}


	/**
	 * The flags are only ever switched on here, never back off.
	 */
	public static void loadInitConfigs() {
		Log.d("LogUtils", "loadInitConfigs ...");
		Context ctx = GameServiceManager.getInstance().getContext();
		if(ctx != null) {
			String pkgName = GameUtils.getPackageName();
			if(debugPackages.contains(pkgName)) {
				debugEnabled = true;
			}
		}
		if(Log.isLoggable("GameSDK", Log.DEBUG)) {
			debugEnabled = true;
		}

		// Only the presence of the marker is checked; its content is not read.
		if (StorageUtils.isExternalStorageMounted()) {
			String logDir = getExternalLogDir();
			File externalFileDir = new File(logDir + "gamesdk_log");
			if(externalFileDir.exists()) {
				Log.d("LogUtils", "DownloadManager savelog flag is true");
				saveLogToFile = true;
			}
		}
	}

	public static void logInfo(String tag, String msg) {
		if(debugEnabled) {
			Log.i("GameSDK." + tag, "" + msg);
			if (saveLogToFile) {
				try {
					msg = formatLogLine(msg, tag, "i");
					writeLogToFile(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

    public static void logVerbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v("GameSDK." + tag, "" + msg);
            if (saveLogToFile) {
				try {
					msg = formatLogLine(msg, tag, "V");
					writeLogToFile(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        }
    }

	public static void logDebug(String tag, String msg) {
		if(debugEnabled) {
			Log.d("GameSDK." + tag, "" + msg);
			if (saveLogToFile) {
				try {
					msg = formatLogLine(msg, tag, "D");
					writeLogToFile(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void logWarn(String tag, String msg) {
		if(debugEnabled) {
			// Warnings add ".E" to the logcat tag, unlike logWarnWithThrowable.
			Log.w("GameSDK." + tag + ".E", "" + msg);
			if (saveLogToFile) {
				try {
					msg = formatLogLine(msg, tag, "W");
					writeLogToFile(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The throwable goes to logcat only; the file line holds just the message.
	 */
	public static void logWarnWithThrowable(String tag, String msg, Throwable t) {
		if(debugEnabled) {
			Log.w("GameSDK." + tag, "" + msg, t);
			if (saveLogToFile) {
				try {
					msg = formatLogLine(msg, tag, "W");
					writeLogToFile(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 写log到文件，前提在抓取数据时必须有读写SD卡权限
     */
	public static void writeLogToFile(String logContent) {
		// Without write permission the line is dropped and a logcat warning is printed instead.
		if (!hasSDCardRWPermission(GameServiceManager.getInstance().getContext())) {
			Log.w("LogUtils", "permission deny on write log in file");
			return;
		}
		if(!StorageUtils.isExternalStorageMounted()) {
			return;
		}
		try {
            // SimpleDateFormat is not thread-safe, so every use of the shared timeFormat locks on
            // it.
            synchronized (timeFormat) {
				logContent = "Time : " + timeFormat.format(Calendar.getInstance().getTime()) + "\n" + logContent + "\n";
			}
			String filePath = StorageUtils.getGameServiceDir();
			File file = new File(filePath, "gamesdk_log.txt");
			// Seeking to the current length appends the entry and keeps earlier entries; each
			// formatted line gets its own "Time :" header.
			RandomAccessFile randomFile = new RandomAccessFile(file,"rw");
			randomFile.seek(file.length());
			randomFile.write(logContent.getBytes("UTF-8"));
			randomFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取调用这个函数的方法名
	 * @return 返回 "-> methodName()-> "
     */
	public static String getCallerMethodName() {
		StringBuffer buf = new StringBuffer();
		// The fixed index 3 counts frames from the top of the current stack, so wrapping this call
		// in another helper changes which method name is returned.
		buf.append("-> ").append(Thread.currentThread().getStackTrace()[3].getMethodName()).append("()").append("-> ");
		return buf.toString();
	}

	public static String getThreadCallerInfo() {
		StringBuffer buf = new StringBuffer();
		try {
			buf.append(Thread.currentThread().getName());
			buf.append("-> ").append(Thread.currentThread().getStackTrace()[3].getMethodName()).append("()").append(" ");
		} catch (Exception e) {
			logWarn("LogUtils", e.getMessage());
		}
		return buf.toString();
	}

	/**
	 * 调试过程中遇到偶尔出现的异常，打印出来
     */
	public static void logException(Exception e) {
		// Writes to logcat only, under the fixed tag "TAG", and never to the file.
		if(debugEnabled) {
			Exception error = e;
			Log.e("TAG", error.getLocalizedMessage(), error);
		}
	}


	/**
	 * Produces "[time][tag][level]message" followed by a newline.
	 */
	private static String formatLogLine(String msg, String tag, String level) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		synchronized (timeFormat) {
			builder.append(timeFormat.format(Calendar.getInstance().getTime()));
		}
		builder.append("][");
		builder.append(tag);
		builder.append("][");
		builder.append(level);
		builder.append("]");
		builder.append(msg);
		builder.append("\n");
		return builder.toString();
	}
	private static String getExternalLogDir() {
		String path = Environment.getExternalStorageDirectory().getPath();
		// The trailing separator lets callers append a bare file name.
		if(!path.endsWith(File.separator)) {
			path = path + File.separator;
		}
		logDebug("LogUtils", "getExternalStorageDirectory() path = " + path);
		return path;
	}

	/**
	 * 检查读写SD卡权限
	 * */
	private static boolean hasSDCardRWPermission(Context ctx){
		if (!PermissionChecker.getInstance().hasPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			return false;
		}
		return true;
	}

	/**
	 * The pattern "SSSS" pads milliseconds to four digits, e.g. 45 ms prints as "0045".
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");

    public static String getErrorCode(Object error) {
        // Any object that is not an ErrorInfo yields "0".
        String code = "0";
        if(error instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) error;
            code = String.valueOf(errorInfo.getCode());
        }
        return code;
    }
}
