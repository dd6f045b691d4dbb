/*
 * Keeps process-wide static state for a TabHost: the list of TabInfo entries, the TabView created
 * for each index and the indexes already loaded. init records the activity and fills the list
 * once, from saved state or from buildTabInfos. Each accessor calls ensureTabInfos so the list is
 * never read while null. TabHost gets content through tabContentFactory, which builds a view via
 * ViewRouter and caches it by index. selectTab then notifies that view and, once more than three
 * views exist, recycles those far from the selection; releaseAll destroys every cached view and
 * clears the caches.
 */
package com.obtatec.gamesdk.business.core.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TabManager {

    private static HashMap<Integer, TabView> tabViews = new HashMap<Integer, TabView>();
    /** bitmap缓存池 **/
    private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    private static ArrayList<TabInfo> tabInfos;
    private static ArrayList<Integer> loadedTabs = new ArrayList<Integer>();
    /**
     * Replaced on every init call and handed to ViewRouter when a tab view is created.
     */
    private static Activity activity;

	public static final TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {

		@Override
		public View createTabContent(String tag) {
			// The tag must be the decimal tab index, which serves as the key into both tabInfos
			// and tabViews.
			return createTabView( Integer.parseInt(tag) );
		}
    };

    public static void init( Activity activity, Bundle savedState) {
        TabManager.activity = activity;
        // A list kept from an earlier init survives in this static field, so saved state is
        // consulted only when nothing is cached.
        if (tabInfos == null) {
            if (savedState != null) {
            	tabInfos = savedState.getParcelableArrayList("tabinfo_list");
            }
            ensureTabInfos();
        }
    }

    public static void ensureTabInfos() {
        if (tabInfos == null) {
            tabInfos = buildTabInfos();
        }
    }

    /**
     * Builds five tabs in display order. The gift and help tabs are built from lists of TabItem
     * pages; the others take a single view name and an intent action.
     */
    private static ArrayList<TabInfo> buildTabInfos() {
        Context context =  GameServiceManager.getInstance().getContext();
        ArrayList<TabInfo> items = new ArrayList<TabInfo>();
        items.add(new TabInfo(
        		context.getString(FloatResources.string.user_center),
        		"UserCenterView", "com.obtatec.pay.ic.IndividualCenterActivity"));

        String giftLink = "http://game-api.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1";
        ArrayList<TabItem> giftItems = new ArrayList<TabItem>();
        TabItem gifits = new TabItem(context.getString(FloatResources.string.gift_list),
        		"GiftListView", giftLink);
        giftItems.add(gifits);
        String myGiftUrl = "http://game-api.example/api/Sdk_Gift/myGiftListByGameId?page=";
        giftItems.add(new TabItem(context.getString(FloatResources.string.my_gift),
        		"MyGiftView", myGiftUrl));
        items.add(new TabInfo(context.getString(FloatResources.string.gift), giftItems, "amigoplay.intent.action.GIFT"));
        items.add(new TabInfo(context.getString(FloatResources.string.event_list), "EventView", "amigoplay.intent.action.EVENT_LIST"));
        items.add(new TabInfo(context.getString(FloatResources.string.strategy), "StrategyView", "amigoplay.intent.action.STRATEGY"));
        ArrayList<TabItem> feedbackItems = new ArrayList<TabItem>();
        feedbackItems.add(new TabItem(context.getString(FloatResources.string.submit_feedback), "SubmitFeedbackView"));
        feedbackItems.add(new TabItem(context.getString(FloatResources.string.my_feedback), "MyFeedbackView"));
        items.add(new TabInfo(context.getString(FloatResources.string.help), feedbackItems, "amigoplay.intent.action.HELP"));
        return items;
    }

    public static int getTabCount() {
        ensureTabInfos();
        return tabInfos.size();
    }

    public static String getTabTag(int index) {
        ensureTabInfos();
        // Returns the title, while indexOfTag matches on key.
        return tabInfos.get(index).title;

    }

    public static int indexOfTag(String tag) {
        ensureTabInfos();
        for (int i = 0; i < tabInfos.size(); i++) {
            if(tabInfos.get(i).key.equals(tag)) {
                return i;
            }
        }
        // An unknown tag falls back to the first tab.
        return 0;
    }

    public static boolean hasSubItems(int index) {
        ensureTabInfos();
        return tabInfos.get(index).subItems != null;
    }

    public static View createTabView(int index) {
        ensureTabInfos();
        TabView view = ViewRouter.createAdapter(index, tabInfos.get(index), activity);
        tabViews.put(index, view);
        return view.getRootView();
    }

    private static void touchTab(int index) {
        if (hasSubItems(index)) {
        	
        }
    }

    private static void markTabLoaded(int index) {
        // Each index is recorded at most once, and tabs with sub items are never recorded.
        if (!loadedTabs.contains(index) && !hasSubItems(index)) {
            loadedTabs.add(index);
        }
    }

    public static void selectTab(int index) {
        touchTab(index);
        markTabLoaded(index);
        recycleDistantTabs(index);

        try {
			TabView currentView = tabViews.get(index);
			// If no view exists for this index, the lookup throws here and the notification is
			// skipped.
			currentView.onSelected();
		} catch (Exception e) {
		}

    }

    private static void recycleDistantTabs(int currentIndex) {
    	if(tabViews.size() <= 3) {
    		// 不超过3个,没必要recycle
    		return;
    	}

    	// 与当前tab距离达到distance的view会被回收
        int distance = Math.min(currentIndex, getTabCount() - currentIndex - 1);
        if (distance < 1) {
			distance = Math.max(distance, Math.abs(3 - distance));
		} else {
			distance = 2;
		}

        for (int index : tabViews.keySet()) {
            if (Math.abs(currentIndex - index) >= distance) {
            	TabView view = tabViews.get(index);
            	view.recycle();
            }
        }
    }

    public static void releaseAll() {
        // Each view is destroyed before the maps are cleared, so later selections need
        // createTabView to run again.
        for (int index : tabViews.keySet()) {
            tabViews.get(index).destroy();
        }

        tabViews.clear();
        loadedTabs.clear();
        releaseBitmaps();
    }

    private static void releaseBitmaps() {
        for (Bitmap bitmap : bitmapCache.values()) {
            GameUtils.recycleBitmap(bitmap);
        }

        bitmapCache.clear();
    }

}
