package com.obtatec.account.sdk.core.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the SDK screens, shown full width by BaseActivity.showDialog.
 */
public class CustomDialog extends Dialog {
    /**
     * Only the plain Dialog constructor; the caller sets the width.
     */
    public CustomDialog(Context context) {
        super(context);
    }
}
