package com.obtatec.account.sdk.itf.listener;

/**
 * Profile write callback: onComplete with the result, onError otherwise.
 */
public interface SetUserProfileListener extends GioneeAccountBaseListener {
    void onComplete(Object result);
    void onError(Object error);
}
