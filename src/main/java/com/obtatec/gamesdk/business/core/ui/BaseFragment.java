package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.app.Fragment;

/**
 * A page of a TabPagerController. It is told when its tab is selected, resumed or destroyed.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected TabPagerController pagerController;
    private boolean shown = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setPagerController(TabPagerController controller) {
        pagerController = controller;
    }

    public int getIndex() {
        // 0 when no arguments were set.
        return getArguments() == null ? 0 : getArguments().getInt("index");
    }

    /**
     * Loads the page's content when its tab is selected, then shows it, or shows it again. A page
     * whose view is not made yet loads as its view is made (see onCreateView of the subclasses).
     */
    public void onSelected() {
        // A fragment with no view yet does nothing here, and shown stays false.
        if (getView() != null) {
            loadContent();
            // loadContent runs on every selection. Only the first shown call gets onPageShow;
            // later ones get onPageReshow, which by default calls onPageShow.
            if (shown) {
                onPageReshow();
            } else {
                shown = true;
                onPageShow();
            }
        }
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
