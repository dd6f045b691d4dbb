/*
 * Base for pages whose layout contains a paged list: once the page's view is inflated it finds the
 * first AbstractGameListView in that view tree, copies the list's footer view, and runs four empty
 * hooks that subclasses override. Validated response text is passed to the list through
 * handleResponse with the page's url and post params, followed by the subclass hooks onResponse
 * and updateEmptyView. The list also answers isAtTop, which the pull-to-refresh wrapper asks, and
 * receives its pause and destroy calls from onPause and release.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gameservice.utils.HttpUtils;

/**
 * A page holding a paged list (the AbstractGameListView in its layout): the first page comes
 * through the page's own load and cache, the later pages through the list when it reaches its
 * end.
 */
public abstract class NormalListGameView<T> extends AbstractGameView {
    protected AbstractGameListView<T> listView;
    protected TextView footerText;

    protected NormalListGameView(Context context, String keyUrl, int layoutId) {
        super(context, keyUrl, layoutId);
    }

    @Override
    protected void onInflate(View view) {
        super.onInflate(view);
        // Null when the layout holds no list; then footerText stays null and the count and top
        // checks below treat the page as empty and at its top.
        listView = findListView(view);
        if (listView != null) {
            footerText = listView.footerText;
        }
        // The hooks run after listView is found and in this order, so each of them may already use
        // listView and footerText.
        initView(view);
        initHeader();
        createPageLoader();
        createAdapter();
    }

    @SuppressWarnings("unchecked")
    private AbstractGameListView<T> findListView(View view) {
        if (view instanceof AbstractGameListView) {
            return (AbstractGameListView<T>) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbstractGameListView<T> found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void initView(View root) {
    }

    protected void initHeader() {
    }

    protected void createPageLoader() {
    }

    public void createAdapter() {
    }

    /**
     * The first page is handed to the list, which keeps the url and params for the next pages.
     */
    @Override
    protected boolean isValidData(String result) {
        // An invalid response returns false before the list, onResponse or the empty view are
        // touched.
        if (!isValidResponse(result)) {
            return false;
        }
        boolean handled = handleResponse(result);
        // onResponse runs only when the list accepted the page, while updateEmptyView runs after
        // any valid response, accepted or not.
        if (handled) {
            onResponse(result);
        }
        updateEmptyView();
        return handled;
    }

    protected boolean isValidResponse(String result) {
        return HttpUtils.isValidResponse(result);
    }

    protected boolean handleResponse(String result) {
        return listView.loadPage(activity, getKeyUrl(), getPostMap(), result);
    }

    protected void onResponse(String result) {
    }

    protected void updateEmptyView() {
    }

    @Override
    protected void reload() {
        // Loading is shown before super.reload runs, so the indicator is up before the new load
        // begins.
        showLoading();
        super.reload();
    }

    protected void showLoading() {
    }

    /**
     * A page shown again starts over as its init says.
     */
    @Override
    public void onReshow() {
        init();
    }

    @Override
    public boolean isAtTop() {
        // No list or no rows counts as at the top, so pulling down is allowed on an empty page.
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        // Top means row 0 is the first visible row and its top is not above the padding: with
        // paddingTop 8, a first child at top 8 is at the top, one scrolled to top 7 is not.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    public boolean hasContent() {
        return getAdapterCount() > 0;
    }

    public boolean isEmpty() {
        return !hasContent();
    }

    protected int getAdapterCount() {
        // 0 when either the list or its adapter is missing, so hasContent is false and isEmpty
        // true before an adapter is set.
        return listView == null || listView.adapter == null ? 0 : listView.adapter.getCount();
    }

    public void onPause() {
        if (listView != null) {
            listView.onPause();
        }
    }

    protected void releaseController() {
        if (listView != null) {
            listView.onDestroy();
        }
    }

    @Override
    public void release() {
        // The base class releases first, then the list's destroy runs.
        super.release();
        releaseController();
    }
}
