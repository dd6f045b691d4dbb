package com.obtatec.account.sdk.core;

/**
 * Values of the extra "notifycation_type" sent with the high-priority notification broadcast.
 */
public class NotifycationType {
    /**
     * Receivers of the "notifycation_type" extra compare against these numbers, so they must stay
     * fixed.
     */
    public static final int LOGIN_SUCESS = 1;
    public static final int REGISTER_MAIN_ACCOUNT_SUCESS = 2;
}
