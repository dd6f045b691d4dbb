/*
 * Passes each scroll-position change of this scroll view on to one optional listener, after the
 * base class has handled it.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that reports its scrolling to a listener.
 */
public class ScrollViewLayout extends ScrollView {

    public interface ScrollChangeListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Only one listener is kept: setting another replaces it, and setting null stops the
     * forwarding.
     */
    private ScrollChangeListener changedListener;

    public ScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangedListener(ScrollChangeListener listener) {
        changedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changedListener != null) {
            // The new x and y come first, then the old ones.
            changedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
