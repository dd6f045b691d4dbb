package com.obtatec.gameservice.gameupgrade;

import com.obtatec.gameservice.utils.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the upgrade server whether a newer SDK release than this one (the "version" parameter
 * every request carries) is out, and keeps the answer.
 */
public class UpgradeChecker {

    private static final String CHECK_URL = "http://upgrade.example/Api/Sdk_Upgrade/checkUpgrade";
    private static final UpgradeChecker instance = new UpgradeChecker();
    /**
     * Volatile because the background check writes it while other threads read it.
     */
    private volatile UpgradeInfo upgradeInfo;

    public static UpgradeChecker getInstance() {
        return instance;
    }

    public boolean isUpgradeReady() {
        return upgradeInfo != null;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /** Forgets the answer once its dialog is answered, so the next login asks again. */
    void clear() {
        upgradeInfo = null;
    }

    /** Runs the request (off the main thread); the newer release, or null when there is none. */
    UpgradeInfo check() {
        UpgradeInfo info = null;
        try {
            // The request is built with an empty parameter map.
            JSONObject json = new JSONObject(HttpUtils.postUrlEncoded(CHECK_URL, new HashMap<String, String>()));
            JSONObject data = json.optJSONObject("data");
            // There is an upgrade only when success is true, data is an object, and upgrade is
            // true.
            if (json.optBoolean("success") && data != null && data.optBoolean("upgrade")) {
                info = new UpgradeInfo();
                info.versionName = data.optString("versionName");
                info.link = data.optString("link");
                info.tips = data.optString("tips");
            }
        } catch (Exception e) {
        }
        // Every check overwrites the earlier answer, including with null.
        upgradeInfo = info;
        return info;
    }
}
