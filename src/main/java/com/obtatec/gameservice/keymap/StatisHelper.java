/*
 * Each call reads the context from GameServiceManager, then forwards to the analytics agent.
 * Category and label are translated one at a time; a params map is translated as a whole by
 * StatKeyMap.translateMap.
 */
package com.obtatec.gameservice.keymap;

import android.content.Context;

import com.obtatec.gameservice.GameServiceManager;
import com.youju.statistics.YouJuAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates statistics labels with StatKeyMap and hands the events to the analytics agent.
 */
public class StatisHelper {

    private static final StatisHelper instance = new StatisHelper();

    public static StatisHelper getInstance() {
        return instance;
    }

    public void sendEvent(String category, String label) {
        // A plain event passes a null map, which reaches the agent as null without translation.
        sendEventWithMap(category, label, null);
    }

    public void sendEventWithParam(String category, String label, String paramKey, String paramValue) {
        // Builds a one-entry map, e.g. {level=3} for key "level" and value "3", which is then
        // translated like any other map.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(paramKey, paramValue);
        sendEventWithMap(category, label, params);
    }

    public void sendEventWithMap(String category, String label, Map<String, Object> params) {
        YouJuAgent.onEvent(getContext(), translate(category), translate(label),
                params == null ? null : StatKeyMap.translateMap(params));
    }

    /**
     * Pause and resume carry no label, so nothing is translated.
     */
    public void reportPause() {
        YouJuAgent.onPause(getContext());
    }

    public void reportResume() {
        YouJuAgent.onResume(getContext());
    }

    // A label that is not in the map is reported as it is.
    private static String translate(String label) {
        String key = StatKeyMap.translateKey(label);
        return key == null ? label : key;
    }

    private static Context getContext() {
        return GameServiceManager.getInstance().getContext();
    }
}
