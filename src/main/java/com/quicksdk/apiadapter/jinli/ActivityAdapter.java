/*
 * Lifecycle hooks for this channel, held as a lazily created singleton. onApplicationInit builds
 * the log tag from the configured channel name and keeps the context used for resource lookups;
 * most callbacks only log. onResume treats a return to the activity while PayAdapter still flags a
 * payment in progress as a cancellation. onDestroy clears the context, so getResId only works
 * between init and destroy.
 */
package com.quicksdk.apiadapter.jinli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * The JVM creates INSTANCE the first time getInstance touches this holder class.
     */
    private static class AdapterHolder {
        static ActivityAdapter INSTANCE = new ActivityAdapter();

        private AdapterHolder() {
        }
    }

    private static Context context;
    /**
     * Used as the log tag; ExtendAdapter and PayAdapter copy it when their instances are created,
     * so instances made before onApplicationInit keep the empty string.
     */
    public static String channel = "";

    public static ActivityAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    /**
     * Example: getResId("icon", "drawable") returns the id of the drawable named icon in this
     * package, or 0 if none exists.
     */
    public static int getResId(String resName, String type) {
        return context.getResources().getIdentifier(resName, type,
                context.getPackageName());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        Log.d(channel, "onActivityResult");
    }

    @Override
    public void onApplicationInit(Context context) {
        // Tag becomes "channel." followed by the configured channel name.
        channel = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.d(channel, "onApplicationInit");
        ActivityAdapter.context = context;
    }

    @Override
    public void onCreate(Activity activity) {
        Log.d(channel, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(channel, "onDestroy");
        context = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(channel, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(channel, "onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(channel, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(channel, "onResume");

        Log.d(channel, "onResume hasNotify=" + PayAdapter.payInProgress);
        // The payment callback clears this flag on success or failure, so a resume with it still
        // set means the payment screen was left without a result.
        if (PayAdapter.payInProgress) {
            Log.d(channel, "onResume payCanceled!");
            PayAdapter.getInstance().payCanceled();
            // Cleared so that a later resume does not report the same cancellation again.
            PayAdapter.payInProgress = false;
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(channel, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(channel, "onStop");
    }

}
