/*
 * Tells whether an account is logged in, or calls onError.
 */
package com.obtatec.account.sdk.itf.listener;

public interface IsLoginedListener extends GioneeAccountBaseListener {
    void onLogin();
    void onUnLogin();
    void onError(Object error);
}
