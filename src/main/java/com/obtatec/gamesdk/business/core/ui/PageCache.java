/*
 * Static helpers over one private SharedPreferences file, fetched through GameServiceManager's
 * context on every call. put and remove use apply, which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtatec.gameservice.GameServiceManager;

/**
 * Persistent cache of page responses, keyed by the page url.
 */
public class PageCache {

    private static SharedPreferences getPreferences() {
        return GameServiceManager.getInstance().getContext()
                .getSharedPreferences("game_page_cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
