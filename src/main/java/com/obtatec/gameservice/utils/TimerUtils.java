package com.obtatec.gameservice.utils;

import com.obtatec.gameservice.GameServiceManager;

public class TimerUtils {

    public interface Callback {
        void run();
    }

    /** Runs the callback on the UI thread once at least minDurationMs have passed since startTimeMs. */
    public static void runAfter(long startTimeMs, long minDurationMs, final Callback callback) {
        // Time still owed. For example, start 1000, minimum 500 and now 1200 give 300 ms. A time
        // already past goes negative and is clamped to 0 below.
        long remaining = startTimeMs + minDurationMs - System.currentTimeMillis();
        GameServiceManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        }, Math.max(0, remaining));
    }
}
