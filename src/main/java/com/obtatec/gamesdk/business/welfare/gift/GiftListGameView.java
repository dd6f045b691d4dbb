/*
 * Hosts the gift list for the current game. init loads data, the POST map carries the game id, and
 * isValidData passes each response to the list view's loadPage. The view listens for event 12 from
 * construction until destroy. Each event's first argument is a GiftItem, which may open its detail
 * screen, and the list is refreshed afterwards. Cached responses are always treated as fresh.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;

import java.util.HashMap;

public class GiftListGameView extends NormalListGameView<GiftItem> {
    private EventCallback refreshListener;

    public GiftListGameView(Context context, String keyUrl) {
        super(context, keyUrl, Res.Layouts.gift_list_game_view);
        // Registration happens in the constructor, so every instance must reach destroy for the
        // callback to be unregistered.
        registerListener();
    }

    @Override
    protected void bindPullView() {
        pageBinder.setContentView(pullView);
    }

    private void registerListener() {
        refreshListener = new EventCallback() {
            @Override
            public void onEvent(int flag, Object... args) {
                handleEvent(args);
            }
        };
        int[] evts = new int[] {12};
        EventCenter.register(refreshListener, evts);
    }

    @Override
    public void init() {
        loadData();
        StatisHelper.getInstance().sendEventWithParam("\u793c\u5305",
                "\u663e\u793a\u793c\u5305\u5217\u8868", "\u6e38\u620fid",
                GameConfig.getGameKey());
    }

    @Override
    public boolean isAtTop() {
        // Reports being at the top only when the list exists, has at least one row, and the base
        // check agrees.
        return listView != null && listView.getAdapter().getCount() != 0 && super.isAtTop();
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", GameConfig.getGameId());
        return map;
    }

    @Override
    protected boolean isValidData(String data) {
        return listView.loadPage(activity, getKeyUrl(), getPostMap(), data);
    }

    @Override
    protected boolean isCacheFresh(String jsonText) {
        // Any cached text counts as fresh, so cached content is never rejected as stale.
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        clearCache();
        EventCenter.unregister(refreshListener);
    }

    @Override
    protected void createPageLoader() {
    }

    private void handleEvent(final Object... args) {
        // Runs on the UI thread through GameServiceManager. item.showDetail decides whether the
        // detail screen opens before the list refresh.
        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GiftItem item = (GiftItem) args[0];
                if (item.showDetail) {
                    Navigator.openGiftDetail(activity, item.giftId, item.gameId, item.gainType, item.giftType);
                }
                listView.refresh();
            }
        });
    }
}
