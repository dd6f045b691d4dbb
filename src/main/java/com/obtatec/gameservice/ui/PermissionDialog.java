/*
 * Shows a modal message with confirm and cancel choices and reports the choice through
 * PermissionCallback. The back key and outside touches do not close it. The texts are stored by
 * the constructor and bound in onCreate, where each view is found by its resource name at runtime.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obtatec.gameservice.utils.CommonRes;

public class PermissionDialog extends Dialog {
    protected PermissionCallback callback;
    protected Activity activity;
    private String confirmText;
    private String cancelText;
    private String contentText;

    public interface PermissionCallback {

        void onConfirm();

        void onCancel();
    }

    public PermissionDialog(Activity activity, String message, String confirmBtnText, String cancelBtnText) {
        this(activity);
        this.confirmText = confirmBtnText;
        this.cancelText = cancelBtnText;
        this.contentText = message;
    }

    public PermissionDialog(Activity activity) {
        super(activity, CommonRes.style.permissionDialog);
        // Window features must be requested before content is set, so this runs in the
        // constructor, ahead of the setContentView call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        // With both flags off, only the two buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommonRes.layout.permissionDialog);
        bindViews();
    }

    /**
     * Can be set or replaced at any time before a click. With a null callback, both buttons just
     * dismiss the dialog.
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    private void bindViews() {
        // Found by name instead of by a compiled id, so the layout only needs views with these
        // names in the host package.
        TextView content = (TextView) findViewById(getResourceId(activity, "zzz_permission_content", "id"));
        content.setText(contentText);

        TextView cancel = (TextView) findViewById(getResourceId(activity, "zzz_permission_cancel", "id"));
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then notifies, so the callback sees the dialog already
                // closed.
                dismiss();
                if (callback != null) callback.onCancel();
            }
        });

        TextView confirm = (TextView) findViewById(getResourceId(activity, "zzz_go_request", "id"));
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) callback.onConfirm();
            }
        });
    }

    private static int getResourceId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource matches, and that case becomes an exception so
        // an invalid id is never passed on.
        int resId = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (resId == 0) {
            throw new RuntimeException("resource not found, please make sure resource are copied!");
        }
        return resId;
    }
}
