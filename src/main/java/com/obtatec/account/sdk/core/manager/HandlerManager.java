package com.obtatec.account.sdk.core.manager;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Handlers of the screens that wait for HTTP replies, by screen name. A reply for a screen that
 * has no handler (paused, or a task run without a screen: name null) is kept as its last message.
 */
public class HandlerManager {
    /**
     * Both maps are plain HashMaps. Every access goes through a synchronized static method, so the
     * class lock guards both.
     */
    private static final Map<String, Handler> sHandlers = new HashMap<String, Handler>();
    private static final Map<String, Message> sLastMessages = new HashMap<String, Message>();

    public static synchronized void addHandler(String activityName, Handler handler) {
        // One handler per name; adding again replaces the earlier one.
        sHandlers.put(activityName, handler);
    }

    public static synchronized Handler getHandler(String activityName) {
        return sHandlers.get(activityName);
    }

    public static synchronized void removeHandler(String activityName) {
        sHandlers.remove(activityName);
    }

    /** Hands out the kept message once. */
    public static synchronized Message getLastMessage(String activityName) {
        return sLastMessages.remove(activityName);
    }

    public static synchronized void setLastMessage(String activityName, Message msg) {
        // Only the newest message per name is kept; an older one is replaced.
        sLastMessages.put(activityName, msg);
    }

    public static synchronized void removeLastMessage(String activityName) {
        sLastMessages.remove(activityName);
    }
}
