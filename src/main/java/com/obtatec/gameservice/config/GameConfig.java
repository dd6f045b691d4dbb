/*
 * Holds four strings in static fields; the setters turn null into empty and clearGameConfig
 * empties all four. appId and gamePackage are set by the game. The two changed-checks compare an
 * incoming value with them, again treating null as empty. loadConfig fills gameId and gameKey from
 * the cached game info, and fills the package only when the game gave none.
 */
package com.obtatec.gameservice.config;

import android.text.TextUtils;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;

import org.json.JSONObject;

/**
 * The game the service layer works for: its app id and package (handed in by the game), and its
 * game id and key, read from the game info the server gave at init (GameUtils.requestGameInfo).
 */
public class GameConfig {

    /**
     * The info request's url also serves as the preference key under which its response is cached.
     */
    private static final String GAME_INFO_KEY = "http://game-api.example/api/Sdk_Gift/getGameInfoByAppId";

    private static String appId = "";
    private static String gamePackage = "";
    private static String gameId = "";
    private static String gameKey = "";

    public static String getGameId() {
        return gameId;
    }

    public static String getGameKey() {
        return gameKey;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id == null ? "" : id;
    }

    public static String getGamePackage() {
        return gamePackage;
    }

    public static void setGamePackage(String packageName) {
        gamePackage = packageName == null ? "" : packageName;
    }

    public static boolean isAppIdChanged(String id) {
        return !appId.equals(id == null ? "" : id);
    }

    public static boolean isPkgChanged(String packageName) {
        return !gamePackage.equals(packageName == null ? "" : packageName);
    }

    public static void clearGameConfig() {
        appId = "";
        gamePackage = "";
        gameId = "";
        gameKey = "";
    }

    public static void loadConfig() {
        String cached = PreferenceUtils.getString(GAME_INFO_KEY);
        if (TextUtils.isEmpty(cached)) {
            return;
        }
        try {
            // A parse error or a missing data object ends the load, keeping the earlier values.
            JSONObject data = new JSONObject(GameUtils.getCacheValue(cached)).getJSONObject("data");
            // A missing field keeps the current value rather than blanking it.
            gameId = data.optString("gameId", gameId);
            gameKey = data.optString("gameKey", gameKey);
            if (TextUtils.isEmpty(gamePackage)) {
                gamePackage = data.optString("package");
            }
        } catch (Exception e) {
        }
    }
}
