/*
 * Gives the current time as text for log records.
 */
package com.obtatec.gsp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GnOperatorLogInfoUtil {

    /** The phone's local time, e.g. "2024-01-31 15:30:00". */
    public static String getDateTime() {
        // A new formatter each call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
