package com.obnerel.commonsurport.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {
	private Integer[] childIds;
	private View[] childViews;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public CustomViewPager(Context context) {
		super(context);
	}

	/**
	 * Touches inside a listed child are left to that child, so the pager does not steal its
	 * horizontal drags.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		// Ids are looked up every event; ids not found under this pager are skipped.
		if (childIds != null) {
			int count = childIds.length;
			for (int i = 0; i < count; i++) {
				View v = findViewById(childIds[i]);
				if (v != null) {
					Rect frame = new Rect();
					v.getGlobalVisibleRect(frame);
					// Shifts y by 50 px before testing, since getX/getY are view-local while the
					// frame is in screen coordinates; the offset only roughly matches a status
					// bar.
					if (frame.contains((int) ev.getX(), (int) ev.getY() + 50))
						return result;
				}
			}
		}

		if (childViews != null) {
			int count = childViews.length;
			for (int i = 0; i < count; i++) {
				if (childViews[i]!=null) {
					Rect frame = new Rect();
					childViews[i].getGlobalVisibleRect(frame);
					if (frame.contains((int) ev.getX(), (int) ev.getY() + 50))
						return result;

				}
			}
		}

		result = super.onInterceptTouchEvent(ev);
		return result;
	}

	public void setChildId(Integer... childIds) {
		this.childIds = childIds;
	}

	public void setChildView(View... childViews) {
		this.childViews = childViews;
	}
}
