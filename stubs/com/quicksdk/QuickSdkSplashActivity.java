/*
 * Stand-in for the QuickSDK host runtime, which can't be had: only the members the channel
 * adapters (com.quicksdk.apiadapter.jinli) and the example game call.
 */
package com.quicksdk;

import android.app.Activity;

/** QuickSDK's splash screen; its splash ends at once here. */
public class QuickSdkSplashActivity extends Activity {
    public void startSplash() {
        finish();
    }
}
