package com.obtatec.gameservice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.platform.PlatformServer;
import com.example.platform.ServiceRoutes;
import com.obtatec.gameservice.bitmap.BitmapCache;
import com.obtatec.gameservice.download.SdkDownloadManager;
import com.obtatec.gameservice.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Starts the service layer as the game's start does (server stand-in, preferences, init3) and
 * gives a game activity on top.
 */
public final class ServiceTestSupport {

    public static final String APP_ID = "service-test-app";

    public static Activity startGame() throws Exception {
        // as a new process: no download manager bound to an earlier test's application
        Field downloads = SdkDownloadManager.class.getDeclaredField("instance");
        downloads.setAccessible(true);
        downloads.set(null, null);
        PlatformServer.start();
        // Storage is marked mounted before refreshCacheDir runs, so the cache directory is chosen
        // with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BitmapCache.refreshCacheDir();
        Application app = RuntimeEnvironment.getApplication();
        // The game must be registered with the server before init3 asks for its info.
        ServiceRoutes.registerGame(APP_ID, app.getPackageName());
        // Preferences are set up before init3, which stores the server's answer in them.
        PreferenceUtils.init(app);
        GameServiceManager.getInstance().init3(app, APP_ID, "online");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered so that getTopActivity returns this activity.
        GameServiceManager.getInstance().addActivity(game);
        return game;
    }

    /** Waits up to ten seconds for the condition, running the main looper meanwhile. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is on the wall clock. A condition already true returns at once, without
        // idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep gives background threads time to finish their work between checks.
            Thread.sleep(20);
        }
    }

    /** The first TextView (or Button) under root showing exactly the given text, or null. */
    public static TextView findText(View root, String text) {
        // Depth-first with the parent before its children, so the outermost match wins. Buttons
        // match too, being TextViews.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
