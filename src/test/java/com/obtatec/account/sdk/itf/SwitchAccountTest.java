/*
 * Logs two accounts into APP1 one after the other, then opens the change-account screen, clicks
 * the row for the first account, and returns the screen's result. After that, the stored last
 * player for APP1 must be the first account, and logoutByAppid must clear the app's login state.
 * All of this is one test because each step builds on the state left by the step before.
 */
package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.example.platform.AccountRoutes;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Two accounts stored on the device: the change-account screen logs the app in with the other
 * one, and a logout of the app removes its login.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    @Test
    public void switchingMakesTheChosenAccountTheAppsLoginAndLogoutRemovesIt() throws Exception {
        AccountFlow.reset();
        String first = AccountRoutes.addAccount("13700137001", "one");
        String second = AccountRoutes.addAccount("13700137002", "two");
        AccountFlow.login("APP1", "13700137001", "one");
        AccountFlow.login("APP1", "13700137002", "two");
        // The later login wins, so the last player stored for APP1 is the second account.
        assertEquals(second, DaoFactory.getAccountInfoMainDao().getLastPlayerInfo("APP1").getU());

        Activity game = Robolectric.setupActivity(Activity.class);
        AccountFlow flow = new AccountFlow();
        GioneeAccount account = GioneeAccount.getInstance(game);
        account.openChangeAccountActivity(game, "APP1", flow);
        SDKAccountChangeActivity change = flow.open(game, SDKAccountChangeActivity.class);
        ListView accounts = (ListView) change.findViewById(ResourceUtil.getId("account_list"));
        // Rows hold masked names, so the first account's row is found by comparing each adapter
        // item with the masked form of its number. The loop has no bound and relies on that row
        // being present.
        int position = 0;
        while (!CommonUtil.getMaskedName("13700137001").equals(accounts.getAdapter().getItem(position))) {
            position++;
        }
        // Clicks the row at the found position, with no view passed.
        accounts.performItemClick(null, position, position);
        flow.returnResult(change);

        assertEquals(first, new JSONObject(flow.success.toString()).getString("user_id"));
        assertEquals(first, DaoFactory.getAccountInfoMainDao().getLastPlayerInfo("APP1").getU());

        // Checked before the logout so that the assertFalse below shows a change, not a state that
        // was never set.
        assertTrue(GioneeCoreAccount.getInstance().isAccountLoginByAppid("APP1"));
        account.logoutByAppid("APP1", game);
        assertFalse(GioneeCoreAccount.getInstance().isAccountLoginByAppid("APP1"));
    }
}
