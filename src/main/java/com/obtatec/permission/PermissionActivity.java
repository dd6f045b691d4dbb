package com.obtatec.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Transparent activity that asks the system for the permissions PermissionChecker was given and
 * finishes with the answer.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a recreation such as rotation, the system request is still
        // pending and must not be asked twice.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The request code is 0 when the extra is missing.
            requestPermissions(intent.getStringArrayExtra(PermissionChecker.EXTRA_PERMISSIONS),
                    intent.getIntExtra(PermissionChecker.EXTRA_REQUEST_CODE, 0));
        }
    }

    /**
     * An interrupted request answers with empty arrays: every permission then counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent intent = getIntent();
        // The key picks the stored callback. The permission names come from the intent, so an
        // interrupted request with empty arrays still reports each name as denied.
        PermissionChecker.getInstance().onResult(intent.getIntExtra(PermissionChecker.EXTRA_KEY, 0), requestCode,
                intent.getStringArrayExtra(PermissionChecker.EXTRA_PERMISSIONS), grantResults);
        finish();
    }
}
