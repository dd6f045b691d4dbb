package com.obtatec.account.sdk.itf.listener;

/**
 * Two-way result: onSuccess or onFail, each with an untyped object.
 */
public interface ResultListener extends GioneeAccountBaseListener {
    void onSuccess(Object result);
    void onFail(Object result);
}
