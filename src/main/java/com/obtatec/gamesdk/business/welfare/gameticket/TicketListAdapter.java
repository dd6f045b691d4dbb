/*
 * Binds my-ticket rows. The list view and row layout go to GameListAdapter, and createHolder gives
 * each row a fresh TicketViewHolder to bind its TicketData.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ItemHolder;

/**
 * Rows of my tickets, bound by TicketViewHolder.
 */
public class TicketListAdapter extends GameListAdapter<TicketData> {

    public TicketListAdapter(AbstractGameListView<TicketData> listView, int layoutId) {
        super(listView, layoutId);
    }

    @Override
    protected ItemHolder createHolder() {
        return new TicketViewHolder();
    }
}
