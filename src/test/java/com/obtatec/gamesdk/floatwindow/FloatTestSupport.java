package com.obtatec.gamesdk.floatwindow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.platform.PlatformServer;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.ticket.TicketManager;
import com.obtatec.gamesdk.floatwindow.util.FloatWindowParams;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts what the float window runs on: the server stand-in, the SDK on a game activity
 * (GamePlatform.init) with an account logged in, and the float service as the login leaves it.
 */
public final class FloatTestSupport {

    public static Activity startGame(String userId) throws Exception {
        // The float managers are singletons that would keep an earlier test's context; each test
        // starts them afresh, as a new process does.
        for (Class<?> type : new Class<?>[]{FloatManager.class, AddtictionTipManager.class,
                TicketManager.class, FloatWindowParams.class, LotteryDrawViewManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        PlatformServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GamePlatform.init(game, "float-test-key");
        AccountManager.getInstance().setAccount("13800000000", userId, "player-" + userId);
        GameServiceManager.getInstance().addActivity(game);
        return game;
    }

    /** The float service with the game and the hall logged in and the game in front. */
    public static FloatingWindowService startFloat() {
        FloatingWindowService.setGameLoginFlag(true);
        FloatingWindowService.setLoginGameHall(true);
        FloatingWindowService.setFloatViewStatusHide(false);
        FloatingWindowService.setFloatViewStatusBackground(false);
        AppForegroundManager.getInstance().resumeActivityIncrease();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class)
                .create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The server's key of the logged-in user, as the requests carry it. */
    public static String user() {
        String puuid = AccountManager.getInstance().getPuuid();
        return puuid == null || puuid.isEmpty() ? AccountManager.getInstance().getUserName() : puuid;
    }

    /** The float window of the given class now on screen, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T window(Class<T> type) {
        Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        for (View view : shadow.getViews()) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        return null;
    }

    /** Every view of the given class under root, depth first. */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Runs the main looper until the condition holds, for 10 s at most; each round waits 20 ms and
     * moves the looper's clock on by step.
     */
    public static void waitFor(Duration step, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }
}
