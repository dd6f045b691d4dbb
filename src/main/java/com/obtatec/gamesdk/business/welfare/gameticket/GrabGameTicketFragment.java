/*
 * Shows the grab-ticket dialog. initView sets the title, records a display event naming the entry
 * that opened it, and hands the root view to the shared GameTicketPanel. It then posts the game
 * id, app id and channel id to the voucher list service on a worker thread. A failed response only
 * raises a toast, and the panel is left as it was. A valid one goes back to the UI thread, where
 * the panel builds the ticket rows.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.common.GnCommonConfig;

import java.util.HashMap;

/**
 * The tickets that can be grabbed now, laid out by GameTicketPanel; argument "source" names the
 * entry that opened it.
 */
public class GrabGameTicketFragment extends DialogThemeBaseFragment {

	@Override
	protected int getLayoutId() {
		return Res.Layouts.grab_ticket_fragment;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		setTitle(GameUtils.getString4(Res.Strings.grab_ticket_title));
		Bundle args = getArguments();
		// With no arguments the source is sent as an empty string, so the event is recorded either
		// way.
		StatisHelper.getInstance().sendEventWithParam("福利", "显示抢游戏券", "来源",
				args == null ? "" : args.getString("source", ""));
		// The container is set before the worker starts, so it is in place by the time loadTickets
		// runs on the UI thread.
		GameTicketPanel.getInstance().setContainerView(rootView);
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("gameId", GameConfig.getGameId());
				params.put("apiKey", GnCommonConfig.sAppId);
				params.put("jarVersion", GameUtils.getChannelId());
				final String result = HttpUtils.post("http://voucher-service.example/Api/Sdk_Voucher/grabVoucherList", params);
				// The toast is posted, not shown directly, because this code runs off the UI
				// thread.
				if (!HttpUtils.isValidResponse(result)) {
					ToastUtils.postResourceText(CommonRes.StringKeys.request_failed);
					return;
				}
				// GameTicketPanel works on views, so loading moves to the UI thread; result is
				// final so the inner runnable can read it.
				GameServiceManager.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GameTicketPanel.getInstance().loadTickets(result);
					}
				});
			}
		});
	}
}
