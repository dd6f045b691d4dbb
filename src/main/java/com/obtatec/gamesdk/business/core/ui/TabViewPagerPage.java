/*
 * Wraps a pager layout as one tab page. The layout is inflated without a parent and handed,
 * together with the activity's fragment manager and the sub tabs, to a controller that owns the
 * pages. Selecting the tab refreshes the controller, and destroying the tab destroys the
 * controller's fragments.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.view.View;

import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.tab.TabView;
import com.obtatec.gamesdk.floatwindow.res.R;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

/**
 * A main tab made of sub tabs: a tab strip over a pager of their pages.
 */
public class TabViewPagerPage implements TabView {
    private final View rootView;
    private final TabPagerController controller;

    public TabViewPagerPage(Activity activity, ArrayList<TabItem> tabs, int position, int currentTab) {
        rootView = GameUtils.getLayoutInflater().inflate(R.layout.view_pager, null);
        controller = new TabPagerController(activity.getFragmentManager(), activity, rootView, tabs,
                position, currentTab, null);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onSelected() {
        controller.refresh();
    }

    /**
     * Nothing is released here; the fragments stay until destroy.
     */
    @Override
    public void recycle() {
    }

    @Override
    public void destroy() {
        controller.destroyFragments();
    }
}
