/*
 * Builds a two-tab pager. Each TabItem carries a tab title, the view name the controller opens for
 * it and the list url it loads. initView creates the TabPagerController over the tab container and
 * refreshes it once. onDestroy has the controller destroy the tab fragments it made.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

/**
 * The gifts of this game in two tabs: all gifts, and the gifts the user holds.
 */
public class GiftFragment extends DialogThemeBaseFragment {
    private TabPagerController pagerController;

    @Override
    protected int getLayoutId() {
        return Res.Layouts.pager_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle(GameUtils.getString4(Res.Strings.gift_page_title));
        ArrayList<TabItem> items = new ArrayList<TabItem>();
        // The all-gifts url fixes page 1, while the my-gifts url ends with an empty page value.
        items.add(new TabItem(GameUtils.getString4(FloatResources.string.gift_list), "GiftListView",
                "http://game-api.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1"));
        items.add(new TabItem(GameUtils.getString4(FloatResources.string.my_gift), "MyGiftView",
                "http://game-api.example/api/Sdk_Gift/myGiftListByGameId?page="));
        pagerController = new TabPagerController(activity, rootView.findViewById(FloatResources.Ids.tab_container), items);
        pagerController.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pagerController exists only after initView, so this relies on initView having run.
        pagerController.destroyFragments();
    }
}
