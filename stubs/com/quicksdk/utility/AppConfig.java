/*
 * Stand-in for the QuickSDK host runtime, which can't be had: only the members the channel
 * adapters (com.quicksdk.apiadapter.jinli) and the example game call.
 */
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The game's QuickSDK settings, read from quicksdk_config.properties on the class path. */
public class AppConfig {
    private static AppConfig sInstance;

    private final Properties config = new Properties();

    public static synchronized AppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfig();
        }
        return sInstance;
    }

    private AppConfig() {
        InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("quicksdk_config.properties");
        if (in != null) {
            try {
                config.load(in);
                in.close();
            } catch (IOException e) {
                config.clear();
            }
        }
    }

    public String getConfigValue(String key) {
        return config.getProperty(key, "");
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
