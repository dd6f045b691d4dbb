package com.obtatec.gamesdk.business.welfare;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.obtatec.gamesdk.floatwindow.FloatTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the game centre's pages as the host would: the activity a Navigator call started is built
 * from its intent, lists are looked at as laid out on the screen and tapped as a finger does.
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
     * The game started and a new player logged in through the SDK's own login; the login's own page
     * start is let pass, so the test's first start is not taken for a rapid repeat.
     */
    public static Activity startGame(String name) throws Exception {
        Activity game = FloatTestSupport.startGame(name);
        later();
        return game;
    }

    /** Lets most of a second pass, so a next start is not taken for a rapid repeat. */
    public static void later() throws InterruptedException {
        // Real time passes before the looper runs, so anything posted in the meantime also comes
        // due.
        Thread.sleep(800);
        idle();
    }

    public static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails here with a message rather than with a NullPointerException in the caller.
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The activity the last Navigator call asked for, created and shown. */
    public static Activity openStarted() throws Exception {
        Intent intent = nextStarted();
        // Needs an explicit intent: the activity class is taken from its component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the activity visible, so its views are
        // attached and laid out.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 100 ms of looper time lets the first frame and short delayed posts run.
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

    /** A finger's tap on the middle of the view, given to its window as Android gives it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates. For example, a 200×80 view at (40, 300) is
        // tapped at (140, 340).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent through the root, so hit testing picks the target as on a device: a covered or
        // unlaid view does not get the tap. DOWN and UP share one time, so it is a tap, not a long
        // press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // On ACTION_UP a view posts its click, so the looper has to run before the click happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The row of the list's item at position as laid out on the screen, the list moved to it first. */
    public static View row(ListView list, int position) {
        // Item positions exclude headers. For example, with one header, item 2 is child index 3 of
        // the list.
        int index = list.getHeaderViewsCount() + position;
        list.setSelection(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // setSelection scrolls the row into view; children are counted from the first visible one.
        return list.getChildAt(index - list.getFirstVisiblePosition());
    }

    /**
     * Back, as Android's Activity.onBackPressed takes it (Robolectric's own only finishes): the
     * page added last is popped.
     */
    public static void back(Activity activity) {
        // With an empty back stack this does nothing, so the activity stays open.
        activity.getFragmentManager().popBackStackImmediate();
        idle();
    }

    public static Fragment page(Activity holder, String action) {
        // Runs the looper first so pending fragment transactions are committed before the lookup.
        idle();
        return holder.getFragmentManager().findFragmentByTag(action);
    }

    /** The text of the view with the id under root, or "" while there is none. */
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        // A view with this id that is not a TextView throws here.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /**
     * The first list of the given class under root once it holds count items and is laid out on
     * the screen with its rows, else null.
     */
    public static <T extends ListView> T list(View root, Class<T> type, int count) {
        List<T> lists = FloatTestSupport.findAll(root, type);
        for (T list : lists) {
            // A list with items must also have a laid-out first row, so its rows can be tapped. An
            // empty list only needs to be shown.
            if (items(list).getCount() == count && list.isShown() && list.getHeight() > 0
                    && (count == 0 || list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0)) {
                return list;
            }
        }
        return null;
    }

    /** The list's own adapter, without its header and footer rows. */
    public static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Headers or footers make ListView wrap the adapter; unwrapping keeps positions free of
        // header rows.
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
