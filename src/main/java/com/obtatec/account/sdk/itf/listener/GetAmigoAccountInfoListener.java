/*
 * Callback with onComplete or onCancel, each with an untyped object.
 */
package com.obtatec.account.sdk.itf.listener;

public interface GetAmigoAccountInfoListener extends GioneeAccountBaseListener {
    void onComplete(Object result);
    void onCancel(Object result);
}
