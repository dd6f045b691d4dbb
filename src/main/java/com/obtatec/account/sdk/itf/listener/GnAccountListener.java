/*
 * Plain two-way callback, not a GioneeAccountBaseListener; GetLoginedPhonesTask reports through
 * it.
 */
package com.obtatec.account.sdk.itf.listener;

public interface GnAccountListener {
    void onComplete(Object result);
    void onError(Object error);
}
