/*
 * ViewPager that declines to intercept a touch landing on any registered child view, so that child
 * keeps the gesture instead of the pager taking it as a swipe. Children are registered by id
 * through setChildId, resolved with findViewById on every event, or directly through setChildView.
 * Touches outside all of them fall through to the normal ViewPager interception.
 */
package com.obnerel.commonsurport.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {
	/**
	 * Looked up on each touch, so an id whose view is not currently in the hierarchy is simply
	 * skipped.
	 */
	private Integer[] childIds;
	private View[] childViews;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public CustomViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here lets the event go on to the child under the finger.
		boolean result = false;
		int[] origin = new int[2];
		// Window position of the pager, used to turn the event's local coordinates into window
		// coordinates.
		getLocationInWindow(origin);
		if (childIds != null) {
			int count = childIds.length;
			for (int i = 0; i < count; i++) {
				View v = findViewById(childIds[i]);
				if (v != null) {
					Rect frame = new Rect();
					v.getGlobalVisibleRect(frame);
					// Moves the touch by the pager's place in the window before testing, since
					// getX/getY are view-local while the frame is in window coordinates.
					if (frame.contains((int) ev.getX() + origin[0], (int) ev.getY() + origin[1]))
						return result;
				}
			}
		}

		// Same hit test for views registered directly; null entries are ignored.
		if (childViews != null) {
			int count = childViews.length;
			for (int i = 0; i < count; i++) {
				if (childViews[i]!=null) {
					Rect frame = new Rect();
					childViews[i].getGlobalVisibleRect(frame);
					if (frame.contains((int) ev.getX() + origin[0], (int) ev.getY() + origin[1]))
						return result;

				}
			}
		}

		result = super.onInterceptTouchEvent(ev);
		return result;
	}

	/**
	 * Replaces any earlier ids; a call with no arguments leaves an empty array, which turns the id
	 * check off.
	 */
	public void setChildId(Integer... childIds) {
		this.childIds = childIds;
	}

	public void setChildView(View... childViews) {
		this.childViews = childViews;
	}
}
