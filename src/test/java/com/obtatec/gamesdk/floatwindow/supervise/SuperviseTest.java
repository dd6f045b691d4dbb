/*
 * Checks that a guardian value of 1 set for this game's package makes the supervise dialog appear
 * only once at least a minute of uptime has passed since login. No float window is started here;
 * only the game, the guardian setting, the player and the login are set up.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.login;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.player;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.example.platform.FloatRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SuperviseTest {

    @Test
    public void openGuardianShowsTheDialogItsMinutesAfterLogin() throws Exception {
        startGame();
        // The value 1 pairs with the 60,000 ms bound checked below.
        FloatRoutes.setGuardian(RuntimeEnvironment.getApplication().getPackageName(), 1);
        player();
        login();
        long start = SystemClock.uptimeMillis();

        // The one-second Duration is handed to waitFor, yet the assertion below needs at least a
        // minute of uptime to have passed.
        waitFor(Duration.ofSeconds(1), new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SuperviseDialog;
            }
        });
        // Uptime measured from just after login must have advanced at least 60,000 ms when the
        // dialog is found, so the dialog cannot have appeared early.
        assertTrue(SystemClock.uptimeMillis() - start >= 60 * 1000L);
    }
}
