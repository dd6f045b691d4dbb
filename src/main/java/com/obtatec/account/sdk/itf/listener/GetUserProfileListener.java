/*
 * Profile read callback: onComplete with the result, onError otherwise.
 */
package com.obtatec.account.sdk.itf.listener;

public interface GetUserProfileListener extends GioneeAccountBaseListener {
    void onComplete(Object result);
    void onError(Object error);
}
