/*
 * Keeps a list of callbacks per code and, per code, the data of an event that found no receiver.
 * Every access to both maps holds the callbacks lock, but callbacks run outside it, so a receiver
 * may register, unregister or send while it is being called.
 */
package com.obtatec.gameservice.event;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide event bus keyed by event code. Events are delivered on the sender's thread. The
 * last event of a code that no receiver had is kept, and the next sticky registration for that
 * code receives it at once.
 */
public final class EventCenter {

    private static final SparseArray<List<EventCallback>> callbacks = new SparseArray<List<EventCallback>>();
    private static final SparseArray<Object[]> lastEvents = new SparseArray<Object[]>();

    public static void register(EventCallback callback, int... codes) {
        synchronized (callbacks) {
            for (int code : codes) {
                List<EventCallback> list = callbacks.get(code);
                if (list == null) {
                    list = new ArrayList<EventCallback>();
                    callbacks.put(code, list);
                }
                // Registering the same callback twice for a code adds it once, so it is called
                // once per send.
                if (!list.contains(callback)) {
                    list.add(callback);
                }
            }
        }
    }

    public static void registerSticky(EventCallback callback, int... codes) {
        register(callback, codes);
        for (int code : codes) {
            Object[] data;
            synchronized (callbacks) {
                data = lastEvents.get(code);
                // The kept event is taken out, so only the first sticky registration after it
                // receives it.
                lastEvents.remove(code);
            }
            if (data != null) {
                callback.onEvent(code, data);
            }
        }
    }

    public static void unregister(EventCallback callback) {
        synchronized (callbacks) {
            for (int i = 0; i < callbacks.size(); i++) {
                // Emptied lists stay in the map; a code with an empty list then counts as having
                // no receiver.
                callbacks.valueAt(i).remove(callback);
            }
        }
    }

    public static void send(int code, Object... data) {
        List<EventCallback> receivers;
        synchronized (callbacks) {
            List<EventCallback> list = callbacks.get(code);
            // The receivers are a copy, so changes to the registrations during delivery do not
            // affect this send.
            receivers = list == null ? new ArrayList<EventCallback>() : new ArrayList<EventCallback>(list);
            if (receivers.isEmpty()) {
                // Null data is kept as an empty array, while live receivers get data as passed.
                // For example, send(5) with no receiver keeps an empty array for code 5, which a
                // later registerSticky(cb, 5) receives and clears.
                lastEvents.put(code, data == null ? new Object[0] : data);
            } else {
                // Once an event is delivered, any older kept event for the code is dropped.
                lastEvents.remove(code);
            }
        }
        for (EventCallback callback : receivers) {
            callback.onEvent(code, data);
        }
    }
}
