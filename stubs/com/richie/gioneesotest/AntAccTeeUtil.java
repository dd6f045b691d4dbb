/*
 * Stand-in for the device's anti-theft TEE library (com.richie.gioneesotest), which ships only on
 * phones that have the feature. This one is a device without it: anti-theft protection is off, the
 * TEE holds no bound phone or uuid, and clearing finds nothing to clear. Only the members the
 * account SDK calls.
 */
package com.richie.gioneesotest;

import android.content.Context;

public class AntAccTeeUtil {

    public static AntiStolenProtect readAntInfo(Context context) {
        return new AntiStolenProtect(0);
    }

    public static AccProtect readAccInfo(Context context) {
        return new AccProtect();
    }

    /**
     * 0: nothing was stored, so nothing was cleared.
     */
    public static int clearAccAntInfo(Context context) {
        return 0;
    }
}
