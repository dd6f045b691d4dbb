/*
 * Token callback: onComplete gets token, uid, phone number and ul; otherwise onError or onCancel.
 */
package com.obtatec.account.sdk.itf.listener;

public interface GioneeTokenListener extends GioneeAccountBaseListener {
    void onComplete(String token, String uid, String tn, String ul);
    void onError(Object error);
    void onCancel(Object result);
}
