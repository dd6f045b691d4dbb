package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.platform.PlatformServer;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.AccountInfoMainDao;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the system does around the account screens in these tests: AssistActivity is started, it
 * starts the screen for a result, and the screen's result goes back to it. Records what reaches
 * the game's listener.
 */
public class AccountFlow implements LoginResultListener {
    Object success;
    Object error;
    Object cancel;
    /**
     * mAssist and mRequest are set by open, and returnResult needs them, so open must come first.
     */
    private AssistActivity mAssist;
    private ShadowActivity.IntentForResult mRequest;

    /** Server started; the local store (a singleton that outlives a test) emptied. */
    public static void reset() throws Exception {
        // The server is started before the SDK is initialised and before the store is emptied.
        PlatformServer.start();
        GNAccountSDKApplication.getInstance().inite(RuntimeEnvironment.getApplication());
        AccountInfoMainDao dao = DaoFactory.getAccountInfoMainDao();
        // The loop deletes one player at a time until getLastPlayerInfo returns null. It ends only
        // if each delete removes the row just returned. clearAll then empties the rest.
        for (PlayerInfoRowEntity player = dao.getLastPlayerInfo(); player != null; player = dao.getLastPlayerInfo()) {
            dao.deleteAcocuntInfo(player.getU());
        }
        dao.clearAll();
    }

    /** A password login of appId as the login screen sends it, so the account is stored. */
    static void login(String appId, String tn, String password) {
        HttpTaskCommandAssistInfo info = new HttpTaskCommandAssistInfo();
        info.setCommondID(72);
        new GSPLoginGnHttpTaskHandler(new HttpTaskCommand(info, new GSPLoginHttpParVo(appId, tn, password, ""))).excute();
    }

    /** Follows the game's request to AssistActivity and builds the screen it starts. */
    public <T extends Activity> T open(Activity game, Class<T> screen) {
        // This takes the intent the game started, which holds a NullPointerException if the game
        // started nothing. Building AssistActivity with it makes AssistActivity start the screen
        // for a result.
        mAssist = Robolectric.buildActivity(AssistActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        mRequest = shadowOf(mAssist).getNextStartedActivityForResult();
        // This fails if the flow opened a different screen than the test expects.
        assertEquals(screen.getName(), mRequest.intent.getComponent().getClassName());
        // The screen is built from the requested intent, so it receives the same extras.
        return Robolectric.buildActivity(screen, mRequest.intent).setup().get();
    }

    /** Hands the finished screen's result back to AssistActivity. */
    public void returnResult(Activity screen) throws InterruptedException {
        // The wait lasts up to about 10 s. A screen that never finishes fails the assertion below.
        waitUntilFinishing(screen);
        assertTrue(screen.isFinishing());
        // The result is delivered with the original request intent so AssistActivity matches it to
        // its request.
        shadowOf(mAssist).receiveResult(mRequest.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        // Idling runs AssistActivity's handling of the result, which is what calls this listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntilFinishing(Activity screen) throws InterruptedException {
        for (int i = 0; i < 1000 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Each callback only records its argument, and a later call of the same kind replaces it. The
     * tests read these fields directly.
     */
    @Override
    public void onSucess(Object obj) {
        success = obj;
    }

    @Override
    public void onCancel(Object obj) {
        cancel = obj;
    }

    @Override
    public void onError(Object obj) {
        error = obj;
    }
}
