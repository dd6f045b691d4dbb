package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.exception.CacheException;

import java.io.File;

/**
 * Response cache: one file per url in the app's cache directory, named by the url's MD5.
 */
public class CacheFile {

	public static File getCacheFile(Context context, String url) {
		// The cache path ends with "/", so the name is the directory plus the 32-character hex MD5
		// of the whole url.
		return new File(StorageUtil.getCachePath(context) + Md5Utils.md5(url));
	}

	/**
	 * True while the file exists and was written less than expiredMs ago.
	 */
	public static boolean isCacheValid(File file, long expiredMs) {
		// For example, with expiredMs 60000 a file written 59 s ago is valid and one written 61 s
		// ago is not. A file dated in the future gives a negative age and counts as valid.
		return file.exists() && System.currentTimeMillis() - file.lastModified() < expiredMs;
	}

	public static String readCache(Context context, File file) throws CacheException {
		String content = FileUtil.readFile(file.getAbsolutePath());
		// A missing or unreadable file gives a CacheException with no cause; an empty file gives
		// "".
		if (content == null) {
			throw new CacheException("cannot read cache " + file, null);
		}
		return content;
	}
}
