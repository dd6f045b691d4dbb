/*
 * Holds the SDK version name, version code and channel as a lazily created singleton; init fills
 * them, reading the version from static fields of a build class by reflection.
 */
package com.obtatec.gameservice.utils;

import com.obtatec.gsp.common.GnCommonConfig;

public class SdkVersionInfo {
    private static final String TAG = SdkVersionInfo.class.getSimpleName();
    private String versionName = "";
    private String versionCode = "";
    private String sdkChannel = "";

    /**
     * The JVM creates the instance the first time getInstance touches this holder, so creation is
     * lazy and thread-safe without locks.
     */
    private static class InstanceHolder{
        public static SdkVersionInfo instance = new SdkVersionInfo();
    }

    private SdkVersionInfo(){
    }

    public static SdkVersionInfo getInstance(){
        return InstanceHolder.instance;
    }

    public String getVersionName() {
        return versionName;
    }


    public void init(String channel) {
        try {
            // Stored first, so the channel is kept even if the reflection below fails.
            sdkChannel = channel;
            Object object = ReflectionUtils.getStaticFieldValue("com.obtatec.sdk.AmigoGameSDKBuild", "RELEASE_VERSION_NAME");
            // A null result leaves the previous value, which starts as "".
            if (object != null) {
                versionName = object.toString();
            }
            object = ReflectionUtils.getStaticFieldValue("com.obtatec.sdk.AmigoGameSDKBuild", "RELEASE_VERSION_CODE");
            if (object != null) {
                versionCode = object.toString();
            }
            LogUtils.logDebug(TAG, "SDK versionName : " + versionName
                    + ", SDK versionCode : " + versionCode);
        } catch (Exception e) {
            // Only versionName gets a fallback; versionCode keeps whatever it held.
            versionName = GnCommonConfig.sGameSDKVersion;
            LogUtils.logWarn(TAG, e.getMessage());
        }
    }

    public String getChannel() {
        return sdkChannel;
    }

}
