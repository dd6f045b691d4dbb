/*
 * Wraps android.util.Log, using "GioneeAccountSDK" as the tag for every single-argument method.
 * Messages go through String.valueOf, so a null message logs as "null". e passes a Throwable to
 * Log.e with an empty message, so its stack trace is kept.
 */
package com.obtatec.account.sdk.itf.utils;

import android.content.Context;
import android.util.Log;

/**
 * Log of the account SDK. Errors are always logged; debug, info and warning lines only once
 * initServerEnviroment found the "GioneeAccountSDK" tag loggable at DEBUG.
 */
public class LogUtil {
    private static final String TAG = "GioneeAccountSDK";
    /**
     * Starts false, so only errors are logged until initServerEnviroment is called.
     */
    private static boolean sDebug = false;

    public static void initServerEnviroment(Context context) {
        // isLoggable is checked only at this call, so a tag level changed later takes effect only
        // when this method is called again.
        sDebug = Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (sDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag, "", (Throwable) msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
