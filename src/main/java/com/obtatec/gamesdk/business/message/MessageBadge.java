package com.obtatec.gamesdk.business.message;

import android.os.Bundle;

import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignStatus;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.PreferenceUtils;

/**
 * 消息红点图标管理器
 */
public class MessageBadge {

    public static boolean isMyMessageClicked() {
        return PreferenceUtils.getBoolean("my_message_clicked", false);
    }

    public static void clearMyMessageClicked() {
        PreferenceUtils.putBoolean("my_message_clicked", false);
    }

    public static void onMessageCenterOpened() {
        notifyState();
    }

    public static void resetMessageState() {
        clearMyMessageClicked();
        notifyState();
    }

    private static int getUnreadCount(String type) {
        return PreferenceUtils.getInt(type, 0);
    }

    /**
     * Action is the game home tab: 0 is never reported; the gift tab (1) clears the gift unread
     * flag and the event tab (2) the event one; any other value sends nothing.
     */
    public static void reportAction(int action) {
        if (action != 0) {
            reportEvent(action);
        }
    }

    private static void reportEvent(int action) {
        switch (action) {
            case 2:
                EventCenter.send(41);
                break;
            case 1:
                EventCenter.send(42);
                break;
            default:
                break;
        }
    }

    private static void notifyState() {
        // Listeners of event 40 receive the current badge state as the single argument.
        EventCenter.send(40, new Object[]{buildStatusBundle()});
    }

    /**
     * The bundle keys reuse the preference keys, so an unread count defaults to 0 when it was
     * never stored.
     */
    public static Bundle buildStatusBundle() {
        boolean clicked = MessageBadge.isMyMessageClicked();
        int messageUnreadCount = MessageBadge.getUnreadCount("message_unread_count");
        int ticketUnreadCount = MessageBadge.getUnreadCount("ticket_unread_count");
        boolean dailySignState = DailySignStatus.isSigned();
        Bundle bundle = new Bundle();
        bundle.putBoolean("my_message_clicked", clicked);
        bundle.putInt("message_unread_count", messageUnreadCount);
        bundle.putInt("ticket_unread_count", ticketUnreadCount);
        bundle.putBoolean("daily_sign_status", dailySignState);
        return bundle;
    }

}
