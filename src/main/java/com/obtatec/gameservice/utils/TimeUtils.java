/*
 * Groups date formatting, an interval check, and the derivation of a hashed key and a signed URL
 * from the app key, key salt, IMEI and channel id.
 */
package com.obtatec.gameservice.utils;

import com.obtatec.gameservice.account.AccountInfo2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
	
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
	
	public static SimpleDateFormat newCompactDateFormat() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
	}
	
	public static boolean isIntervalElapsed(long lastTime, long currentTime, long interval) {
		// Uses the absolute gap, so a clock moved backward also counts, e.g. last 1000, current
		// 400 and interval 500 give a gap of 600, which is at least 500, so the result is true.
		return Math.abs(currentTime - lastTime) >= interval;
	}

	/**
	 * Synchronized because the shared SimpleDateFormat is not thread-safe.
	 */
	public synchronized static String formatDate(long d){  
        Date date = new Date(d);  
        return dateFormat.format(date);
	} 
	
	public synchronized static String formatDateTime(Date d) {
		return dateTimeFormat.format(d);
	}
	
    public static String buildKey() {
		try {
			String appKey = AccountInfo2.getAppKey();
			String keySalt = AccountInfo2.getKeySalt();
			int len = keySalt.length();
			for(int i = 0; i < len; i++) {
				char c = keySalt.charAt(i);
				// Each salt character c at position i overwrites appKey at (c + i) mod its length,
				// e.g. 'x' (120) at position 0 in a four-character key lands on index 0.
				int index = (c + i) % appKey.length();
				appKey = appKey.substring(0, index) + c + appKey.substring(index + 1);
			}
			return GameUtils.getMd5(appKey);
		} catch(Exception e) {
			LogUtils.logWarnWithThrowable("TimeUtils", LogUtils.getCallerMethodName(), e);
			return "";
		}
	}

	public static String signUrl(String url) {
		return AesUtils.encryptAes(buildHashKey(url), buildSaltString(), getHashPrefix());
	}
	
	private static String buildHashKey(String url) {
		String key = extractFileNameUpper(url) + GameUtils.getImei() + AccountInfo2.getKeySalt();
		key = GameUtils.getMd5(key);
		return key.substring(0, Math.min(16, key.length()));
	}
	
	private static String buildSaltString() {
		return GameUtils.getChannelId() + "_" + GameUtils.getImei() + "_" + AccountInfo2.getKeySalt();
	}
	
	private static String extractFileNameUpper(String url) {
		// Strips trailing slashes and any query from the first '?', then keeps the text after the
		// last '/', e.g. ".../b/file.apk?x=1" gives "FILE.APK".
		url = url.replaceAll("/*(\\?+.*)?$", "");
		url = url.substring(url.lastIndexOf("/") + 1).toUpperCase(Locale.US);
		return url;
	}
	
	private static String getHashPrefix() {
		String key = AccountInfo2.getAppKey();
		key = GameUtils.getMd5(key);
		return key.substring(0, Math.min(16, key.length()));
	}
}
