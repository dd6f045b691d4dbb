package com.obtatec.gamesdk.business.welfare;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gameservice.utils.GameUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the game centre's pages as the host would: the activity a Navigator call started is built
 * from its intent, and lists are read through their adapters.
 */
public final class CentreTestSupport {

    /**
     * TabHost as Android runs it: Robolectric's own shadow keeps the tabs in a list of its own and
     * leaves the TabWidget empty (RealTabSpec goes with it), where the pages' tab strips look for their tabs.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * The game with the user logged in and the payment platform set up, as the SDK's init leaves
     * them. GameUtils' guard against rapid starts keeps the time of the last start, which an
     * earlier test may have left too close to this one's.
     */
    public static Activity startGame(String userId) throws Exception {
        Field lastStart = GameUtils.class.getDeclaredField("lastClickTime");
        lastStart.setAccessible(true);
        lastStart.setLong(null, 0L);
        return FloatTestSupport.startGame(userId);
    }

    /** Lets most of a second pass, so a next start is not taken for a rapid repeat. */
    public static void later() throws InterruptedException {
        Thread.sleep(800);
        idle();
    }

    public static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The activity the last Navigator call asked for, created and shown. */
    public static Activity openStarted() throws Exception {
        Intent intent = nextStarted();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, moving its clock with the wall clock (delayed posts and layout frames
     * come due), until the condition holds, for 10 s at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        FloatTestSupport.waitFor(Duration.ofMillis(20), condition);
    }

    /** Puts a page on the activity's screen, as its tab would, and starts its load. */
    public static AbstractGameView show(Activity activity, AbstractGameView page) {
        activity.addContentView(page.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.loadOnce();
        return page;
    }

    public static Fragment page(Activity holder, String action) {
        idle();
        return holder.getFragmentManager().findFragmentByTag(action);
    }

    /** The text of the view with the id under root, or "" while there is none. */
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The first list of the given class under root once it holds count items, else null. */
    public static <T extends ListView> T list(View root, Class<T> type, int count) {
        List<T> lists = FloatTestSupport.findAll(root, type);
        for (T list : lists) {
            if (items(list).getCount() == count) {
                return list;
            }
        }
        return null;
    }

    /** The list's own adapter, without its header and footer rows. */
    public static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
