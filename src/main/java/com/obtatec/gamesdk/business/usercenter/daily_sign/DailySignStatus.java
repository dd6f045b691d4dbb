/*
 * Keeps static sign-in state that all callers in the process share. It also builds the request
 * parameters from the current game id and turns the calendar's JSON array into day items.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import com.obtatec.gameservice.config.GameConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Today's sign-in state of this game, and the parsing of the sign-in calendar.
 */
public class DailySignStatus {
    private static String signCount = "";
    private static boolean signed = false;

    /**
     * Builds a new map on each call that holds only the game id, so callers may add to it.
     */
    public static HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameConfig.getGameId());
        return params;
    }

    public static void setSignCount(String count) {
        signCount = count;
    }

    public static void setSigned(boolean isSigned) {
        signed = isSigned;
    }

    public static boolean isSigned() {
        return signed;
    }

    /**
     * Days in calendar order; dayIndex counts them from 1. A missing list gives no days.
     */
    public static ArrayList<DailySignItem> parseItems(JSONArray array) throws JSONException {
        ArrayList<DailySignItem> items = new ArrayList<DailySignItem>();
        if (array == null) {
            return items;
        }
        // Each entry must be a JSON object; otherwise getJSONObject throws and no list is
        // returned.
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            DailySignItem item = new DailySignItem();
            // Missing keys fall back to the opt defaults: empty strings, false and 0.
            item.status = o.optString("status");
            item.showDate = o.optBoolean("showDate");
            // The index comes from the entry's position, so the third entry gets 3.
            item.dayIndex = i + 1;
            item.giftImageUrl = o.optString("giftImageUrl");
            item.prizeNo = o.optInt("prizeNo");
            item.type = o.optString("type");
            item.imageUrl = o.optString("imageUrl");
            item.title = o.optString("title");
            item.description = o.optString("description");
            items.add(item);
        }
        return items;
    }
}
