/*
 * Follows a permission request from the PermissionChecker singleton to its result. The request
 * starts PermissionActivity, and the test builds that activity from the started intent. It checks
 * that the activity asked the system for the same permissions, then feeds back one granted and one
 * denied result. Both callbacks must receive the caller's request code, and the activity must
 * finish.
 */
package com.obtatec.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void requestAsksTheSystemAndDeliversTheLists() {
        Application app = RuntimeEnvironment.getApplication();
        // The slots hold the granted code and list, then the denied code and list, so one list
        // comparison checks both callbacks.
        final Object[] result = new Object[4];
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

        PermissionChecker.getInstance().requestPermissions(app, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> granted) {
                result[0] = requestCode;
                result[1] = granted;
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> denied) {
                result[2] = requestCode;
                result[3] = denied;
            }
        }, 255, perms);

        Intent intent = shadowOf(app).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(perms, request.requestedPermissions);
        // The activity's own request code is passed back rather than 255, so the mapping back to
        // the caller's code is exercised.
        activity.onRequestPermissionsResult(request.requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(Arrays.asList(255, Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                255, Arrays.asList(Manifest.permission.CAMERA)), Arrays.asList(result));
        assertTrue(activity.isFinishing());
    }
}
