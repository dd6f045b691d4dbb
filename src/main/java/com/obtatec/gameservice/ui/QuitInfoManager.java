/*
 * Fetches the exit-dialog settings from a server on a background thread and stores them in
 * preferences, where QuitDialog later reads the image URL and the show-image flag. If the reply
 * cannot be parsed, a fixed default set is stored instead. After a successful parse, the image is
 * downloaded into the bitmap cache on a second background task so the dialog can find it later.
 */
package com.obtatec.gameservice.ui;

import com.obtatec.gameservice.bitmap.BitmapCache;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gameservice.utils.SdkVersionInfo;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuitInfoManager {
    private static QuitInfoManager instance;

    public static QuitInfoManager getInstance() {
        // Creates one shared instance the first time it is needed, under a class lock. The
        // instance keeps no fields of its own; all of its state lives in preferences.
        synchronized (QuitInfoManager.class) {
            if (instance == null) {
                instance = new QuitInfoManager();
            }
        }
        return instance;
    }

    public void fetchDrainageSet() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
            	HashMap<String,String> map = new HashMap<String,String>();
            	map.put("jarType",SdkVersionInfo.getInstance().getChannel());
                // The request runs synchronously inside the background task, and the reply is
                // parsed on that same thread.
                String response = HttpUtils.request("http://api.portal.example/Api/Sdk_Drainage/getDrainageSet",map);
                parseResponse(response);
            }
        });
    }

    private void parseResponse(String response) {
        try {
            // A reply without a data object throws JSONException and leads to the default
            // settings. Missing fields inside data do not throw, because the opt getters return
            // defaults.
            JSONObject obj = new JSONObject(response);
            JSONObject data = obj.getJSONObject("data");

            String type = data.optString("type");
            String newContent = data.optString("content");
            String text = data.optString("text");
            String eventId = data.optString("id");
            String packageName = data.optString("packageName");
            String gameId = data.optString("gameId");
            // Example: type EventDetail with gameId 117 and no test file present becomes 0. When
            // the test file is present, only 66 is replaced.
            gameId = normalizeGameId(gameId, type);

            String image = data.optString("image");
            boolean showImage = data.optBoolean("showImage");

            saveInfo(type, newContent, text, eventId, packageName, gameId, image, showImage);
            // The image is preloaded after the settings are saved, so the URL can be in
            // preferences before the bitmap is cached. Until the download finishes, QuitDialog
            // shows its default drawable.
            preloadImage(image);
        } catch (JSONException e) {
            LogUtils.logWarnWithThrowable("QuitInfoManager", LogUtils.getCallerMethodName(), e);
            saveDefaultInfo();
        }
    }

    private void preloadImage(final String image) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                BitmapCache.downloadToCache(image);
            }
        });
    }

    private String normalizeGameId(String gameId, String type) {
        if ("EventDetail".equals(type)) {
            if (GameUtils.isTestFileExists()) {
                if ("66".equals(gameId)) gameId = "0";
            } else {
                if ("117".equals(gameId)) gameId = "0";
            }
        }
        return gameId;
    }

    private void saveDefaultInfo() {
        saveInfo("GameHallHome", GameUtils.getString(CommonRes.string.defaultQuitContent),
                GameUtils.getString(CommonRes.string.defaultQuitText), "", "", "", "", false);
    }

    /**
     * Each field goes into its own preference key and overwrites the previous fetch. Of these
     * keys, this class reads back only image and show_image.
     */
    private void saveInfo(String type, String newContent, String text, String eventId, String packageName,
                          String gameId, String image, boolean showImage) {
        PreferenceUtils.putString("quit_game_type", type);
        PreferenceUtils.putString("quit_game_content_new", newContent);
        PreferenceUtils.putString("quit_game_text", text);
        PreferenceUtils.putString("quit_game_event_id", eventId);
        PreferenceUtils.putString("quit_game_package", packageName);
        PreferenceUtils.putString("quit_game_id", gameId);
        PreferenceUtils.putString("image", image);
        PreferenceUtils.putBoolean("show_image", showImage);
    }

    public String getSavedImage() {
        return PreferenceUtils.getString("image");
    }

    public boolean isImageShown() {
        // Returns false until a fetch has stored the flag.
        return PreferenceUtils.getBoolean("show_image", false);
    }
}
