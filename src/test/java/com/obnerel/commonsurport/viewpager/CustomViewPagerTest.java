/*
 * Checks that CustomViewPager leaves a leftward drag to the child view given to setChildView when
 * the drag starts inside that child, and takes the drag when it starts elsewhere. The pager sits
 * 300 px down its window. The test therefore passes only if the pager places the child and the
 * touch in the same coordinates.
 */
package com.obnerel.commonsurport.viewpager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    @Test
    public void pagerBelowAnotherViewLeavesDragsInListedChildToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new View(activity), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 300));
        CustomViewPager pager = new CustomViewPager(activity);
        content.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100));
        FrameLayout page = new FrameLayout(activity);
        View child = new View(activity);
        page.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 40));
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        adapter.views = new ArrayList<View>(Arrays.asList(page, new FrameLayout(activity)));
        pager.setAdapter(adapter);
        pager.setChildView(child);
        activity.setContentView(content);
        // Runs the queued layout so the pager, its first page and the child get real bounds before
        // any touch is tried.
        shadowOf(Looper.getMainLooper()).idle();

        // The child spans y 0 to 40 inside the pager, so a drag at 20 is left to it and a drag at
        // 70, below it, is taken by the pager.
        assertFalse(drag(pager, 20));
        assertTrue(drag(pager, 70));
    }

    /** Whether the pager takes a drag to the left that starts y px below its top. */
    private static boolean drag(CustomViewPager pager, float y) {
        // A down at x 200, then a move to x 100 ten ms later, make a 100 px leftward drag at a
        // fixed y; only the move's interception result is returned.
        pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, y, 0));
        return pager.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
}
