/*
 * Stand-in for the QuickSDK host runtime, which can't be had: only the members the channel
 * adapters (com.quicksdk.apiadapter.jinli) and the example game call.
 */
package com.quicksdk.ex;

import android.util.Log;

/** Collects adapter errors: here they go to the log. */
public final class ExCollector {
    private ExCollector() {
    }

    public static void reportError(Exception e, ExNode node) {
        Log.e("QuickSDK", "error at " + node, e);
    }
}
