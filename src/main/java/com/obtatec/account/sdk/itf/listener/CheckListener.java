/*
 * Answers with one boolean telling whether a check is needed.
 */
package com.obtatec.account.sdk.itf.listener;

public interface CheckListener extends GioneeAccountBaseListener {
    void onResult(boolean needCheck);
}
