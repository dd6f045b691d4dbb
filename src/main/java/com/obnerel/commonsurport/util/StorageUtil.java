package com.obnerel.commonsurport.util;

import android.content.Context;

public class StorageUtil {

	/**
	 * The app's cache directory; the path ends with "/".
	 */
	public static String getCachePath(Context context) {
		// The trailing "/" lets callers append a file name directly, as CacheFile does.
		return context.getCacheDir().getAbsolutePath() + "/";
	}
}
