package com.obtatec.gameservice.account.login;

import com.obtatec.gameservice.account.AccountInfo2;

public class LoginHelper {

    /** The game hall keeps the login of the unchanged account. */
    public static void reuseLogin() {
        AccountInfo2.setState(true, true);
    }

    public static void requestLogin() {
        AccountInfo2.login();
    }
}
