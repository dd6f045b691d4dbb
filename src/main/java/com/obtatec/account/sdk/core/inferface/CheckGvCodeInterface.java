package com.obtatec.account.sdk.core.inferface;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Checks the graphic verification code field before a request is sent.
 */
public interface CheckGvCodeInterface {
    /**
     * true means the code field allows the request to be sent.
     */
    boolean checkGvCode(Context context, RelativeLayout gvLayout, EditText gvCodeEt);
}
