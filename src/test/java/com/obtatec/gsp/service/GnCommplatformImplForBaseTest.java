/*
 * Checks the platform's install check before and after the wallet package is installed. The helper
 * resets the result field and starts the check with a listener that records either the error
 * message or a completion marker. It then alternately sleeps and idles the main looper until one
 * of them arrives.
 */
package com.obtatec.gsp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.obtatec.gsp.service.account.sdk.listener.GioneeAccountBaseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GnCommplatformImplForBaseTest {

    /**
     * Written by the listener callbacks and read by the test; it is reset to null before each
     * check so a stale value is not taken for a new answer.
     */
    private String result;

    private void check(Activity activity) throws Exception {
        result = null;
        GnCommplatformImplForBase platform = GnCommplatformImplForBase.getInstance(activity);
        platform.check(activity, new GnBaseInstallListener(activity, new GioneeAccountBaseListener() {
            @Override
            public void onError(Exception e) {
                result = e.getMessage();
            }
        }, platform) {
            @Override
            public void onComplete() {
                result = "installed";
            }
        });
        // Polls for at most 500 rounds of 10 ms, about 5 seconds, and runs queued main-thread work
        // each round so callbacks posted there are delivered.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void checkReportsTheWalletComponentInstalledOrNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        check(activity);
        assertEquals("请先安装Amigo Play安全插件", result);

        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.obtatec.gsp";
        wallet.versionName = "3.0.9.a";
        wallet.applicationInfo = new ApplicationInfo();
        wallet.applicationInfo.packageName = "com.obtatec.gsp";
        shadowOf(activity.getPackageManager()).installPackage(wallet);
        check(activity);
        assertEquals("installed", result);
    }
}
