/*
 * Shows the gift list page from the myGiftList layout, loading pages by posting the game id. The
 * constructor registers for event 8, and each such event refreshes the list on the UI thread, but
 * only while the network is connected. An empty list shows a view with its own refresh action, and
 * hasContent reports false until the adapter holds at least one row.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;

/**
 * List page of the gifts already obtained; it reloads its footer when event 8 arrives and drops
 * that listener in release.
 */
public class MyGiftView extends NormalListGameView<MyGiftItem>{

    private EventCallback eventListener;

    public MyGiftView(Context context, String title) {
        super(context, title, FloatResources.Layouts.myGiftList);
        registerEventListener();
    }

    @Override
    protected void initHeader() {
        listView.hideFooter();
    }
    
    private void registerEventListener() {
        eventListener = new EventCallback() {

            @Override
            public void onEvent(int eventId, Object... datas) {
                refreshIfLoggedIn();
            }
        };
        int[] eventType = new int[] {8};
        EventCenter.register(eventListener, eventType);
    }

    @Override
    protected void showLoading() {
    }
    
    /**
     * Runs refresh on the UI thread through GameServiceManager. With no network connection the
     * event is dropped, and nothing retries it.
     */
    private void refreshIfLoggedIn() {
        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                if (GameUtils.isNetworkConnected()) {
                    refresh();
                }
            }
        });
    }
    
    /**
     * Calls onPause rather than loading anything, then records a statistics event for showing the
     * list.
     */
    @Override
    public void init() {
        onPause();
        StatisHelper.getInstance().sendEvent("礼包", "显示我的礼包列表");
    }
    
    @Override
    protected void initView(View root) {
        super.initView(root);
        listView.setEmptyView(createEmptyView(root));
    }

    private View createEmptyView(View root) {
        View emptyView = root.findViewById(FloatResources.Ids.myGiftEmptyView);
        TextView refreshButton = (TextView) emptyView.findViewById(FloatResources.Ids.myGiftEmptyAction);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return emptyView;
    }

    /**
     * listView is checked for null first, so getAdapter is only called on an existing list. Zero
     * rows means no content, whatever the base class would say.
     */
    @Override
    public boolean hasContent() {
        if (null == listView || 0 == listView.getAdapter().getCount()) {
            return false;
        }
        return super.hasContent();
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("gameId", GameConfig.getGameId());
        return maps;
    }
    
    /**
     * Always hands loading to listView.loadPage with the page URL and post map, passes the given
     * keyUrl through, and returns true.
     */
    @Override
    protected boolean handleResponse(String keyUrl) {
        listView.loadPage(activity, getKeyUrl(), getPostMap(), keyUrl);
        return true;
    }

    /**
     * Accepts every reply without inspecting it.
     */
    @Override
    protected boolean isValidResponse(String data) {
        return true;
    }
    
    /**
     * Unregisters the event 8 listener after the base release and releaseController.
     */
    @Override
    public void release() {
       super.release();
       releaseController();
       EventCenter.unregister(eventListener);
    }
}
