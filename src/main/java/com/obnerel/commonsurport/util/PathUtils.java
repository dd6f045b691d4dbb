package com.obnerel.commonsurport.util;

import android.content.Context;

import java.io.File;

public class PathUtils {

	/**
	 * The app's private "log" directory, created if missing; the path ends with "/".
	 */
	public static String getLogDir(Context context) {
		File dir = new File(context.getFilesDir(), "log");
		// mkdirs on an existing directory does nothing, so every call is harmless.
		dir.mkdirs();
		// The trailing "/" lets callers append a file name directly.
		return dir.getAbsolutePath() + "/";
	}
}
