package com.obtatec.gameservice.utils;

/**
 * The ROM the device runs, from its build properties.
 */
public class RomUtils {

    private static final RomUtils instance = new RomUtils();

    public static RomUtils getInstance() {
        return instance;
    }

    public String getRomInfo() {
        // Every underscore becomes a plus, so A_B_1 gives A+B+1. "null" is passed as the fallback
        // value.
        return DeviceInfoUtils.getSystemProperty("ro.build.display.id", "null").replaceAll("_", "+");
    }
}
