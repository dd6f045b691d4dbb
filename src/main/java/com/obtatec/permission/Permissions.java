/*
 * The read and write external storage permissions, as one array to request together.
 */
package com.obtatec.permission;

import android.Manifest;

public class Permissions {

    public static String[] getStoragePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
