/*
 * Turns a page of gift JSON into GiftItem objects for the paged list, and formats the
 * remaining-keys line for a gift. parseItems walks the array in order and keeps each entry
 * parseGift can read, so a malformed entry drops out without failing the page.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListParser extends PageLoader<GiftItem> {

    public GiftListParser(AbstractGameListView<GiftItem> list) {
        super(list);
    }

    @Override
    protected  ArrayList<GiftItem>  parseItems(JSONArray dataArray) throws JSONException {
    	 ArrayList<GiftItem> items = new  ArrayList<GiftItem>();
        for (int i = 0; i < dataArray.length(); i++) {
            // An element that is not a JSON object throws here and fails the whole page, unlike a
            // bad field inside an object.
            JSONObject dataItem = dataArray.getJSONObject(i);
            GiftItem item = parseGift(dataItem);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
    
    /**
     * iconUrl, giftName, gameId, giftId, isGrab, giftKeyTotal, giftKeyRemains and packageName are
     * required; if any is missing or of the wrong type, the method returns null. The other fields
     * fall back to an empty string, or to 0 for vipLevelLimit.
     */
    private GiftItem parseGift(JSONObject item) {
        GiftItem gift = null;
        try {
            String iconUrl = item.getString("iconUrl");
            String giftName = item.getString("giftName");
            String gameId = item.getString("gameId");
            String giftId = item.getString("giftId");
            boolean isGrab = item.getBoolean("isGrab");
            int giftKeyTotal = item.getInt("giftKeyTotal");
            int giftKeyRemains = item.getInt("giftKeyRemains");
            String giftKey = item.optString("giftKey");
            String packageName = item.getString("packageName");
            int vipLevelLimit = item.optInt("vipLevelLimit");
            String vipGiftDes = item.optString("vipGiftDes");
            String content = item.optString("content");
            
            gift = new GiftItem();
            gift.iconUrl = iconUrl;
            gift.giftName = giftName;
            gift.gameId = gameId;
            gift.giftId = giftId;
            gift.isGrab = isGrab;
            gift.giftKeyTotal = giftKeyTotal;
            gift.giftKeyRemains = giftKeyRemains;
            gift.giftKey = giftKey;
            gift.packageName = packageName;
            gift.vipLevelLimit = vipLevelLimit;
            gift.vipGiftDes = vipGiftDes;
            gift.content = content;
            gift.giftType = item.optString("giftType");
            gift.gainType = item.optString("gainType");
        } catch (JSONException e) {
            gift = null;
        } catch (Exception e) {
            gift = null;
        }
        return gift;
    }
    
    /**
     * Starts from the remaining-key text, formatted from GameUtils.getPercent of remains over
     * total. When there is a VIP description, it adds three spaces and that description.
     */
    public static String buildDescription(GiftItem giftItem) {
        String remain = GameUtils.getFormattedString(FloatResources.Strings.giftRemainFormat, 
                GameUtils.getPercent(giftItem.giftKeyRemains, giftItem.giftKeyTotal));
        StringBuilder giftDesc = new StringBuilder(remain);
        if (!TextUtils.isEmpty(giftItem.vipGiftDes)) {
            giftDesc.append(" ").append(" ").append(" ").append(giftItem.vipGiftDes);
        }

        return giftDesc.toString();
    }
}
