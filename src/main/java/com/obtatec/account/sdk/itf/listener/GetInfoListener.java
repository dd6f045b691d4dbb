/*
 * Callback with onSucess or onError, each with an untyped object.
 */
package com.obtatec.account.sdk.itf.listener;

public interface GetInfoListener extends GioneeAccountBaseListener {
    void onSucess(Object result);
    void onError(Object error);
}
