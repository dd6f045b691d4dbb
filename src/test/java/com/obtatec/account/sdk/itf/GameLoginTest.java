/*
 * Before each test, starts authenticationGameHall for APP1 from a bare activity and follows it
 * through AccountFlow to SDKLoginActivity. The test then submits the form or backs out. Once the
 * screen finishes, its result goes back to AssistActivity, and the test checks which of
 * AccountFlow's success, error or cancel fields was set. Account TN with password secret1 is
 * registered on the server fresh each time.
 */
package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.example.platform.AccountRoutes;
import com.obtatec.account.sdk.core.activity.SDKLoginActivity;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Game login with the account app absent: authenticationGameHall opens the SDK's own login screen
 * through AssistActivity, and its result reaches the game's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoginTest {
    private static final String TN = "13800138000";
    /**
     * A new instance per test, since JUnit makes a test object for each method.
     */
    private final AccountFlow mFlow = new AccountFlow();
    private String mUserId;
    private SDKLoginActivity mLogin;

    @Before
    public void setUp() throws Exception {
        AccountFlow.reset();
        mUserId = AccountRoutes.addAccount(TN, "secret1");
        Activity game = Robolectric.setupActivity(Activity.class);
        // The intent this call starts from the game activity is what mFlow.open picks up.
        GioneePayAccount.getInstance(game).authenticationGameHall(game, "APP1", mFlow, true, "W00000");
        mLogin = mFlow.open(game, SDKLoginActivity.class);
    }

    @Test
    public void knownAccountLogsInAndTheListenerGetsTheAccountStatus() throws Exception {
        submit("secret1");
        // returnResult waits for the screen to finish, then delivers its result code and intent to
        // AssistActivity, which calls the listener.
        mFlow.returnResult(mLogin);

        JSONObject status = new JSONObject(mFlow.success.toString());
        assertEquals(mUserId, status.getString("user_id"));
        assertEquals(TN, status.getString("tel_no"));
        assertFalse(status.getString("pid").isEmpty());
        assertFalse(status.getString("player_na").isEmpty());
        assertFalse(status.getJSONObject("token").getString("tk").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndBackingOutReportsIt() throws Exception {
        submit("wrong");
        // The toast appears only after the login request returns, so it is polled for about 5 s.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login keeps the screen open for another try.
        assertFalse(mLogin.isFinishing());

        mLogin.onBackPressed();
        // After a failed attempt, backing out reports through onError with code 91002, not through
        // onCancel.
        mFlow.returnResult(mLogin);
        assertNull(mFlow.success);
        assertEquals(91002, ((ErrorInfo) mFlow.error).getCode());
    }

    @Test
    public void backingOutReachesOnCancel() throws Exception {
        mLogin.onBackPressed();
        mFlow.returnResult(mLogin);
        assertNull(mFlow.success);
        // Backing out with no failed attempt sends an ErrorInfo to onCancel instead.
        assertTrue(mFlow.cancel instanceof ErrorInfo);
    }

    /**
     * Fills the fields found by resource name through ResourceUtil, then clicks login. The outcome
     * arrives later, so callers must wait for it.
     */
    private void submit(String password) {
        ((EditText) mLogin.findViewById(ResourceUtil.getId("tn_et"))).setText(TN);
        ((EditText) mLogin.findViewById(ResourceUtil.getId("password_et"))).setText(password);
        mLogin.findViewById(ResourceUtil.getId("login_button")).performClick();
    }
}
