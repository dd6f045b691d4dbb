package com.obtatec.account.sdk.core.emun;

/**
 * Type of the account that is logged in locally.
 */
public enum CurrentLoginAccount {
    /**
     * The only constant. initStatus clears the current account to null rather than to a constant.
     */
    GIONEE
}
