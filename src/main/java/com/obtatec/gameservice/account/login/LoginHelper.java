package com.obtatec.gameservice.account.login;

import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.event.EventCallback;

public class LoginHelper {

    /** The game hall's login that the SDK asks for (event 34) after an account logged in. */
    public static final EventCallback GAME_HALL_LOGIN = new EventCallback() {
        @Override
        public void onEvent(int what, Object... data) {
            requestLogin();
        }
    };

    /** The game hall keeps the login of the unchanged account. */
    public static void reuseLogin() {
        // Marks the store logged in without sending any event.
        AccountInfo2.setState(true, true);
    }

    /**
     * Sends event 1, or event 11 when no user id is stored.
     */
    public static void requestLogin() {
        AccountInfo2.login();
    }
}
