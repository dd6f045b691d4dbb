/*
 * A ticket list view whose rows use the game_ticket_item layout and whose pages come from
 * TicketPageDataManager.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

public class GameTicketListView extends AbstractGameListView<TicketData> {

	public GameTicketListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameTicketListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void createAdapter() {
		adapter = new TicketListAdapter(this,
				FloatResources.Layouts.game_ticket_item);
	}

	@Override
	protected void createPageLoader() {
		pageLoader = new TicketPageDataManager(this);
	}

	@Override
	protected void showEndOfList() {
		// Only the first page gets the base end-of-list footer; after later pages the spinner and
		// the footer text are both hidden, so the list ends with no message.
		if (pageLoader.isFirstPage()) {
			super.showEndOfList();
		} else {
			loadingView.setVisibility(GONE);
			footerText.setClickable(false);
			footerText.setText(FloatResources.Strings.list_no_more);
			footerText.setVisibility(GONE);
		}
	}

}
