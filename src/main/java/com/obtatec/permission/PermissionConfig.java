package com.obtatec.permission;

import android.Manifest;

public class PermissionConfig {

    /**
     * The permission the device id needs.
     */
    public static String[] getDefault() {
        // A new array on each call, so callers may change it.
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }
}
