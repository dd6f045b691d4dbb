/*
 * Shows a dialog-style welfare menu with three entries, game tickets, gifts and events, each with
 * an icon, a title, a subtitle and an unread badge. initView fills the entries, then sets each
 * badge from boolean fragment arguments. A click on an entry hides its badge and clears the
 * matching unread state in UnreadManager. It then opens the matching screen through Navigator and
 * sends a statistics event.
 */
package com.obtatec.gamesdk.business.welfare;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Drawables;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Ids;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Layouts;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Strings;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;

public class WelfareFragment extends DialogThemeBaseFragment {

    /**
     * These fields hold the unread badge inside each entry, not the entry itself; they stay null
     * until the matching init method runs.
     */
    private View giftView;
    private View gameTicketView;
    private View eventView;

    /**
     * One listener serves all three entries and dispatches by id; this works because each init
     * method attaches it to the view it found by that same item id. Any other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == Ids.gameTicketItem) {
                // The badge is hidden here directly, since updateUnreadBadges only runs once from
                // initView and would not refresh it.
                gameTicketView.setVisibility(View.GONE);
                UnreadManager.clearTicketUnread();
                Navigator.openGrabTicket("福利");
                StatisHelper.getInstance().sendEvent("福利", "点击福利游戏券");
            } else if (viewId == Ids.giftItem) {
                giftView.setVisibility(View.GONE);
                UnreadManager.clearGiftUnread();
                Navigator.openGifts();
                StatisHelper.getInstance().sendEvent("福利", "点击福利礼包");
            } else if (viewId == Ids.eventItem) {
                eventView.setVisibility(View.GONE);
                UnreadManager.clearEventUnread();
                Navigator.openEventList();
                StatisHelper.getInstance().sendEvent("福利", "点击福利活动");
            }
        }
    };

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        setTitle(GameUtils.getString4(Strings.welfareTitle));
        initTitleBar();
        initGameTicketView();
        initGiftView();
        initEventView();
        // Must run after the three init methods, because it writes through the badge fields they
        // set; called earlier it would dereference null.
        updateUnreadBadges();
    }

    @Override
    protected int getLayoutId() {
        return Layouts.welfareLayout;
    }

    @Override
    protected void onClose() {
        // Only sends the statistics event; closing the dialog itself is not done here.
        StatisHelper.getInstance().sendEvent("福利", "关闭福利");
    }

    private void initGameTicketView() {
        // rootView is inherited and is searched for the ticket entry; icon, title, subtitle and
        // badge are then looked up inside that entry, so all three entries can share the same
        // child ids.
        View ticketView = rootView.findViewById(Ids.gameTicketItem);
        GameUtils.setImageResource(ticketView, Ids.icon, Drawables.gameTicketIcon);
        GameUtils.setTextResource(ticketView, Ids.title, Strings.gameTicketTitle);
        GameUtils.setTextResource(ticketView, Ids.subtitle, Strings.gameTicketSubtitle);
        gameTicketView = ticketView.findViewById(Ids.unreadBadge);

        ticketView.setOnClickListener(clickListener);
    }

    private void initGiftView() {
        View giftItem = rootView.findViewById(Ids.giftItem);
        GameUtils.setImageResource(giftItem, Ids.icon, Drawables.giftIcon);
        GameUtils.setTextResource(giftItem, Ids.title, Strings.giftTitle);
        GameUtils.setTextResource(giftItem, Ids.subtitle, Strings.giftSubtitle);
        giftView = giftItem.findViewById(Ids.unreadBadge);

        giftItem.setOnClickListener(clickListener);
    }

    private void initEventView() {
        View eventItem = rootView.findViewById(Ids.eventItem);
        GameUtils.setImageResource(eventItem, Ids.icon, Drawables.eventIcon);
        GameUtils.setTextResource(eventItem, Ids.title, Strings.eventTitle);
        GameUtils.setTextResource(eventItem, Ids.subtitle, Strings.eventSubtitle);
        eventView = eventItem.findViewById(Ids.unreadBadge);

        eventItem.setOnClickListener(clickListener);
    }

    private void updateUnreadBadges() {
        // getArguments must not be null here; a missing key reads as false, which hides that
        // badge.
        Bundle args = getArguments();
        setBadgeVisible(eventView, args.getBoolean("hasUnReadEvent", false));
        setBadgeVisible(giftView, args.getBoolean("hasUnReadGift", false));
        setBadgeVisible(gameTicketView, args.getBoolean("hasUnReadGameTicket", false));
    }

    private void setBadgeVisible(View unreadBadge, boolean showUnread) {
        if (showUnread) {
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

}
