/*
 * Runs the real-name login-limit check with no active network and expects the error callback. The
 * helper registers a callback that writes one word into a one-slot array. It then polls until that
 * slot is set, so the check may answer on any thread before the result is read.
 */
package com.obtatec.gameservice.realname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.obtatec.gameservice.ServiceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RealNameCheckerTest {

    @Test
    public void loginLimitWithoutNetworkIsAnError() throws Exception {
        Activity game = ServiceTestSupport.startGame();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadowed connectivity manager reports that there
        // is no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("error", check(game));
    }

    private static String check(Activity game) throws Exception {
        // A one-element array lets the anonymous callback write a result the enclosing method can
        // read; null means no callback has fired yet.
        final String[] result = {null};
        RealNameChecker.checkLoginLimit(game, new RealNameChecker.RealNameCallback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onRestricted(int flag) {
                // The flag is kept in the string so a mismatch shows which restriction was
                // reported.
                result[0] = "restricted " + flag;
            }

            @Override
            public void onError(String msg) {
                result[0] = "error";
            }
        });
        ServiceTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }
}
