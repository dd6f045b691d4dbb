/*
 * Checks the server for a newer game hall build each time checkGameHallUpdate is called. The
 * response's data object gives a link, update tips and a version name. Only when that version
 * compares above the installed one are the three values saved to preferences and event 19 sent.
 * Any parse error is logged and nothing is stored.
 */
package com.obtatec.gameservice.bitmap;

import android.text.TextUtils;

import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;

import org.json.JSONObject;

public class GameHallUpdateChecker {

    public static void checkGameHallUpdate() {
        final String LOG_TAG = "GameHallApkInfoChecker";
        // refreshNow passes an interval of zero. The key still records the time of each successful
        // response.
        BaseScanTask task = new BaseScanTask("gamehall_last_check_time") {

            @Override
            protected String doRequest() {
                return HttpUtils.postJson("http://api.example/Api/Sdk_DownloadUrl/getUrl");
            }

            @Override
            protected void parseResponse(String response) {
                try {
                    JSONObject outterJson = new JSONObject(response);
                    // A reply without a data object throws into the catch below, and nothing is
                    // saved. The check time was already stamped before parsing.
                    JSONObject data = outterJson.getJSONObject("data");
                    String link = data.optString("link");
                    String tips = data.optString("update_tips");
                    String versionName = data.optString("version");
                    if (!isNewerVersion(versionName)) {
                        LogUtils.logDebug(LOG_TAG, "gamehall version link invalid");
                    } else {
                        // The values are saved before the event is sent, so a handler reading
                        // these keys sees the new values.
                        saveUpdateInfo(link, tips, versionName);
                        EventCenter.send(19);
                    }
                } catch (Exception e) {
                    LogUtils.logWarnWithThrowable(LOG_TAG, LogUtils.getCallerMethodName(), e);
                }
            }

            private void saveUpdateInfo(String link, String tips, String versionName) {
                PreferenceUtils.putString("gamehall_info_link_key", link);
                PreferenceUtils.putString("gamehall_info_tips_key", tips);
                PreferenceUtils.putString("gamehall_info_version_key", versionName);
            }

        };
        task.refreshNow();
    }

    private static boolean isNewerVersion(String versionName) {
        boolean isVersionValid = !TextUtils.isEmpty(versionName);
        // An empty version is never newer. Otherwise only a positive result from
        // compareVersionName against the installed version counts.
        boolean isVersionNewer = isVersionValid
                && GioneeUtil.compareVersionName(versionName, GameUtils.getGameHallVersion()) > 0;
        return isVersionNewer;
    }
}
