/*
 * Reports whether external storage is mounted and builds paths under it, returning null when it is
 * not mounted.
 */
package com.obtatec.gameservice.utils;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {
	
	/**
	 * Captured once at class load; only the mount state is rechecked on each call.
	 */
	private static String externalStoragePath = getExternalStoragePath();
	
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 获取存储路径，需要动态判断是否插入SDCARD
	 */
	public static String getStoragePathOrNull() {
		if(isExternalStorageMounted()) {
			return externalStoragePath;
		}
		return null;
	}
	
	private static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getGameServiceDir() {
		String dir = null;
		if (isExternalStorageMounted()) {
			// Creates the gameservice directory on first use if it is missing.
			dir = externalStoragePath + File.separator + "gameservice";
			File file = new File(dir);
			if (!file.exists()) {
				FileUtils.makeDirs(file);
			}
		}
		return dir;
	}
}
