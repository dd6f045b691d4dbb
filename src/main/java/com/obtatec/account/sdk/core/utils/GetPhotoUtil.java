package com.obtatec.account.sdk.core.utils;

/**
 * The portrait to show: the local portrait file, or null.
 */
public class GetPhotoUtil {
    /**
     * Returned as Object; callers cast it to Bitmap or test it for null.
     */
    public static Object getPriorityLocalPortrait() {
        return CommonUtil.getCurrentPortrait();
    }
}
