/*
 * Builds a two-tab pager inside the fragment's frame. Each tab item carries its title, a view name
 * and the url that ViewRouter gives for that name. The controller builds the pages into the tab
 * container, and its fragments are destroyed together with this fragment.
 */
package com.obtatec.gamesdk.business.wallet.acoin;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

/**
 * My A-coin records in two tabs: recharges and spending.
 */
public class MyAcoinDetailFragment extends DialogThemeBaseFragment {
    private TabPagerController pagerController;

    @Override
    protected int getLayoutId() {
        return Res.Layouts.pager_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle(GameUtils.getString4(Res.Strings.acoin_page_title));
        ArrayList<TabItem> items = new ArrayList<TabItem>();
        // List order is tab order: recharges come first and spending second.
        items.add(new TabItem(GameUtils.getString4(Res.Strings.recharge_record), "RechargeRecordView",
                ViewRouter.getViewUrl("RechargeRecordView")));
        items.add(new TabItem(GameUtils.getString4(Res.Strings.consume_record), "ConsumeRecordView",
                ViewRouter.getViewUrl("ConsumeRecordView")));
        pagerController = new TabPagerController(activity, rootView.findViewById(FloatResources.Ids.tab_container), items);
        // The controller is refreshed right after it is built.
        pagerController.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pagerController.destroyFragments();
    }
}
