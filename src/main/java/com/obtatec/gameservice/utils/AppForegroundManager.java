package com.obtatec.gameservice.utils;

/**
 * Counts the game's resumed activities; the game is in the foreground while one is resumed.
 */
public class AppForegroundManager {

    private static final AppForegroundManager instance = new AppForegroundManager();
    /**
     * Guarded by the instance lock, and never below 0.
     */
    private int resumedActivities;

    public static AppForegroundManager getInstance() {
        return instance;
    }

    public synchronized void resumeActivityIncrease() {
        resumedActivities++;
    }

    public synchronized void pauseActivityIncrease() {
        // An unmatched pause is ignored, so the count never goes negative and a later resume still
        // counts as foreground.
        if (resumedActivities > 0) {
            resumedActivities--;
        }
    }

    public synchronized boolean isAppInForeground() {
        return resumedActivities > 0;
    }
}
