/*
 * Broadcast receiver that logs each incoming intent action and then asks PowerManager whether the
 * screen is currently on.
 */
package com.obnerel.commonsurport.support.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.obnerel.commonsurport.support.Doer;

/**
 * <p>文件描述：广播接受者<p>
 */
public class GspSdkReceiver extends BroadcastReceiver {

    private static final String TAG = GspSdkReceiver.class.getSimpleName();
    /**
     * Overwritten on every broadcast, so it only holds the latest action.
     */
    private String action = null;
    private Doer doer = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        Log.d(TAG, "action=" + action);
        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
        }
        // Runs for every action, not only the screen and user-present ones.
        checkScreenOn(context);
    }


    private void checkScreenOn(Context context) {
        // isScreenOn reports the display's interactive state at the moment of the broadcast.
        PowerManager mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (mPowerManager.isScreenOn()) {
            /**开屏**/
        } else {
            /**锁屏**/
        }
    }
}
