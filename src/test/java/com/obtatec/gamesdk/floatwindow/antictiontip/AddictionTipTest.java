/*
 * Checks that a player verified before login gets no real-name dialog and that the addiction tip's
 * exact alarm is set about an hour ahead. It also checks that a tip firing while the float menu is
 * open is held back until the button shrinks, and then appears at the button's Y. The flow is:
 * start the game and float, verify, log in, leave the welfare guide page, wait for the tip manager
 * and button, then drive the main looper and touch events by hand.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.backToGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.login;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.openedPage;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.player;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startFloat;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.waitFor;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatContainView;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.realname.BaseVerifyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AddictionTipTest {

    @Test
    public void verifiedPlayerGetsNoDialogAndTheTipOnItsIntervalOnceTheButtonShrinks() throws Exception {
        // Lets exact alarms be scheduled under Robolectric; the assertions below read the first
        // scheduled alarm, so at least one must exist by then.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        startGame();
        startFloat();
        FloatRoutes.verify(player(), "张三", "11010519491231002X");
        login();
        // Login opens the welfare guide page first, and the test must come back from it before the
        // button and tip manager are checked.
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return openedPage("amigoplay.intent.action.WELFARE_GUIDE") != null;
            }
        });
        backToGame();
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return AddtictionTipManager.getInstance().isEnabled() && FloatManager.getInstance().showing;
            }
        });
        // The player was verified before login, so the latest dialog must not be a verify dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BaseVerifyDialog);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        // The trigger time must be more than 3,540,000 ms away; this pins the interval near an
        // hour without depending on the few milliseconds the test has already used.
        assertTrue(alarm.triggerAtTime - SystemClock.elapsedRealtime() > 59 * 60 * 1000L);

        // The tip comes due while the player has the menu open: it waits until the button shrinks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FloatContainView container = window(FloatContainView.class);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap on child 1 of the container,
        // the float button, which should open the large menu.
        container.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        container.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatManager.getInstance().isLarge());
        // Firing the alarm's PendingIntent by hand delivers the tip while the menu is large; after
        // idling the looper, no tip window may exist yet.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(window(AddtictionTipView.class));

        // Gives the menu half a second to shrink back on its own and the held tip time to appear.
        waitFor(Duration.ofMillis(500), new Callable<Boolean>() {
            public Boolean call() {
                return window(AddtictionTipView.class) != null;
            }
        });
        assertTrue(FloatManager.getInstance().isSmall());
        AddtictionTipView tip = window(AddtictionTipView.class);
        // The tip's window Y must equal the button's current Y.
        assertEquals(FloatManager.getInstance().getY(), ((WindowManager.LayoutParams) tip.getLayoutParams()).y);
    }
}
