/*
 * Checks that the gvCodeEt field is filled in, focusing it and showing an error string from
 * resources when it is not; returns true when the check passes.
 */
package com.obtatec.account.sdk.core.inferface.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.obtatec.account.sdk.core.inferface.CheckGvCodeInterface;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

public class CommonCheckGvCode  implements CheckGvCodeInterface {

    @Override
    public boolean checkGvCode(final Context context, RelativeLayout gvLayout, EditText gvCodeEt) {
        boolean gvCodeOK = true;
        String gvCode = gvCodeEt.getText().toString();
        // An empty field fails only while gvLayout is visible, so a hidden or gone layout passes
        // even when the field is empty.
        if (TextUtils.isEmpty(gvCode) && gvLayout.getVisibility() == View.VISIBLE) {
            gvCodeEt.requestFocus();
            gvCodeEt.setError(context.getString(ResourceUtil.getStringId("gn_account_gvCode_null")));
            gvCodeOK = false;
        }
        return gvCodeOK;
    }

}
