/*
 * Formats epoch milliseconds in the device's default time zone, with three-digit milliseconds and
 * ASCII digits.
 */
package com.obnerel.commonsurport.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static String formatTime(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(ms));
	}
}
