/*
 * Wraps one private SharedPreferences file with typed getters and setters. init must run before
 * any other call, or prefs is still null and each method throws. Writes use apply, so later reads
 * see them at once while the disk write finishes in the background.
 */
package com.obtatec.gameservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class PreferenceUtils {

	public static void init(Context context) {
		prefs = context.getSharedPreferences("game_service_pref", Context.MODE_PRIVATE);
	}
	
	public static void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
	
	public static String getString(String key) {
		// A missing key reads as an empty string.
		return getString(key, "");
	}

	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public static long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}
	
	public static void putLongWithOffset(String key, long value) {
		// Stores the value plus whatever GameUtils.getRandomInterval returns, e.g. 1000 plus an
		// interval of 30 stores 1030.
		value += GameUtils.getRandomInterval();
		putLong(key, value);
	}
	
    public static void saveVersionFromJson(String sharedkey, String json) {
        try {
            // Invalid JSON or a missing "version" key throws, and the exception is swallowed, so
            // the stored value stays unchanged.
            String serverVersion = new JSONObject(json).getString("version");
            putString(sharedkey, serverVersion);
        } catch(Exception e) {
        }
    }

	private static SharedPreferences prefs;
}
