/*
 * Stand-in for the YouJu analytics SDK, which can't be had. It keeps the events it is given in
 * memory (event id, label and properties) and sends nothing anywhere.
 */
package com.youju.statistics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class YouJuAgent {

    /** One recorded call: the event id ("onPause"/"onResume" for the session calls), its label and properties. */
    public static final class Event {
        public final String id;
        public final String label;
        public final Map<String, Object> properties;

        Event(String id, String label, Map<String, Object> properties) {
            this.id = id;
            this.label = label;
            this.properties = properties;
        }
    }

    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static void init(Context context, String appId, String channel) {
    }

    public static void setContinueSessionMillis(long millis) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> properties) {
        events.add(new Event(eventId, label, properties));
    }

    public static void onPause(Context context) {
        events.add(new Event("onPause", null, null));
    }

    public static void onResume(Context context) {
        events.add(new Event("onResume", null, null));
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<Event>(events);
        }
    }
}
