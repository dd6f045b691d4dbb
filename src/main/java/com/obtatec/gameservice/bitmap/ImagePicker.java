/*
 * Opens the system picker for an image from external storage. If storage permission is missing,
 * the picker opens from the grant callback. A denial shows a toast and logs the failure.
 */
package com.obtatec.gameservice.bitmap;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.Permissions;

import java.util.List;

public class ImagePicker {


    public static void pickImage(final Activity activity) {
        PermissionChecker permissionChecker = PermissionChecker.getInstance();
        // The check uses the service manager's context rather than the passed activity.
        if (permissionChecker.hasPermission(GameServiceManager.getInstance().getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startImagePicker(activity);
        } else {
            // Storage permissions are requested with request code 255. The picker starts only from
            // the grant callback, after the user agrees.
            permissionChecker.requestPermissions(activity, new PermissionCallback() {
                @Override
                public void onPermissionsGranted(int i, List<String> list) {
                    startImagePicker(activity);
                }

                @Override
                public void onPermissionsDenied(int i, List<String> list) {
                    ToastUtils.postText(
                            GameUtils.getString(CommonRes.StringKeys.storagePermissionDenied)
                    );
                    LogUtils.logDebug("SubmitFeedbackFragment", "not have WRITE_EXTERNAL_STORAGE, pick image failed");
                }
            }, 255, Permissions.getStoragePermissions());
        }

    }

    private static void startImagePicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            // The pick is started with request code 2. If no activity handles the intent and
            // ActivityNotFoundException reaches here, a toast says no picker is available.
            GameUtils.startActivityForResultSafely(activity, intent, 2);
        } catch (ActivityNotFoundException exception) {
            ToastUtils.showResourceText(CommonRes.StringKeys.noImagePicker);
        }
    }

}
