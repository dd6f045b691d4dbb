/*
 * Phone-binding callback: onSucess or onCancel, each with an untyped object.
 */
package com.obtatec.account.sdk.itf.listener;

public interface BindPhoneListener extends GioneeAccountBaseListener {
    void onSucess(Object result);
    void onCancel(Object result);
}
