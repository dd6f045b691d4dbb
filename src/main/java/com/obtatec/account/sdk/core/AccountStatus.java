package com.obtatec.account.sdk.core;

/**
 * Login status of the local (no account app) account.
 */
public enum AccountStatus {
    /**
     * Sole constant of this enum.
     */
    UNLOGIN
}
