package com.obtatec.gamesdk.floatwindow.unread;

import android.os.Bundle;

import com.obtatec.gamesdk.business.message.MessageBadge;
import com.obtatec.gamesdk.floatwindow.util.TimedFetcher;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread marks of the float button and the welfare entry (gifts, events, tickets, messages). Every
 * change sends event 30, on which the float button reloads its images.
 */
public class UnreadManager {

    private static boolean giftUnread = false;
    private static boolean eventUnread = false;
    private static boolean ticketUnread = false;
    private static boolean messageUnread = false;

    /**
     * Loads the stored message state; it comes back through event 40 to UnreadState.
     */
    public static void openMessageCenter() {
        MessageBadge.onMessageCenterOpened();
    }

    public static void refreshUnreadCounts() {
        new TimedFetcher() {
            @Override
            public String fetchData() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("gameId", GameConfig.getGameId());
                return HttpUtils.postUrlEncoded("http://service.example/Api/User/unreadCount", params);
            }

            @Override
            public void onFetched(String data) {
                try {
                    JSONObject counts = new JSONObject(data).getJSONObject("data");
                    giftUnread = counts.optInt("gift") > 0;
                    eventUnread = counts.optInt("event") > 0;
                    ticketUnread = counts.optInt("ticket") > 0;
                    PreferenceUtils.putInt("message_unread_count", counts.optInt("message"));
                    PreferenceUtils.putInt("ticket_unread_count", counts.optInt("ticket"));
                    openMessageCenter();
                    EventCenter.send(30);
                } catch (JSONException e) {
                    LogUtils.logWarnWithThrowable("UnreadManager", LogUtils.getCallerMethodName(), e);
                }
            }
        }.fetch(5000);
    }

    public static boolean hasAnyUnread() {
        return giftUnread || eventUnread || ticketUnread || messageUnread;
    }

    public static boolean hasGiftUnread() {
        return giftUnread;
    }

    public static boolean isEventUnread() {
        return eventUnread;
    }

    public static boolean hasTicketUnread() {
        return ticketUnread;
    }

    public static void clearEventUnread() {
        eventUnread = false;
        EventCenter.send(30);
    }

    public static void clearGiftUnread() {
        giftUnread = false;
        EventCenter.send(30);
    }

    public static void clearTicketUnread() {
        ticketUnread = false;
        EventCenter.send(30);
    }

    public static class UnreadState {

        /**
         * Takes the bundle of MessageBadge.buildStatusBundle.
         */
        public static void restoreState(Bundle state) {
            messageUnread = !state.getBoolean("my_message_clicked", false)
                    && state.getInt("message_unread_count", 0) > 0;
            if (state.getInt("ticket_unread_count", 0) > 0) {
                ticketUnread = true;
            }
            EventCenter.send(30);
        }
    }
}
