package com.obtatec.gamesdk.business.core.ui;

import android.view.View;

import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshBase;
import com.obtatec.gamesdk.floatwindow.res.R;

/**
 * Switches a page between its loading view, its content (the refresh view) and its retry view.
 * The loading and retry views are looked up in root.
 */
public class ViewStateHelper {
    public View retryView;
    protected View refreshView;
    private View loadingView;
    private PageCallback callback;
    private boolean contentShown = false;

    public ViewStateHelper(View root, View refreshView) {
        this.refreshView = refreshView;
        // Either view may be missing from root. setVisible ignores null, but bindRetryClick needs
        // retryView.
        retryView = root.findViewById(R.id.retry_view);
        loadingView = root.findViewById(R.id.loading_view);
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public void showLoading() {
        // refreshView is left as it is here.
        contentShown = false;
        setVisible(loadingView, true);
        setVisible(retryView, false);
    }

    /**
     * @param code 0 for a network failure, 1 for unusable data
     */
    public void showError(int code) {
        contentShown = false;
        setVisible(loadingView, false);
        setVisible(retryView, true);
        setVisible(refreshView, false);
        // Ends any pull refresh so its header hides, on failure as on success.
        completeRefresh();
    }

    public void showContent() {
        contentShown = true;
        setVisible(loadingView, false);
        setVisible(retryView, false);
        setVisible(refreshView, true);
        completeRefresh();
    }

    /**
     * Retries the page as a tap on the retry view does.
     */
    public void bindRetryClick() {
        retryView.performClick();
    }

    /**
     * A page shown again keeps its content on top of the loading view.
     */
    public void onShow() {
        // Only once content was shown. A page still loading or in error stays as it is.
        if (contentShown) {
            showContent();
        }
    }

    private void completeRefresh() {
        // Only a pull-to-refresh view has a header to hide.
        if (refreshView instanceof PullToRefreshBase) {
            ((PullToRefreshBase<?>) refreshView).onRefreshComplete();
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
