/*
 * Puts an AbstractGameView inside the FrameLayout that serves as the refreshable view and lets the
 * page decide through its isAtTop when a pull may start. A completed pull calls the page's refresh
 * and then onRefreshComplete at once.
 */
package com.obtatec.gamesdk.business.core.pulltorefresh;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;

/**
 * Wraps a page: pulling it down at its top reloads the page's data.
 */
public class PullToRefreshGameView extends PullToRefreshBase<FrameLayout> {
    private final AbstractGameView gameView;

    public PullToRefreshGameView(Activity activity, AbstractGameView gameView) {
        super(activity, null);
        this.gameView = gameView;
        refreshableView.addView(gameView);
        setOnRefreshListener(new OnRefreshListener<FrameLayout>() {
            @Override
            public void onRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                PullToRefreshGameView.this.gameView.refresh();
                // The 1000 ms hide delay is counted from when refresh() returns, whatever refresh
                // goes on to do.
                onRefreshComplete();
            }
        });
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return new FrameLayout(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return gameView.isAtTop();
    }

    @Override
    protected int getCompletedDelay() {
        return 1000;
    }
}
