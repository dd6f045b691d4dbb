/*
 * Holds the current session string in a static field; saveSesson ignores null or empty input, so
 * an empty value never overwrites a stored session, and clearSesson resets it to empty.
 */
package com.obtatec.account.sdk.core.manager;

import android.text.TextUtils;

public class SessonManager {

	public static String mSession = "";

	public static void saveSesson(String session) {
		if (!TextUtils.isEmpty(session)) {
			mSession = session;
		}

	}

	public static String getSesson(){
		return mSession;
	}
	
	/**
	 * Session是否存在
	 * */
	public static boolean hasSesson(){
		return !TextUtils.isEmpty(getSesson());
	}
	
	/**
	 * 清除Session
	 * */
	public static void clearSesson(){
	    mSession ="";
	}

}
