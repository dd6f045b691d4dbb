/*
 * A process-wide singleton that parses a two-dimensional array of tickets from a response's data
 * object. loadGrid picks the array by key, turns each inner array into a row of TicketData, and
 * returns null on any JSON error.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import com.obtatec.gameservice.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrabTicketHeaderDataManager {
	private static GrabTicketHeaderDataManager instance;

	/**
	 * Creates the instance lazily and checks again inside the class lock, so two threads making
	 * the first call build only one.
	 */
	public static GrabTicketHeaderDataManager getInstance() {
		if (instance == null) {
			synchronized (GrabTicketHeaderDataManager.class) {
				if (instance == null) {
					instance = new GrabTicketHeaderDataManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 取出 data 对象中指定键名的数组
	 */
	private JSONArray parseDataArray(String result, String indexType)
			throws JSONException {
		final String LIST = "data";
		JSONObject rootObject = new JSONObject(result);
		// getString turns a nested object into its JSON text, so data parses whether it holds an
		// object or a string of JSON.
		JSONObject dataObject = new JSONObject(rootObject.getString(LIST));
		return dataObject.getJSONArray(indexType);
	}

	/**
	 * 优惠码
	 * 
	 * @param result 后台返回的json字串
	 * @param remindIndex data 中二维数组的键名
	 */
	public TicketData[][] loadGrid(String result, String remindIndex) {
		TicketData[][] tickets;
		try {
			JSONArray list = parseDataArray(result, remindIndex);
			// Rows keep their own lengths: [[a, b], [c]] gives a row of two tickets and a row of
			// one.
			tickets = new TicketData[list.length()][];
			for (int i = 0; i < list.length(); i++) {
				tickets[i] = parseRow((JSONArray) list.get(i));
			}
		} catch (JSONException e) {
			LogUtils.logDebug("nb", " grabHeader getEventArray error :"
					+ remindIndex);
			LogUtils.logWarnWithThrowable("GrabGameTicketHeaderDataManager",
					LogUtils.getCallerMethodName(), e);
			tickets = null;
		}
		return tickets;
	}

	/**
	 * 优惠码集
	 */
	private TicketData[] parseRow(JSONArray rowTickets) throws JSONException {
		TicketData[] tickets = new TicketData[rowTickets.length()];
		for (int i = 0; i < tickets.length; i++) {
			TicketData ticket = parseTicket(rowTickets.getJSONObject(i));
			// parseTicket never returns null, so every slot of the row is filled.
			if (ticket != null) {
				tickets[i] = ticket;
			}
		}
		return tickets;
	}

	/**
	 * 优惠
	 */
	private TicketData parseTicket(JSONObject ticketObject) {
		TicketData data = new TicketData();

		// Missing keys give status 0 and empty strings; title, description and date are not filled
		// here.
		data.status = ticketObject.optInt("status");
		data.value = ticketObject.optString("value");
		data.rule = ticketObject.optString("rule");
		data.ticketId = ticketObject.optString("ticketId");
		return data;
	}

}
