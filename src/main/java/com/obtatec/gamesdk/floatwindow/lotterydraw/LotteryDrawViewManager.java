package com.obtatec.gamesdk.floatwindow.lotterydraw;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the lottery countdown handed to the lottery page and whether the shake hint was shown
 * (once per install).
 */
public class LotteryDrawViewManager {

    private static LotteryDrawViewManager instance;
    private SharedPreferences prefs;
    /**
     * Seconds left on the lottery countdown, 0 when none runs.
     */
    public long countdownSeconds = 0;

    private LotteryDrawViewManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("float_window", Context.MODE_PRIVATE);
    }

    public static synchronized LotteryDrawViewManager getInstance(Context context) {
        if (instance == null) {
            instance = new LotteryDrawViewManager(context);
        }
        return instance;
    }

    public boolean hasShownShackView() {
        return prefs.getBoolean("shack_view_shown", false);
    }

    public void markShackViewShown() {
        prefs.edit().putBoolean("shack_view_shown", true).apply();
    }

    public void hideLotteryView() {
        countdownSeconds = 0;
    }
}
