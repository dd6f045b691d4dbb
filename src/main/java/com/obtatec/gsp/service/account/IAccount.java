/*
 * Login entry point that an account implementation provides. It takes the calling activity, a
 * request code, a notice flag and a UI listener.
 */
package com.obtatec.gsp.service.account;

import android.app.Activity;

import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;

public interface IAccount {
    void loginAccount(Activity activity, int requestCode, boolean isShowNotice, IGnUiListener uiListener);
}
