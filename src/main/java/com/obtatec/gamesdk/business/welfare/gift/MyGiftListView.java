/*
 * Lists the user's own gifts. A GiftListAdapter shows the MyGiftItem rows, and MyGiftListLoader
 * turns each page response into items while tracking the current page and whether another page
 * follows. Tapping a row opens the gift's detail screen with the same four identifiers the other
 * gift lists pass.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.bitmap.GameListController;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.TimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftListView extends AbstractGameListView<MyGiftItem> {

    public MyGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void createAdapter() {
        adapter = new GiftListAdapter<MyGiftItem>(this, controller, Res.Layouts.my_gift_list_item);
    }

    @Override
    protected void createController() {
        controller = new GameListController(activity);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new MyGiftListLoader(this);
    }

    @Override
    protected void onItemClick2(View v, long position) {
        if (position >= 0) {
            MyGiftItem item = adapter.getItem((int) position);
            Navigator.openGiftDetail(activity, item.giftId, item.gameId, item.gainType, item.giftType);
        }
    }

    private static class MyGiftListLoader extends PageLoader<MyGiftItem> {
        public MyGiftListLoader(AbstractGameListView<MyGiftItem> gameListView) {
            super(gameListView);
        }

        @Override
        protected ArrayList<MyGiftItem> parseItems(JSONArray itemList) throws JSONException {
            ArrayList<MyGiftItem> items = new ArrayList<MyGiftItem>();
            for (int i = 0; i < itemList.length(); i++) {
                MyGiftItem item = parseGift(itemList.getJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            }
            return items;
        }

        /**
         * Returns null when any field read with getString (iconUrl, giftName, giftKey, gameId,
         * giftId) is missing or any helper call throws, because the catch takes every exception.
         * gainType and giftType default to empty strings. The valid-days text is built from the
         * start and end times, each formatted as a date.
         */
        protected MyGiftItem parseGift(JSONObject json) {
            MyGiftItem myGift = null;
            try {
                String iconUrl = json.getString("iconUrl");
                String giftName = json.getString("giftName");
                long startTime = HttpUtils.getLong(json, "giftStartTime");
                long endTime = HttpUtils.getEndTime(json, "giftEndTime");
                String validDays = GameUtils.getFormattedString(Res.Strings.gift_valid_time_format,
                        new Object[]{TimeUtils.formatDate(startTime), TimeUtils.formatDate(endTime)});
                String giftKey = json.getString("giftKey");
                String gameId = json.getString("gameId");
                String giftId = json.getString("giftId");
                String gainType = json.optString("gainType");
                String giftType = json.optString("giftType");
                myGift = new MyGiftItem(iconUrl, giftName, validDays, giftKey, giftId, gameId, gainType, giftType);
            } catch (Exception e) {
            }
            return myGift;
        }

        @Override
        protected JSONArray extractList(String data) throws JSONException {
            JSONObject json = new JSONObject(data);
            int curPage = json.getInt("curPage");
            if (isPageGap(curPage)) {
                return null;
            }
            currentPage = curPage;
            hasNext = json.getBoolean("hasNext");
            // data is read as a string and parsed again. This works whether it holds a nested
            // object or JSON text, since getString returns an object's JSON form. The list must
            // sit under data.list.
            JSONObject jo = new JSONObject(json.getString("data"));
            return jo.getJSONArray("list");
        }
    }
}
