/*
 * Lists gifts using GiftItemAdapter with the gift list item layout, a GiftListParser page loader
 * and a GameListController. Tapping a row opens that gift's detail screen with its id, game id,
 * gain type and gift type.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.bitmap.GameListController;

public class GiftListView extends AbstractGameListView<GiftItem> {

    public GiftListView(Context context) {
        super(context);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void createAdapter() {
        adapter = new GiftItemAdapter(this, controller, Res.Layouts.gift_list_item);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new GiftListParser(this);
    }

    @Override
    protected void createController() {
        controller = new GameListController(activity);
    }

    @Override
    protected void onItemClick2(View v, long position) {
        // Negative positions are ignored; any position of 0 or more is looked up in the adapter
        // and opens the detail screen for that gift.
        if (position >= 0) {
            GiftItem item = adapter.getItem((int) position);
            Navigator.openGiftDetail(activity, item.giftId, item.gameId, item.gainType, item.giftType);
        }
    }
}
