/*
 * Gets a Phone holding the new number and uid from the receivers.
 */
package com.obtatec.account.sdk.itf.listener;

public interface ChangeMobileListener extends GioneeAccountBaseListener {
    void onChange(Object phone);
}
