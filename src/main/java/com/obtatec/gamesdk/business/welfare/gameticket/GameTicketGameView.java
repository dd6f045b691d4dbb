package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.common.GnCommonConfig;

import java.util.HashMap;

/**
 * Ticket list screen that posts the game id, app id and channel id with its request.
 */
public class GameTicketGameView extends NormalListGameView<TicketData> {

	public GameTicketGameView(Context context, String keyUrl, int requestType) {
		super(context, keyUrl, requestType);
	}

	@Override
	protected void createPageLoader() {
	}
	
	@Override
	protected void showLoading() {
		binder.bind(url);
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
		return requester.request(pageLoader, getKeyUrl(),
				getPostMap(), result);
	}

	@Override
	public void init() {
		// init only calls onPause.
		onPause();
	}
	
	@Override
	public void createAdapter() {
		super.createAdapter();
		releaseController();
	}

}
