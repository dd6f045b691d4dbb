/*
 * Asks the user for the draw-over-other-apps permission through a dialog that cannot be cancelled,
 * then reports the outcome with a toast. The settings button tries a MIUI-specific screen first
 * and falls back to the standard overlay settings page. Both screens are launched with request
 * code 255, which the host activity must forward to handleActivityResult.
 */
package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.obtatec.gameservice.adaptive.DeviceCompat;

import java.lang.reflect.Field;

public class OverlayPermissionUtils {

    public static void showOverlayPermissionDialog(Activity activity) {
        if(!DeviceCompat.canDrawOverlays(activity)) {
            new OverlayPermissionDialog(activity).show();
        }
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The outcome is read from the current permission state, not from resultCode or data.
        if(255 == requestCode) {
            if(DeviceCompat.canDrawOverlays(activity)) {
                ToastUtils.showResourceText(CommonRes.StringKeys.OVERLAY_PERMISSION_GRANTED);
            } else {
                ToastUtils.showResourceText(CommonRes.StringKeys.OVERLAY_PERMISSION_DENIED);
            }
        }
    }

    private static class OverlayPermissionDialog extends Dialog {

        /**
         * Used to launch settings for a result, so the result arrives in this activity.
         */
        protected Activity activity;

        public OverlayPermissionDialog(Activity activity) {
            super(activity, CommonRes.Styles.PERMISSION_DIALOG);
            // requestWindowFeature must come before the content is set, which happens later in
            // onCreate.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.activity = activity;
            // Neither a back press nor an outside touch dismisses the dialog; only its three
            // buttons do.
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(CommonRes.Layouts.OVERLAY_PERMISSION_DIALOG);
            bindViews();
        }

        private void bindViews() {
            // Close and cancel share one listener that treats the dismissal as a denial.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showResourceText(CommonRes.StringKeys.OVERLAY_PERMISSION_DENIED);
                    OverlayPermissionDialog.this.dismiss();
                }
            };

            findViewById(CommonRes.Ids.CLOSE_BUTTON).setOnClickListener(onClickListener);
            findViewById(CommonRes.Ids.CANCEL_BUTTON).setOnClickListener(onClickListener);
            findViewById(CommonRes.Ids.SETTINGS_BUTTON).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    OverlayPermissionDialog.this.dismiss();
                    // Short-circuit: the MIUI opener runs only on MIUI, and the standard screen
                    // opens when the device is not MIUI or no MIUI screen could be launched.
                    if(!(MiuiUtils.isMiui() && MiuiUtils.openPermissionSettings(activity, 255))) {
                        openOverlaySettings();
                    }
                }
            });
        }

        private void openOverlaySettings() {
            // The package: URI points the settings page at this app's entry.
            Intent intent = new Intent(getSettingsActionConstant(Settings.class, "ACTION_MANAGE_OVERLAY_PERMISSION", "android.settings.action.MANAGE_OVERLAY_PERMISSION"), Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 255);
        }

        private static String getSettingsActionConstant(Class<?> clazz, String actionConstantName, String defaultValue) {
            String action = defaultValue;
            try {
                // Reading the constant at run time keeps a literal fallback for platform versions
                // without the field; getField throws there, and the catch keeps defaultValue.
                Field actionConstantField = clazz.getField(actionConstantName);
                if(actionConstantField != null) {
                    Object actionObj = actionConstantField.get(null);
                    if(actionObj != null) {
                        action = String.valueOf(actionObj);
                    }
                }
            } catch (Exception e) {
                LogUtils.logWarnWithThrowable("OverlayPermissionManager", LogUtils.getCallerMethodName(), e);
            }
            return action;
        }

    }
}
