/*
 * Routes event-center callbacks by their integer code to float-window actions, using the first
 * element of the varargs payload where one is needed. Code 1 marks the game hall as logged in,
 * broadcasts event 35 and fetches the supervise config. Codes 38 and 39 relay lottery data onward
 * as events 32 and 33 and log statistics. Code 40 restores unread state from a Bundle, and codes
 * 41 to 43 clear unread counters. Any other code is ignored.
 */
package com.obtatec.gamesdk.floatwindow.event;

import android.os.Bundle;

import com.obtatec.gamesdk.floatwindow.supervise.SuperviseManager;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class FloatEventHandler implements EventCallback {

    /**
     * Statistics category shared by the countdown report and both lottery-chance reports.
     */
    private static final String STATIS_TICKET_NAME = "抽奖";

    public FloatEventHandler() {
	super();
    }

    @Override
    public void onEvent(int what, Object... data) {
	// Codes are tested in turn, and a code matching no branch falls through without any action.
	if (1 == what) {
	    enterGameHall();
	} else if (38 == what) {
	    showLotteryCountdown(data);
	} else if (39 == what) {
	    reportLotteryChance(data);
	} else if (40 == what) {
	    handleBundleEvent(data);
	} else if (41 == what) {
	    UnreadManager.clearEventUnread();
	} else if (42 == what) {
	    UnreadManager.clearGiftUnread();
	} else if (43 == what) {
	    UnreadManager.clearTicketUnread();
	}
    }

    private void enterGameHall() {
	// The login flag is set before event 35 goes out, so listeners handling that event can see the
	// new state.
	FloatingWindowService.setLoginGameHall(true);
	EventCenter.send(35);
	SuperviseManager.getInstance().fetchConfig();
    }

    private void showLotteryCountdown(Object... data) {
	// Without a payload, no statistic is logged and event 32 is not sent; with one, only data[0]
	// is forwarded.
	if (data != null && data.length > 0) {
	    StatisHelper.getInstance().sendEvent(STATIS_TICKET_NAME, "当前游戏有倒计时抽奖活动");
	    EventCenter.send(32, new Object[]{data[0]});
	}
    }

    private void reportLotteryChance(Object... data) {
	boolean hasLotteryChance = false;
	if (data != null && data.length > 0) {
	    // A first element that is not a Boolean throws ClassCastException, and a null element
	    // throws NullPointerException on unboxing.
	    hasLotteryChance = (Boolean) data[0];
	}

	// Event 33 is sent on every call, carrying false when no payload was given.
	EventCenter.send(33, new Object[]{Boolean.valueOf(hasLotteryChance)});

	if (hasLotteryChance) {
	    StatisHelper.getInstance().sendEvent(STATIS_TICKET_NAME, "获取到抽奖机会");
	} else {
	    StatisHelper.getInstance().sendEvent(STATIS_TICKET_NAME, "没有获取到抽奖机会");
	}
    }

    private void handleBundleEvent(Object... data) {
	if (data == null || data.length == 0) {
	    return;
	}
	// A first element that is not a Bundle throws ClassCastException before any state is restored.
	UnreadManager.UnreadState.restoreState((Bundle) data[0]);
    }
}
