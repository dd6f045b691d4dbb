/*
 * Turns one event page response into a flat list of typed EventItems and hands it to the list view
 * through PageLoader's deliver calls. parseResponse reads the page number and drops the response
 * when isPageGap flags it. Otherwise it joins four arrays in a fixed order, and parseList turns
 * each one into a single item type. An empty result or any exception goes to deliverError, and
 * only a delivered non-empty list returns true.
 */
package com.obtatec.gamesdk.business.welfare.event;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gameservice.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPageDataManager extends PageLoader<EventItem> {

	public EventPageDataManager(AbstractGameListView<EventItem> listView) {
		super(listView);
	}

	@Override
	protected boolean parseResponse(String response) {
		boolean success = false;
		try {
			JSONObject root = new JSONObject(response);
			hasNext = root.optBoolean("hasNext");
			int page = root.optInt("curPage", 1);
			// A gap page leaves currentPage unchanged and delivers nothing, not even an error, so
			// the method returns false.
			if (isPageGap(page)) {
				success = false;
			} else {
				currentPage = page;
				// Once a page is accepted, hasNext is set to false, which replaces the value read
				// from the response above.
				hasNext = false;
				ArrayList<EventItem> items = new ArrayList<EventItem>();
				// Lotteries come first, then activities, daily signs and billboards; a missing
				// array adds nothing.
				items.addAll(parseList(root.optJSONArray("lotteryList"), 2));
				items.addAll(parseList(root.optJSONArray("activityList"), 1));
				items.addAll(parseList(root.optJSONArray("dailySignList"), 3));
				items.addAll(parseList(root.optJSONArray("costBillboardList"), 4));

				if (items.isEmpty()) {
					deliverError();
				} else {
					deliver(items, -1);
					success = true;
				}
			}
		} catch (Exception e) {
			deliverError();
			LogUtils.logWarnWithThrowable("EventPageDataManager",
					LogUtils.getCallerMethodName(), e);
		}
		return success;
	}

	/**
	 * Builds items of one type from an array and sets each item's position to its index in its own
	 * array, so positions restart per list: two lotteries then one activity give 0, 1, 0. A
	 * non-object element throws JSONException, which makes parseResponse discard the whole page; a
	 * type outside 1 to 4 yields no items.
	 */
	private ArrayList<EventItem> parseList(JSONArray array, int type)
			throws JSONException {
		ArrayList<EventItem> list = new ArrayList<EventItem>();
		if (null != array) {
			final int length = array.length();
			for (int i = 0; i < length; i++) {
				JSONObject o = array.getJSONObject(i);
				EventItem item = null;
				if (2 == type) {
					item = parseLottery(o);
				} else if (1 == type) {
					item = parseActivity(o);
				} else if (4 == type) {
					item = parseBillboard(o);
				} else if (3 == type){
					item = parseDailySign(o);
				}
				if (null != item) {
					item.position = i;
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * optString and optBoolean give empty strings and false for missing keys, so these fields are
	 * never null.
	 */
	private EventItem parseActivity(JSONObject o) {
		EventItem item = new EventItem();
		item.type = 1;
		EventItem.ActivityEventData data = new EventItem.ActivityEventData();
		data.title = o.optString("name");
		data.url = o.optString("url");
		data.imageUrl = o.optString("imageUrl");
		data.id = o.optString("id");
		data.showRecharge = o.optBoolean("showPay");
		data.progress = o.optString("activeProgress");
		item.data = data;
		return item;
	}

	private EventItem parseLottery(JSONObject o) {
		EventItem item = new EventItem();
		item.type = 2;
		EventItem.LotteryEventData data = new EventItem.LotteryEventData();
		data.title = o.optString("name");
		data.url = o.optString("url");
		data.imageUrl = o.optString("imageUrl");
		data.id = o.optString("id");
		item.data = data;
		return item;
	}

	/**
	 * Billboard and daily sign items carry no url, unlike activity and lottery items.
	 */
	private EventItem parseBillboard(JSONObject o) {
		EventItem item = new EventItem();
		item.type = 4;
		EventItem.BillboardEventData data = new EventItem.BillboardEventData();
		data.title = o.optString("name");
		data.imageUrl = o.optString("imageUrl");
		data.id = o.optString("id");
		item.data = data;
		return item;
	}

	private EventItem parseDailySign(JSONObject o) {
		EventItem item = new EventItem();
		item.type = 3;
		EventItem.DailySignEventData data = new EventItem.DailySignEventData();
		data.title = o.optString("name");
		data.imageUrl = o.optString("imageUrl");
		data.id = o.optString("id");
		item.data = data;
		return item;
	}
}
