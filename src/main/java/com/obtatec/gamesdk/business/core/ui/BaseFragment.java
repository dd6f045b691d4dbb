package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.app.Fragment;

/**
 * A page of a TabPagerController. It is told when its tab is selected, resumed or destroyed.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected TabPagerController pagerController;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setPagerController(TabPagerController controller) {
        pagerController = controller;
    }

    public int getIndex() {
        return getArguments() == null ? 0 : getArguments().getInt("index");
    }

    /**
     * Loads the page's content the first time its tab is selected, then shows it.
     */
    public void onSelected() {
        loadContent();
        onPageShow();
    }

    protected void loadContent() {
    }

    public void onPageShow() {
    }

    public void onPageReshow() {
        onPageShow();
    }

    public void resumeContent() {
    }

    public void releaseResources() {
    }
}
