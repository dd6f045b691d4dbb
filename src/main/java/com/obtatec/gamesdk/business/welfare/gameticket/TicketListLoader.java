/*
 * Reads one page of the ticket list reply: the page number and next-page flag, the daily and
 * continue arrays kept for later, and the first-time list, which becomes the page items.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketListLoader extends PageLoader<TicketData> {

	private JSONArray continueTicketArray, dailyTicketArray;
	
	public TicketListLoader(AbstractGameListView<TicketData> gameListView) {
		super(gameListView);
	}
	
	@Override
	protected JSONArray extractList(String jsonString) throws JSONException {
		JSONObject array = new JSONObject(jsonString);
		// data is read as a string and parsed again, which works whether the reply nests it as an
		// object or as encoded text.
		JSONObject data = new JSONObject(array.getString("data"));
		currentPage = data.optInt("curpage", 1);
		hasNext = data.optBoolean("hasnext", false);
		dailyTicketArray = data.optJSONArray("dailyTicketList");
		continueTicketArray = data.optJSONArray("continueTicketList");
		return data.optJSONArray("firstTimeTicketList");
	}

	@Override
	protected ArrayList<TicketData> parseItems(JSONArray array) throws JSONException {
		// With no first-time list, one empty TicketData is returned when either other array
		// exists. With none of the three lists, the result is empty.
		ArrayList<TicketData> items = null;
		if (array != null) {
			items = super.parseItems(array);
		} else {
			items = new ArrayList<TicketData>();
			if (dailyTicketArray != null || continueTicketArray != null) {
				items.add(new TicketData());
			}
		}
		return items;
	}
	
}
