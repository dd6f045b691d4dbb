package com.obtatec.gamesdk.floatwindow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.game.GameActivity;
import com.example.platform.AccountRoutes;
import com.example.platform.FloatRoutes;
import com.example.platform.ServiceRoutes;
import com.obtatec.account.sdk.core.activity.SDKLoginActivity;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.AccountFlow;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.ticket.TicketManager;
import com.obtatec.gamesdk.floatwindow.util.FloatWindowParams;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import com.quicksdk.utility.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The game as QuickSDK runs it against the server stand-in (application init, the game's activity,
 * SDK init, login on the SDK's login screen, as example/ does), and the float service Android
 * starts at the SDK's request.
 */
public final class FloatTestSupport {

    /**
     * Every new account uses this password; login types it in.
     */
    private static final String PASSWORD = "secret1";
    private static ActivityController<GameActivity> sGame;
    /**
     * Counts the accounts made, so each one gets its own phone number.
     */
    private static int sPlayers;
    private static String sPhone;

    /**
     * The float's singletons and the float service's flags are process state that an earlier test
     * leaves behind: each test starts them as a new process does.
     */
    public static GameActivity startGame() throws Exception {
        // Each class must declare a static field named instance, or getDeclaredField throws.
        // Setting it to null makes the next use build a new one.
        for (Class<?> type : new Class<?>[]{FloatManager.class, AddtictionTipManager.class,
                TicketManager.class, FloatWindowParams.class, LotteryDrawViewManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // A holder class builds its instance only once per class load, so a fresh one is put in
        // its place.
        Field realName = Class.forName(RealNameManager.class.getName() + "$SingletonHolder").getDeclaredField("instance");
        realName.setAccessible(true);
        realName.set(null, new RealNameManager());
        // Every static boolean of the service is set to false; statics of other types are left as
        // they were.
        for (Field flag : FloatingWindowService.class.getDeclaredFields()) {
            if (flag.getType() == boolean.class && Modifier.isStatic(flag.getModifiers())) {
                flag.setAccessible(true);
                flag.setBoolean(null, false);
            }
        }
        AccountFlow.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // The game is registered with its configured app key and package name before application
        // init and SDK init run.
        ServiceRoutes.registerGame(AppConfig.getInstance().getConfigValue("channel_app_key"), app.getPackageName());
        GameActivity.CHANNEL.adtActivity().onApplicationInit(app);
        // The game activity must exist before SDK init, which takes it.
        sGame = Robolectric.buildActivity(GameActivity.class).setup();
        // Cleared after setup, so "init" can only come from this start.
        GameActivity.heard.clear();
        GameActivity.CHANNEL.adtSdk().init(sGame.get());
        // SDK init answers asynchronously; the game hears "init" when it is done.
        waitFor(Duration.ofMillis(20), () -> GameActivity.heard.contains("init"));
        return sGame.get();
    }

    /** A new account of the server stand-in; returns its user id, the portal's key for it. */
    public static String player() {
        // Eight zero-padded digits. For example, the third player gets 13700000003.
        sPhone = String.format("137%08d", ++sPlayers);
        return AccountRoutes.addAccount(sPhone, PASSWORD);
    }

    /**
     * The last new player logs in on the SDK's login screen; returns once the game heard the login
     * and is in front again.
     */
    public static void login() throws Exception {
        GameActivity game = sGame.get();
        GameActivity.CHANNEL.adtUser().login(game);
        // peekNextStartedActivity does not consume the start, so it stays queued.
        waitFor(Duration.ofMillis(20), () -> shadowOf(game).peekNextStartedActivity() != null
                && shadowOf(game).peekNextStartedActivity().getComponent().getClassName().endsWith("AssistActivity"));
        AccountFlow flow = new AccountFlow();
        SDKLoginActivity screen = flow.open(game, SDKLoginActivity.class);
        ((EditText) screen.findViewById(ResourceUtil.getId("tn_et"))).setText(sPhone);
        ((EditText) screen.findViewById(ResourceUtil.getId("password_et"))).setText(PASSWORD);
        screen.findViewById(ResourceUtil.getId("login_button")).performClick();
        flow.returnResult(screen);
        // heard is never empty here, since "init" was heard; the last event must be the login.
        waitFor(Duration.ofMillis(20), () -> GameActivity.heard.get(GameActivity.heard.size() - 1).startsWith("login"));
        // The login screens have closed, so the game is brought back in front.
        backToGame();
    }

    /**
     * For the game centre's tests (name only tells the player apart in their code): the game
     * started and a new player, whose real name is on record, logged in; returns once the player
     * has closed the welfare guide the login opens, at a user's pace, with no page left to start.
     */
    public static Activity startGame(String name) throws Exception {
        startGame();
        // The real name is recorded for the new player's id before login.
        FloatRoutes.verify(player(), "张三", "11010519491231002X");
        login();
        // openedPage consumes starts up to and including the welfare guide.
        waitFor(Duration.ofMillis(20), () -> openedPage("amigoplay.intent.action.WELFARE_GUIDE") != null);
        // Drains every start still queued, so a test's nextStarted sees only its own starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's screens are not the test's
        }
        // Together with the 800 ms in CentreTestSupport.later, keeps the test's first start apart
        // from the login's.
        Thread.sleep(700);
        backToGame();
        return sGame.get();
    }

    /** Android brings the game back in front, as when a page over it closes. */
    public static void backToGame() {
        // pause and resume run onPause and onResume, as when a page over the game closes.
        sGame.pause().resume();
    }

    /** The float service as Android starts it at the SDK's request. */
    public static FloatingWindowService startFloat() {
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class)
                .create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The next page started with this fragment name; pages started before it are passed over. */
    public static Intent openedPage(String fragmentName) {
        Intent started;
        // Every start passed over is consumed. If none matches, the result is null and the queue
        // is empty.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !fragmentName.equals(started.getStringExtra("fragmentName")));
        return started;
    }

    /** The server's key of the logged-in user, as the requests carry it. */
    public static String user() {
        String puuid = AccountManager.getInstance().getPuuid();
        // The puuid is preferred; a null or empty one falls back to the user name.
        return puuid == null || puuid.isEmpty() ? AccountManager.getInstance().getUserName() : puuid;
    }

    /** The float window of the given class now on screen, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T window(Class<T> type) {
        Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        // Of the windows added, the first one of the class is returned.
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
        // The 10 s deadline is on the wall clock. A condition that already holds returns without
        // running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // With a 20 ms step the looper clock keeps pace with the 20 ms sleep; a larger step
            // moves it ahead of real time.
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }
}
