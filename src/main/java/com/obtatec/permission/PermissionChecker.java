/*
 * On Android 6 and later, requestPermissions stores the callback under a fresh key and starts
 * PermissionActivity with the key, request code and permissions; that activity calls onResult,
 * which takes the callback out of the map and hands it the sorted lists. Before Android 6 the
 * current grants are checked and delivered at once in the caller's thread. One shared instance
 * holds all pending callbacks, so keys keep concurrent requests apart.
 */
package com.obtatec.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks the system for them through PermissionActivity, a
 * transparent activity that hands the answer back to the caller's callback.
 */
public class PermissionChecker {
    static final String EXTRA_KEY = "permission_key";
    static final String EXTRA_REQUEST_CODE = "permission_request_code";
    static final String EXTRA_PERMISSIONS = "permission_names";

    private static PermissionChecker instance;
    /**
     * Pending callbacks by key; each is removed when its result arrives, so a repeated result for
     * the same key is dropped.
     */
    private final SparseArray<PermissionCallback> callbacks = new SparseArray<PermissionCallback>();
    /**
     * Last key handed out; the first request gets key 1.
     */
    private int lastKey = 0;

    public static synchronized PermissionChecker getInstance() {
        if (instance == null) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        // Checks against this process's own pid and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Before Android 6 permissions are granted at install, so the lists are handed on at once.
     */
    public void requestPermissions(Context context, PermissionCallback callback, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Empty permissions give empty results, and deliver then calls neither callback
            // method.
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = hasPermission(context, permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            deliver(callback, requestCode, permissions, results);
            return;
        }
        int key;
        // The key and the map change together under one lock, so two threads can't take the same
        // key.
        synchronized (callbacks) {
            key = ++lastKey;
            callbacks.put(key, callback);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void onResult(int key, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(key);
            callbacks.remove(key);
        }
        if (callback != null) {
            deliver(callback, requestCode, permissions, grantResults);
        }
    }

    private void deliver(PermissionCallback callback, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            // A result missing for a permission counts as denied: permissions [A, B] with results
            // [GRANTED] give granted [A] and denied [B].
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Granted is reported before denied.
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }
}
