/*
 * Login callbacks: not logged in, not bound, not refreshed, failed, or the access token and uid.
 */
package com.obtatec.gsp.service.account.sdk.listener;

public interface SinaWeiboListener {
    void onUnlogin();

    void onUnbind();

    void onUnrefresh();

    void onError(Exception e);

    void onComplete(String accessToken, String uid);
}
