/*
 * Wraps a GioneeWebView in the pull-to-refresh base so that pulling down from the top reloads the
 * page. The constructor installs a listener that reloads the URL from buildRefreshUrl when the
 * network is up. Otherwise it shows a network error and ends the refresh at once. Subclasses can
 * change the web view or the reload URL through the two protected hooks.
 */
package com.obtatec.gamesdk.business.core.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.webviewagent.core.GioneeWebView;

public class PullToRefreshWebView extends PullToRefreshBase<GioneeWebView> {
    /**
     * Field initializers run after the super constructor returns, so this listener exists before
     * the constructor body passes it to setOnRefreshListener.
     */
    private OnRefreshListener<GioneeWebView> refreshListener = new OnRefreshListener<GioneeWebView>() {

        @Override
        public void onRefresh(PullToRefreshBase<GioneeWebView> refreshView) {
            if (GameUtils.isNetworkConnected()) {
                GioneeWebView view = refreshView.getRefreshableView();
                view.loadUrl(buildRefreshUrl(view));
            } else {
                ToastUtils.showResourceText(FloatResources.Strings.networkError);
                onRefreshComplete();
            }
        }

    };

    public PullToRefreshWebView(Context context) {
        this(context, null);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        GioneeWebView webView = createWebView(context, attrs);
        return webView;
    }

    protected String buildRefreshUrl(GioneeWebView view) {
        return view.getUrl();
    }

    public GioneeWebView getWebView() {
        return getRefreshableView();
    }

    protected GioneeWebView createWebView(Context context, AttributeSet attrs) {
        return new GioneeWebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Pulling is allowed only while enabled and while the web view itself, not this container,
        // is scrolled to its top.
        return pullRefreshEnabled && refreshableView.getScrollY() == 0;
    }

    @Override
    protected void onPullStart() {
    }

    @Override
    protected void onPullEnd() {
    }

    @Override
    protected int getCompletedDelay() {
        return 1000;
    }

}
