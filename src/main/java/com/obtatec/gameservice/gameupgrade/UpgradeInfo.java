package com.obtatec.gameservice.gameupgrade;

/**
 * A newer SDK release the upgrade server offers: its version, download link and notes.
 */
public class UpgradeInfo {
    /**
     * Filled with optString, so a missing field is "" rather than null.
     */
    public String versionName;
    public String link;
    public String tips;
}
