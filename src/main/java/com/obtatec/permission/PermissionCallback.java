package com.obtatec.permission;

import java.util.List;

/**
 * Result of PermissionChecker.requestPermissions: each list is handed on only when it is not empty.
 */
public interface PermissionCallback {

    void onPermissionsGranted(int requestCode, List<String> perms);

    /**
     * For mixed results this follows onPermissionsGranted for the same request.
     */
    void onPermissionsDenied(int requestCode, List<String> perms);
}
