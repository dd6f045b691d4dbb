package com.obtatec.gsp.data;

/**
 * An apk to install: its package, version and file.
 */
public class GnInstanllPackageInfo {
    public String packageName;
    public String versionName;
    /**
     * The file path that both pm install and the installer screen open directly.
     */
    public String path;

    public GnInstanllPackageInfo(String packageName, String versionName, String path) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.path = path;
    }
}
