/*
 * The receivers call onLogin or onLoginout with the broadcast's uid.
 */
package com.obtatec.account.sdk.itf.listener;

public interface LoginStatusListener extends GioneeAccountBaseListener {
    void onLogin(String result);
    void onLoginout(String uid);
}
