package com.obtatec.gameservice.config;

import com.obtatec.gameservice.account.AccountInfo2;

/**
 * Whether the forum page waits for a confirmed uri, and whether it needs a login first.
 */
public class ForumState {

    /**
     * False until setConfirmUri is called.
     */
    private static boolean confirmUri;

    public static boolean isConfirmUri() {
        return confirmUri;
    }

    public static void setConfirmUri(boolean confirm) {
        confirmUri = confirm;
    }

    /**
     * Read live on each call, so a later login changes the answer at once.
     */
    public static boolean shouldLogin() {
        return !AccountInfo2.isLogin();
    }
}
