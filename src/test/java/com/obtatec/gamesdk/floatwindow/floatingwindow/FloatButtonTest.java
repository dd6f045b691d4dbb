/*
 * Drives the float button end to end, from its appearance after login through shrinking, opening
 * the menu, hiding, and coming back on a shake. The button must turn small after idle time, and a
 * tap must open the large menu. Its items open the welfare and personal-centre pages, each logging
 * a popup-click event with a button tag, and the third item hides the button. openMenuAndClick
 * performs the tap-then-click sequence, and lastPopupClick picks the newest matching event from
 * the recorded statistics.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.youju.statistics.YouJuAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    @Test
    public void floatButtonShowsAfterLoginShrinksOpensMenuHidesAndComesBackOnShake() throws Exception {
        startGame();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before startFloat so that it is already present when the
        // float window starts.
        shadowOf(sensors).addSensor(accelerometer);
        startFloat();
        FloatRoutes.verify(player(), "张三", "11010519491231002X");
        login();
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return openedPage("amigoplay.intent.action.WELFARE_GUIDE") != null;
            }
        });
        backToGame();
        final FloatManager manager = FloatManager.getInstance();
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return manager.showing;
            }
        });

        // Advancing the main looper three seconds lets delayed work shrink the button; it must be
        // small before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(manager.isSmall());

        openMenuAndClick(0);
        // Item 0 opens the welfare page and the button stops showing while that page is on top.
        assertNotNull(openedPage("com.obtatec.pay.ic.WELFARE"));
        assertFalse(manager.showing);
        assertEquals("clickWelfare", lastPopupClick().properties.get("buttonTag"));
        backToGame();
        // Each click goes through backToGame first so the button is showing again before the next
        // tap.
        openMenuAndClick(1);
        assertNotNull(openedPage("amigoplay.intent.action.MY_CENTER"));
        assertEquals("clickMine", lastPopupClick().properties.get("buttonTag"));

        backToGame();
        // Item 2 hides the button, and it must stay hidden after another second of looper time.
        openMenuAndClick(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(manager.showing);

        // A shake: readings 20 ms apart that differ a lot, a few times over.
        for (int i = 0; i < 5 && !manager.showing; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0, 0, 0}).build());
            Thread.sleep(20);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{50, 50, 50}).build());
            // Idling after each pair lets any work posted by the shake handler run before the loop
            // condition checks showing.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(manager.showing);
    }

    /**
     * Walks the recorded events from the newest back and returns the first labelled
     * clickPopupButton, or null if there is none, in which case the callers' property lookup would
     * throw.
     */
    private static YouJuAgent.Event lastPopupClick() {
        List<YouJuAgent.Event> events = YouJuAgent.getEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if ("clickPopupButton".equals(events.get(i).label)) {
                return events.get(i);
            }
        }
        return null;
    }

    /**
     * Waits for the next focus tick, taps the button and, at a user's pace (faster clicks are
     * dropped), clicks the menu item at index.
     */
    private void openMenuAndClick(int index) throws InterruptedException {
        // After idling, child 1 of the container is the button and child 0 the popup menu; the
        // casts below depend on that order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FloatContainView container = window(FloatContainView.class);
        FloatView button = (FloatView) container.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatManager.getInstance().isLarge());
        PopupView menu = (PopupView) container.getChildAt(0);
        // Seven hundred real milliseconds pass between opening the menu and clicking an item; the
        // Javadoc notes that quicker clicks are dropped.
        Thread.sleep(700);
        // The click goes to the icon view inside the item at index, not to the item view itself.
        menu.getChildAt(index).findViewById(FloatResources.Ids.popupIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
