/*
 * Logs an account into APP1 in setUp, then drives two entry points that should log it in again
 * without a password: the logining screen for the same app, and the authorization screen for a
 * second app. Each test passes mFlow as the listener, opens the screen that the call started,
 * hands the screen's result back, and parses the success payload as JSON. The checks compare the
 * user id, the stored pid for that user and app, and a non-empty token.
 */
package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.example.platform.AccountRoutes;
import com.obtatec.account.sdk.core.activity.SDKAuthorizationActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginingActivity;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With a last account stored, the logining and authorization screens log it in again, without a
 * password, and return its token.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredAccountLoginTest {
    private static final String TN = "13900139000";
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own flow
     * object.
     */
    private final AccountFlow mFlow = new AccountFlow();
    private String mUserId;
    private Activity mGame;

    @Before
    public void setUp() throws Exception {
        AccountFlow.reset();
        mUserId = AccountRoutes.addAccount(TN, "secret2");
        AccountFlow.login("APP1", TN, "secret2");
        mGame = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void loginingScreenReturnsTheTokenOfTheLastAccount() throws Exception {
        // Reached through the pay-side instance, with APP1, the same app the account logged into
        // in setUp.
        GioneePayAccount.getInstance(mGame).authenticationGameHall(mGame, "APP1", mFlow, true, "W00000");
        SDKLoginingActivity logining = mFlow.open(mGame, SDKLoginingActivity.class);
        mFlow.returnResult(logining);

        JSONObject status = new JSONObject(mFlow.success.toString());
        assertEquals(mUserId, status.getString("user_id"));
        // The pid in the payload must match the player record stored for this user and app.
        assertEquals(DaoFactory.getAccountInfoMainDao().getPlayerInfo(mUserId, "APP1").getPid(), status.getString("pid"));
        assertFalse(status.getJSONObject("token").getString("tk").isEmpty());
    }

    @Test
    public void authorizationScreenLogsTheAccountIntoAnotherApp() throws Exception {
        GioneeAccount.getInstance(mGame).authentication(mGame, "APP2", mFlow, true);
        SDKAuthorizationActivity authorization = mFlow.open(mGame, SDKAuthorizationActivity.class);
        // The result is returned only after the login button has been clicked.
        authorization.findViewById(ResourceUtil.getId("login_button")).performClick();
        mFlow.returnResult(authorization);

        JSONObject status = new JSONObject(mFlow.success.toString());
        assertEquals(mUserId, status.getString("user_id"));
        String pid = DaoFactory.getAccountInfoMainDao().getPlayerInfo(mUserId, "APP2").getPid();
        assertEquals(pid, status.getString("pid"));
        // The same user gets a separate pid for each app, so the APP2 pid differs from the APP1
        // pid.
        assertNotEquals(DaoFactory.getAccountInfoMainDao().getPlayerInfo(mUserId, "APP1").getPid(), pid);
        assertFalse(status.getJSONObject("token").getString("tk").isEmpty());
    }
}
