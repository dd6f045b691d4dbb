/*
 * Fragment that shows a WebPage for the URL in its arguments; the page's root view is built once
 * and reused on later view creation. A PageCallback can be set before or after the view exists,
 * and it is attached to the page bridge whenever both are present. Showing the page again reloads
 * it.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WebViewFragment extends BaseFragment {
    
    private View rootView;
    private WebPage page;
    private PageCallback callback;

    public static WebViewFragment newInstance(String url, int index) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = createArguments(url, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds "url", read in onCreateView, and "index", compared with the pager's current tab.
     */
    protected static Bundle createArguments(String url, int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("url", url);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and then reused when the fragment's view is recreated. The
        // page loads right away only when no pagerController is set or this fragment is the current
        // page.
        if (rootView == null) {
            String url = getArguments().getString("url");
            page = createPage(url);
            if (pagerController == null || pagerController.getCurrentTab() == getIndex()) {
                loadContent();
            }
            rootView = page.getRootView();     
            onPageCreated();
        }
        attachCallback();
        return rootView;
    }

    /**
     * Override point for building the page; it runs only on the first onCreateView.
     */
    protected WebPage createPage(String url) {
        return new WebPage(activity, url);
    }

    protected void onPageCreated() {
    }

    private void attachCallback() {
        // Skipped while the page or its bridge is missing; onCreateView calls this again, so a
        // callback set early is still attached.
        if (callback != null && page != null && page.getBridge() != null) {
            page.getBridge().setCallback(callback);
        }
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
        attachCallback();
    }

    @Override
    protected void loadContent() {
        if (page != null) {
            page.load();
        }
    }
    
    @Override
    public void resumeContent() {
        // Requires the page created in onCreateView; every show reloads it.
        page.reload();
    }

    @Override
    public void onPageShow() {
        resumeContent();
    }

}
