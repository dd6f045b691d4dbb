/*
 * Event list that plugs an event page loader, adapter and bitmap controller into the paged list
 * base, and opens a different screen for each event type when a row is tapped.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.event.EventItem;
import com.obtatec.gamesdk.business.welfare.event.EventListAdapter;
import com.obtatec.gamesdk.business.welfare.event.EventPageDataManager;
import com.obtatec.gameservice.bitmap.GameListController;
import com.obtatec.gameservice.keymap.StatisHelper;

public class EventListView extends AbstractGameListView<EventItem> {

    public EventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void createController() {
        // Runs inside the base init while activity is still null; loadPage later binds the real
        // activity through bindActivity.
        controller = new GameListController(activity);
    }

    protected void createAdapter() {
        adapter = new EventListAdapter(this, controller);
    }

    protected void createPageLoader() {
        pageLoader = new EventPageDataManager(this);
    }

    @Override
    protected void onItemClick2(View view, long id) {
        // The current activity from GameServiceManager gates the click and starts the billboard
        // and daily sign screens, while event and lottery details open from the activity given to
        // loadPage. A negative id, as ListView's header and footer wrapper reports for the footer
        // row, is ignored, and the row id serves as the adapter index.
        Activity activity = GameServiceManager.getInstance().getCurrentActivity();
        if (activity != null && id >= 0) {
            EventItem item = adapter.getItem((int) id);
            EventItem.EventBaseData baseData = item.data;
            // The statistics event is sent for every accepted click, including types outside 1 to
            // 4 that open nothing.
            StatisHelper.getInstance().sendEventWithParam("活动", "点击活动列表条目", "活动id", baseData.id);
            // 2: lottery, 1: event page, 4: cost billboard, 3: daily sign
            if (2 == item.type) {
                this.openLotteryDetail(id);
            } else if (1 == item.type) {
                this.openEventDetail(id);
            } else if (4 == item.type) {
                Navigator.openCostBillboard(activity, Integer.valueOf(baseData.id));
            } else if (3 == item.type) {
                Navigator.openDailySign(activity);
            }
        }
    }

    private void openEventDetail(long id) {
        EventItem eventItem = adapter.getItem((int) id);
        // Type 1 items must carry ActivityEventData, and type 2 items LotteryEventData, or these
        // casts throw ClassCastException.
        EventItem.ActivityEventData activityEventData = (EventItem.ActivityEventData) eventItem.data;
        Navigator.openEventDetail(activity, activityEventData);
    }

    private void openLotteryDetail(long id) {
        EventItem lotteryItem = adapter.getItem((int) id);
        EventItem.LotteryEventData lotteryData = (EventItem.LotteryEventData) lotteryItem.data;
        Navigator.openLotteryDetail(activity, lotteryData);
    }

    @Override
    public void onPause() {
        // The base onPause already pauses the controller; it is paused once more here.
        super.onPause();
        controller.pause();
    }

    @Override
    public void onDestroy() {
        // The base releases the controller first, and then it is paused.
        super.onDestroy();
        controller.pause();
    }
}
