/*
 * Callbacks of a token request: not logged in, failed, or the token and its details.
 */
package com.obtatec.gsp.service.account.sdk.listener;

public interface AmigoTokenListener {
    void onUnlogin();

    void onError(Exception e);

    void onComplete(String token, String userId, String tn, String ul);
}
