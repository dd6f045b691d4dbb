/*
 * Starts the service layer through ServiceTestSupport.startGame and checks what init3 leaves
 * behind: the application context, the game activity on top, and the channel and version name. It
 * also checks that post, called from a runnable given to ThreadUtils.execute, runs its work on the
 * main looper. Finally it checks that game info fetched from the server at init lands in
 * preferences, where GameConfig.loadConfig picks up a non-empty game id.
 */
package com.obtatec.gameservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;

import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gameservice.utils.SdkVersionInfo;
import com.obtatec.gameservice.utils.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GameServiceManagerTest {

    @Test
    public void init3KeepsTheContextAndStartsTheServiceLayer() throws Exception {
        Activity game = ServiceTestSupport.startGame();
        final GameServiceManager manager = GameServiceManager.getInstance();

        assertSame(RuntimeEnvironment.getApplication(), manager.getContext());
        assertSame(game, manager.getTopActivity());
        assertEquals("online", SdkVersionInfo.getInstance().getChannel());
        assertEquals("1.0", SdkVersionInfo.getInstance().getVersionName());

        // A one-element array lets the anonymous runnable write the flag from inside; the array
        // reference itself stays final.
        final boolean[] onMainThread = {false};
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                manager.post(new Runnable() {
                    @Override
                    public void run() {
                        onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
                    }
                });
            }
        });
        // await idles the main looper between polls, which is what lets the posted runnable run
        // and set the flag.
        ServiceTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return onMainThread[0];
            }
        });

        // init3 asked the server for this game's info; the game config reads it.
        ServiceTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The preference key is the game-info request URL; polling continues until a
                // non-empty value is stored under it.
                return !PreferenceUtils.getString("http://game-api.example/api/Sdk_Gift/getGameInfoByAppId").isEmpty();
            }
        });
        // loadConfig is called only after that value exists, so the game id it yields must be
        // non-empty.
        GameConfig.loadConfig();
        assertFalse(GameConfig.getGameId().isEmpty());
    }
}
