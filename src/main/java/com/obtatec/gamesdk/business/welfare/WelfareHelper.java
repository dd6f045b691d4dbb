package com.obtatec.gamesdk.business.welfare;

import android.view.View;
import android.widget.Button;

import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashSet;

/**
 * Shared by the gift and ticket grab buttons: the ids whose grab request is in flight, and the
 * button look of each state.
 */
public class WelfareHelper {
    /**
     * One set serves gifts and tickets alike, so their ids share one namespace. Every access locks
     * the set, so any thread may call these.
     */
    private static final HashSet<String> requests = new HashSet<String>();

    public static boolean isRequesting(String id) {
        synchronized (requests) {
            return requests.contains(id);
        }
    }

    public static void addRequest(String id) {
        synchronized (requests) {
            requests.add(id);
        }
    }

    public static void removeRequest(String id) {
        synchronized (requests) {
            requests.remove(id);
        }
    }

    /**
     * Shows the button in place of the loading view, with the given text, colour and background.
     */
    public static void setButtonState(Button button, int textColorRes, int textRes, int backgroundRes,
            boolean enabled, View loadingView) {
        button.setBackgroundResource(backgroundRes);
        button.setVisibility(View.VISIBLE);
        // setClickable only blocks clicks. The button stays enabled, so its look comes only from
        // the given colour and background.
        button.setClickable(enabled);
        button.setText(textRes);
        button.setTextColor(GameUtils.getColor2(textColorRes));
        loadingView.setVisibility(View.GONE);
    }
}
