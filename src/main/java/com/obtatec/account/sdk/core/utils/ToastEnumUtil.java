/*
 * Single-constant enum whose builder instance shows a short toast of a string resource in the SDK
 * application's context.
 */
package com.obtatec.account.sdk.core.utils;

import android.widget.Toast;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

/**
 * Toasts of the account SDK.
 */
public enum ToastEnumUtil {
    builder;

    public void displayShort(int resId) {
        Toast.makeText(GNAccountSDKApplication.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
