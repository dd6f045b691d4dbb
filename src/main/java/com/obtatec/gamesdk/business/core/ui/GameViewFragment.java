/*
 * newInstance stores the tab and position in the fragment's arguments. onCreateView builds the
 * game view through ViewRouter on its first call only and returns the page's root view. It loads
 * immediately only when there is no pager controller or this tab is the current one. A
 * PageCallback may arrive before or after the view exists, so it is stored and attached whenever
 * both are present.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.core.tab.TabModel;

/**
 * Fragment that hosts an AbstractGameView made from the TabModel in its arguments, and keeps it
 * across view recreation.
 */
public class GameViewFragment extends BaseFragment {
    private AbstractGameView gameView;
    private PageCallback pendingHelper;

    public static BaseFragment newInstance(TabModel tabInfo, int position) {
        GameViewFragment baseFragment = new GameViewFragment();
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putParcelable("tabInfo", tabInfo);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // gameView outlives view destruction, so later onCreateView calls return the same page
        // without reloading.
        if (gameView == null) {
            TabModel info = (TabModel) getArguments().getParcelable("tabInfo");
            gameView = ViewRouter.createGameView(activity, info);
            if (pagerController == null || pagerController.getCurrentTab() == getIndex()) {
                loadContent();
            }
        }

        attachHelper();
        return gameView.getRootView();
    }

    private void attachHelper() {
        // The checks cover both orders, callback before view and view before callback, as well as
        // a page with no view helper.
        if ((pendingHelper != null) && (gameView != null) && (gameView.getViewHelper() != null)) {
            gameView.getViewHelper().setCallback(pendingHelper);
        }
    }

    public void setViewHelper(PageCallback helper) {
        pendingHelper = helper;
        attachHelper();
    }

    @Override
    protected void loadContent() {
        if (gameView != null) {
            gameView.loadOnce();
        }
    }

    @Override
    public void onPageShow() {
        // Assumes onCreateView has already built gameView.
        gameView.onShow();
    }

    @Override
    public void onPageReshow() {
        gameView.onReshow();
    }
}
