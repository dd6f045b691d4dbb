/*
 * Sets a nickname on a newly logged-in account in setUp, then checks it in two ways: by reading it
 * back through getUserProfile, and on the personal data screen, which is started for a result.
 * Both asynchronous callbacks write into the single shared mResult slot. waitForResult pumps the
 * main looper until that slot fills or its 500 rounds run out. setUp clears the slot after its own
 * check, so each test starts from null and its wait sees only its own result.
 */
package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.platform.AccountRoutes;
import com.obtatec.account.sdk.core.activity.SDKPersonalDataActivity;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.vo.Md;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The profile of a local account is kept by the account server: a field set through GioneeAccount
 * is read back, and the personal data screen lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String TN = "13600136000";
    /**
     * One-element array so the anonymous listeners can hand a value to the test that encloses
     * them; null means no callback has arrived yet.
     */
    private final Object[] mResult = new Object[1];
    private Activity mGame;
    private GioneeAccount mAccount;
    private String mUserId;

    @Before
    public void setUp() throws Exception {
        // Reset runs first. The account is then added and logged into APP1 before any profile
        // call, because both set and get take this user id and app.
        AccountFlow.reset();
        mUserId = AccountRoutes.addAccount(TN, "secret3");
        AccountFlow.login("APP1", TN, "secret3");
        mGame = Robolectric.setupActivity(Activity.class);
        mAccount = GioneeAccount.getInstance(mGame);
        Md md = new Md();
        md.setNim("小明");
        // Either callback fills the slot, so a failed set shows up as the "error" string in the
        // assertion below rather than as a timeout.
        mAccount.setUserProfile(mGame, "APP1", mUserId, md, new SetUserProfileListener() {
            @Override
            public void onComplete(Object obj) {
                mResult[0] = "set";
            }

            @Override
            public void onError(Object obj) {
                mResult[0] = "error";
            }
        });
        waitForResult();
        assertEquals("set", mResult[0]);
        // Cleared so that each test's own waitForResult does not return at once on the leftover
        // "set".
        mResult[0] = null;
    }

    @Test
    public void profileFieldSetIsReadBack() throws Exception {
        mAccount.getUserProfile(mGame, "APP1", mUserId, new GetUserProfileListener() {
            @Override
            public void onComplete(Object obj) {
                mResult[0] = obj;
            }

            @Override
            public void onError(Object obj) {
                mResult[0] = "error";
            }
        });
        waitForResult();
        assertEquals("小明", ((Md) mResult[0]).getNim());
    }

    @Test
    public void personalDataScreenListsTheProfileRows() throws Exception {
        mAccount.toPersonalActivity(mGame, new AmiAccResultListener() {
            @Override
            public void onComplete(Object obj) {
            }

            @Override
            public void onError(Object obj) {
            }
        });
        ShadowActivity.IntentForResult request = shadowOf(mGame).getNextStartedActivityForResult();
        // Robolectric only records the start, so the recorded intent is reused below to launch the
        // personal data screen for real.
        assertEquals(224, request.requestCode);
        SDKPersonalDataActivity screen = Robolectric.buildActivity(SDKPersonalDataActivity.class, request.intent)
                .setup().get();
        ListView rows = (ListView) screen.findViewById(ResourceUtil.getId("personal_data_list"));
        assertEquals(7, rows.getAdapter().getCount());
        // The nickname row fills in only after the screen loads its data, so this polls up to 500
        // times, idling the main looper and sleeping 10 ms each round, before the assertions.
        for (int i = 0; i < 500 && !"小明".equals(content(rows, 1)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("小明", content(rows, 1));
        assertEquals("昵称", ((TextView) rows.getAdapter().getView(1, null, rows)
                .findViewById(ResourceUtil.getId("prompt"))).getText().toString());
        // Reads the laid-out child view itself, unlike content(), which inflates a fresh row from
        // the adapter.
        View accountRow = rows.getChildAt(2);
        assertEquals("账号", ((TextView) accountRow.findViewById(ResourceUtil.getId("prompt"))).getText().toString());
        TextView name = (TextView) accountRow.findViewById(ResourceUtil.getId("content"));
        assertEquals(View.VISIBLE, name.getVisibility());
        // The account is shown masked: of the 11-digit number only the first three and last four
        // digits stay, and the middle four become asterisks.
        assertEquals("136****6000", name.getText().toString());
    }

    /**
     * Builds a fresh row for the position through the adapter and returns the text of its content
     * view, so it does not depend on the ListView having laid that row out.
     */
    private static String content(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(ResourceUtil.getId("content")))
                .getText().toString();
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 10 ms each round so that
     * callbacks posted to the main thread run. On timeout it returns quietly and leaves the
     * caller's assertion to fail.
     */
    private void waitForResult() throws InterruptedException {
        for (int i = 0; i < 500 && mResult[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
