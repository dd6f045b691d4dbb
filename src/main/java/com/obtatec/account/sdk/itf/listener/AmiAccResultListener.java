/*
 * Callback with onComplete for a result and onError for an error.
 */
package com.obtatec.account.sdk.itf.listener;

public interface AmiAccResultListener extends GioneeAccountBaseListener {
    void onComplete(Object result);
    void onError(Object error);
}
