/*
 * A ticket page view that posts the game id, app id and channel id. It passes each raw response to
 * its list view's loadPage along with the key URL and those parameters. It creates no page loader
 * of its own, and its loading state only hides the list footer.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.common.GnCommonConfig;

import java.util.HashMap;

public class GameTicketGameView extends NormalListGameView<TicketData> {

	/**
	 * requestType is the row layout; the page itself is the ticket list, whose rows use it.
	 */
	public GameTicketGameView(Context context, String keyUrl, int requestType) {
		super(context, keyUrl, Res.Layouts.game_ticket_page);
	}

	@Override
	protected void createPageLoader() {
	}
	
	@Override
	protected void showLoading() {
		listView.hideFooter();
	}
	
	@Override
	protected HashMap<String, String> getPostMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("gameId", GameConfig.getGameId());
		map.put("apiKey", GnCommonConfig.sAppId);
		map.put("jarVersion", GameUtils.getChannelId());
		return map;
	}
	
	@Override
	protected boolean handleResponse(String result) {
		// A fresh map from getPostMap is passed, so any change to those parameters reaches
		// loadPage too.
		return listView.loadPage(activity, getKeyUrl(),
				getPostMap(), result);
	}

	@Override
	public void init() {
		onPause();
	}
	
	@Override
	public void createAdapter() {
		super.createAdapter();
		releaseController();
	}

}
