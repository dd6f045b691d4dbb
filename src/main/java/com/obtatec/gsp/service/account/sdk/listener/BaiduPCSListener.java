/*
 * Callbacks of an authorization: not logged in, failed, or tokens with their expiry and scope.
 */
package com.obtatec.gsp.service.account.sdk.listener;

public interface BaiduPCSListener {
    void onUnlogin();

    void onError(Exception e);

    void onComplete(String accessToken, String refreshToken, String expiresIn, String scope);
}
