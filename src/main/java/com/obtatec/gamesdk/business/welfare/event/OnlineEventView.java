package com.obtatec.gamesdk.business.welfare.event;

import android.app.Activity;

import com.obtatec.gamesdk.business.core.abstractview.EventListView;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;

/**
 * Page of the online events: lotteries, activities, daily sign-ins and billboards in one list. The
 * rows are inflated by EventListAdapter, so layoutId names the row layout only.
 */
public class OnlineEventView extends AbstractGameView {
    private EventListView listView;

    public OnlineEventView(Activity activity, String url, int layoutId) {
        super(activity, url);
        listView = new EventListView(activity, null);
        addView(listView);
    }

    @Override
    protected boolean isValidData(String result) {
        return listView.loadPage(activity, getKeyUrl(), getPostMap(), result);
    }
}
