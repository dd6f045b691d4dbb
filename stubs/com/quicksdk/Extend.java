/*
 * Stand-in for the QuickSDK host runtime, which can't be had: only the members the channel
 * adapters (com.quicksdk.apiadapter.jinli) and the example game call.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

/** Passes a call on to a QuickSDK plug-in; no plug-in is loaded here, so the call is logged. */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int pluginType, Object... params) {
        Log.d("QuickSDK", "callPlugin " + pluginType);
    }
}
