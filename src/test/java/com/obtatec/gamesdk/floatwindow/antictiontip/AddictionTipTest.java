package com.obtatec.gamesdk.floatwindow.antictiontip;

import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startFloat;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.waitFor;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AddictionTipTest {

    @Test
    public void tipShowsBesideTheShrunkButtonOnItsInterval() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        startGame("tip-user");
        startFloat();
        RealNameManager.getInstance().setEnabled(false);
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return AddtictionTipManager.getInstance().isEnabled();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(FloatManager.getInstance().isSmall());
        assertNull(window(AddtictionTipView.class));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        assertTrue(alarm.triggerAtTime - SystemClock.elapsedRealtime() > 59 * 60 * 1000L);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        AddtictionTipView tip = window(AddtictionTipView.class);
        assertEquals(FloatManager.getInstance().getY(), ((WindowManager.LayoutParams) tip.getLayoutParams()).y);
    }
}
