/*
 * Builds a two-tab pager in the fragment's frame from fixed voucher list urls, refreshes it at
 * once, and destroys its fragments when this fragment is destroyed.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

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
 * My game tickets in two tabs: the ones still usable, and the used or expired ones.
 */
public class GameTicketsFragment extends DialogThemeBaseFragment {
	private TabPagerController pagerController;

	@Override
	protected int getLayoutId() {
		return Res.Layouts.pager_fragment;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		setTitle(GameUtils.getString4(Res.Strings.ticket_page_title));
		ArrayList<TabItem> items = new ArrayList<TabItem>();
		// Tab order follows the list: usable tickets first, then used or expired ones. Each item
		// holds a title, a view name and a list url.
		items.add(new TabItem(GameUtils.getString4(Res.Strings.valid_ticket), "MyValidGameTickView",
				"http://voucher-service.example/Api/Sdk_Voucher/myValidVoucherList?page="));
		items.add(new TabItem(GameUtils.getString4(Res.Strings.invalid_ticket), "InvalidGameTickView",
				"http://voucher-service.example/Api/Sdk_Voucher/myInvalidVoucherList?page="));
		pagerController = new TabPagerController(activity, rootView.findViewById(FloatResources.Ids.tab_container), items);
		pagerController.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroys the pages the controller created, after the base class's teardown.
		pagerController.destroyFragments();
	}
}
