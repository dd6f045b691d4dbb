package com.obtatec.gamesdk.floatwindow.util;

import android.content.Context;

import com.obtatec.gameservice.utils.PreferenceUtils;

/**
 * Keeps the id of the last user who logged in.
 */
public class PreferenceStore {

    public static void save(String userId, Context context) {
        PreferenceUtils.init(context);
        PreferenceUtils.putString("last_login_user_id", userId);
    }
}
