/*
 * Login outcome callback: success, cancel or error, each untyped.
 */
package com.obtatec.account.sdk.itf.listener;

public interface LoginResultListener extends GioneeAccountBaseListener {
    void onSucess(Object result);
    void onCancel(Object result);
    void onError(Object result);
}
