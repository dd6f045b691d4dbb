/*
 * Parses a ticket page. extractList reads the server clock, the page number and the next flag from
 * the data object and returns its list. parseItems then maps each entry to TicketData and leaves
 * out entries that fail to parse. parseTicket compares against the serverTime that extractList
 * stored, so it must run after extractList for the same response.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.TimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketPageDataManager extends PageLoader<TicketData> {
	
	private long serverTime;

	public TicketPageDataManager(AbstractGameListView<TicketData> listView) {
		super(listView);
	}

	@Override
	protected JSONArray extractList(String result) throws JSONException {
		JSONObject rootObject = new JSONObject(result);
		JSONObject dataObject = new JSONObject(rootObject.getString("data"));
		// Seconds are scaled to milliseconds; a missing serverTime gives 0.
		serverTime = dataObject.optLong("serverTime") * 1000;
		currentPage = dataObject.optInt("curpage", 1);
		hasNext = dataObject.optBoolean("hasnext", false);
		return dataObject.getJSONArray("list");
	}
	
	@Override
	protected ArrayList<TicketData> parseItems(JSONArray ticketArray)
			throws JSONException {
		ArrayList<TicketData> list = new ArrayList<TicketData>();
		for (int i = 0; i < ticketArray.length(); i++) {
			TicketData data = parseTicket(ticketArray.getJSONObject(i));
			if (null != data) {
				list.add(data);
			}
		}
		return list;
	}

	private TicketData parseTicket(JSONObject ticketObject) {
		TicketData ticket = null;
		try {
			ticket = new TicketData();
			long startTime = HttpUtils.getLong(ticketObject, "startTime");
			long endTime = HttpUtils.getLong(ticketObject, "endTime");
			ticket.date = GameUtils.getFormattedString(
					FloatResources.Strings.ticket_valid_period,
					TimeUtils.formatDate(startTime),
					TimeUtils.formatDate(endTime));
			// title, description, status, value and rule are required: if any is missing,
			// getString or getInt throws and the ticket is dropped, while ticketId may be absent.
			ticket.title = ticketObject.getString("title");
			ticket.description = ticketObject.getString("description");
			ticket.status = ticketObject.getInt("status");
			ticket.value = ticketObject.getString("value");
			ticket.rule = ticketObject.getString("rule");
			ticket.ticketId = ticketObject.optString("ticketId");
			
			// 距结束时间不足一天
			long d = Math.abs(endTime - serverTime);
			if (1 == ticket.status && d < 24 * 60 * 60 * 1000) {
				ticket.status = 4;
			}
		} catch (JSONException e) {
			ticket = null;
		} catch (Exception e) {
			ticket = null;
		}

		return ticket;
	}

}
