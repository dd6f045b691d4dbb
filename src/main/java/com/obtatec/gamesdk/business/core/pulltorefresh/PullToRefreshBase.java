/*
 * The header is hidden by a top padding of minus its height, and every reveal changes that padding
 * through setHeaderScroll. onInterceptTouchEvent takes a gesture only after a downward move past
 * the touch slop while isReadyForPullDown holds; onTouchEvent then maps half the finger's travel
 * to header height. The refreshing flag, set by startRefreshing and cleared only by hideHeader,
 * makes both touch methods ignore input until then.
 */
package com.obtatec.gamesdk.business.core.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.res.R;

/**
 * A vertical layout holding a header and a refreshable view. Pulling down while the view is at
 * its top shows the header; releasing it past the header's height starts a refresh, and
 * onRefreshComplete hides the header again after getCompletedDelay().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected boolean pullRefreshEnabled = true;
    protected T refreshableView;
    private TextView headerView;
    private int headerHeight;
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing = false;
    private boolean beingDragged = false;
    private float lastMotionY;
    private float initialMotionY;
    private final int touchSlop;

    /**
     * Posted by onRefreshComplete; startRefreshing removes a pending one so a hide left over from
     * an earlier refresh cannot close the header of a new refresh.
     */
    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            setHeaderScroll(0);
        }
    };

    @SuppressWarnings("unchecked")
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels: at density 2.0 the header is 120 px.
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.pull_to_refresh);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        refreshableView = (T) createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden: with a 120 px header the top padding is -120, which moves the header
        // above the layout's top edge.
        setPadding(0, -headerHeight, 0, 0);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected void onPullStart() {
    }

    protected void onPullEnd() {
    }

    protected int getCompletedDelay() {
        return 0;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    /**
     * Shows the header and starts a refresh as if the user had pulled.
     */
    public void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        removeCallbacks(hideHeader);
        headerView.setText(R.string.refreshing);
        setHeaderScroll(headerHeight);
        if (refreshListener != null) {
            // The listener runs on this thread before startRefreshing returns; without a listener
            // the header stays out until onRefreshComplete is called.
            refreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        // Does not reset the header's text; it reads refreshing until the next pull's moves set it
        // again.
        postDelayed(hideHeader, getCompletedDelay());
    }

    private void setHeaderScroll(int visibleHeight) {
        // Visible height 0 gives padding -headerHeight (hidden), headerHeight gives 0 (fully
        // shown), and 2 × headerHeight gives +headerHeight (shown with equal space above).
        setPadding(0, visibleHeight - headerHeight, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = lastMotionY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialMotionY;
                // Only a downward move beyond the slop while the child is at its top is taken;
                // upward or smaller moves stay with the child. With a slop of 16 px, 20 px down at
                // the top intercepts.
                if (dy > touchSlop && isReadyForPullDown()) {
                    lastMotionY = event.getY();
                    beingDragged = true;
                    onPullStart();
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        // Returning true makes Android send the rest of the gesture to onTouchEvent and a cancel
        // to the child.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = lastMotionY = event.getY();
                return isReadyForPullDown();
            case MotionEvent.ACTION_MOVE:
                lastMotionY = event.getY();
                // Half the finger's travel, never below 0: with a 120 px header, 300 px of travel
                // gives 150, which shows the release text; the header stops at 240 however far the
                // finger goes.
                int pulled = (int) Math.max(0, (lastMotionY - initialMotionY) / 2);
                beingDragged = pulled > 0;
                setHeaderScroll(Math.min(pulled, headerHeight * 2));
                headerView.setText(pulled >= headerHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Same halved distance and threshold as the label: 230 px of travel gives 115,
                // short of 120, so the header goes back to hidden.
                boolean release = beingDragged && (lastMotionY - initialMotionY) / 2 >= headerHeight;
                beingDragged = false;
                onPullEnd();
                if (release) {
                    startRefreshing();
                } else {
                    setHeaderScroll(0);
                }
                return true;
            default:
                return false;
        }
    }
}
