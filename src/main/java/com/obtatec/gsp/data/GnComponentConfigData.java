package com.obtatec.gsp.data;

/**
 * One entry of gn_component_config.json.
 */
public class GnComponentConfigData {
    public int id;
    public String name;
    public String packageName;
    /** The component's apk in the assets. */
    public String path;
    /**
     * The least versionName isInstall accepts; an installed version below it puts the component in
     * lowVersion.
     */
    public String currentVersion;
    public String product;
    public String minVersion;
    public String rom;
    public String model;
    public String platform;
    public String md5;
    public String gameSDKVersion;
    public boolean test;
}
