package com.obtatec.gsp.service.account.sdk.listener;

/**
 * Base of the platform's listeners: the error every one of them can get.
 */
public abstract class GioneeAccountBaseListener {
    /**
     * Does nothing unless overridden; install's recheck listener overrides it to pass errors on.
     */
    public void onError(Exception e) {
    }
}
