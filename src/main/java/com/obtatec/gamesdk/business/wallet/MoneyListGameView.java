package com.obtatec.gamesdk.business.wallet;

import android.app.Activity;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.wallet.acoin.ACoinConsumeListView;
import com.obtatec.gamesdk.business.wallet.acoin.ACoinRecordListView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

/**
 * Page of recharge or consume records: the consume row layout picks the consume list, any other
 * the recharge list. The first page comes through the page's own request, later ones through the
 * list.
 */
public class MoneyListGameView extends AbstractGameView {
    private RecordListView listView;

    public MoneyListGameView(Activity activity, String url, int layoutId) {
        super(activity, url);
        // Only the consume row layout is matched. Every other id, the recharge layout included,
        // gets the recharge list.
        if (layoutId == FloatResources.layout.consume_record_item) {
            listView = new ACoinConsumeListView(activity, null);
        } else {
            listView = new ACoinRecordListView(activity, null);
        }
        addView(listView);
    }

    @Override
    protected boolean isValidData(String result) {
        return listView.loadPage(activity, getKeyUrl(), getPostMap(), result);
    }
}
