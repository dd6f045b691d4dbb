/*
 * Keeps the server's customer-service and feedback settings in static fields that the getters
 * read. clearCache first fills the fields from the JSON body kept from the last good reply. It
 * then starts a BaseScanTask keyed "server_config", which posts the stored data version once a
 * day. A reply that parses is saved together with its version and replaces the fields.
 */
package com.obtatec.gameservice.bitmap;

import android.text.TextUtils;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CacheCleaner {
    private static String servicePhone = "";
    private static String serviceQq = "";
    private static String serviceWorkTime = "";
    private static String serviceWechat = "";
    /**
     * Defaults to "2", which isCleaning reads as false. Only "1", in any letter case, makes it
     * true.
     */
    private static String strategySource = "2";
    private static String feedbackHint = "";
    private static boolean feedbackHasFaq = true;

    /** Loads the server config kept from the last fetch, then fetches it again once a day. */
    public static void clearCache() {
        // The cached body is applied first, so the getters have values while the daily fetch is
        // pending or skipped.
        applyCachedConfig();
        fetchServerConfig();
    }

    public static void applyCachedConfig() {
        String config = PreferenceUtils
                .getString("server_config_data");
        // With nothing usable stored, parseConfig returns "-1" and every field keeps its current
        // value.
        parseConfig(config);
    }

    public static void fetchServerConfig() {
        BaseScanTask task = new BaseScanTask(
                "server_config") {

            @Override
            protected String doRequest() {
                // This is the dataVersion of the last reply that parsed, and it is sent with each
                // request.
                String dataVersion = PreferenceUtils.getString(
                        "server_config_version");
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("dataVersion", dataVersion);
                String resp = HttpUtils.postUrlEncoded(
                        "http://api.example/Api/Local_Index/ServerConfig?", dataMap);
                return resp;
            }

            @Override
            protected void parseResponse(String response) {
                // parseConfig updates the fields and returns the version in one pass. On "-1"
                // nothing was assigned, so the body and version stored earlier stay in place.
                String serverDataVersion = parseConfig(response);
                boolean isFailed = serverDataVersion.equals("-1");
                if (!isFailed) {
                    // The raw body is stored whole so that applyCachedConfig can parse it again on
                    // the next start.
                    PreferenceUtils.putString("server_config_data",
                            response);
                    PreferenceUtils.putString(
                            "server_config_version", serverDataVersion);
                    onConfigUpdated();
                }
            }

        };
        // The request is made only if a day has passed since the last successful reply. The
        // single-argument constructor gives a posting delay of zero.
        task.refreshDaily();
    }

    /**
     * @return server configuration version, or "-1" on failure
     */
    private static String parseConfig(String response) {
        if (TextUtils.isEmpty(response)) {
            return "-1";
        }
        try {
            JSONObject object = new JSONObject(response);
            // getJSONObject and getString throw when their keys are missing, and both come before
            // any field is assigned, so a malformed reply leaves all settings untouched.
            JSONObject data = object.getJSONObject("data");
            String serverDataVersion = object.getString("dataVersion");
            servicePhone = data.optString("cuphone");
            serviceQq = data.optString("cuQQ");
            serviceWorkTime = data.optString("cuWorkTime");
            // Absent keys give an empty string, except here and for feedbackHasFAQ, which fall
            // back to "2" and "true".
            strategySource = data.optString("strategySource", "2");
            feedbackHint = data.optString("feedbackContentHint");
            serviceWechat = data.optString("cuWechat");
            String hasFaqValue = data.optString("feedbackHasFAQ", "true");
            feedbackHasFaq = HttpUtils.isTrueValue(hasFaqValue);
            return serverDataVersion;
        } catch (Exception e) {
            return "-1";
        }
    }

    private static void onConfigUpdated() {
        // not implements
    }

    public static String getServicePhone() {
        // A value that fails GameUtils.isDigitsOnly is returned as an empty string.
        return GameUtils.isDigitsOnly(servicePhone) ? servicePhone : "";
    }

    public static String getServiceQq() {
        return GameUtils.isDigitsOnly(serviceQq) ? serviceQq : "";
    }

    public static String getVersionText() {
        // Both an empty value and the literal text "null" produce an empty result.
        boolean invalid = TextUtils.isEmpty(serviceWechat)
                || "null".equals(serviceWechat);
        return invalid ? "" : serviceWechat;
    }

    public static String getServiceInfo() {
        return serviceWorkTime;
    }

    public static boolean isCleaning() {
        return strategySource.equalsIgnoreCase("1");
    }

    public static String getFeedbackHint() {
        return feedbackHint;
    }

}
