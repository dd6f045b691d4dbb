/*
 * Checks the player's own centre page as Robolectric runs it, started through Navigator and read
 * through the CentreTestSupport helpers. The first test recharges 100 and spends 30 through the
 * platform routes. It then expects a balance of 70, one record on each record tab, and each entry
 * adding the fragment tagged with its action. The second test logs out and logs a second account
 * in through the SDK's logining, change-account and other-account screens, then expects the centre
 * to name that account. Both depend on startGame resetting process state and logging a fresh
 * player in first.
 */
package com.obtatec.gamesdk.business.usercenter;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.back;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.page;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.row;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.tap;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static com.obtatec.gameservice.ServiceTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.game.GameActivity;
import com.example.platform.AccountRoutes;
import com.example.platform.CentreRoutes;
import com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginingActivity;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.AccountFlow;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.business.wallet.acoin.ACoinConsumeListView;
import com.obtatec.gamesdk.business.wallet.acoin.ACoinRecordListView;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class MineFragmentTest {

    @Test
    public void myCentreShowsTheBalanceAndItsEntriesOpenTheirPages() throws Exception {
        startGame("mine-user");
        // The charge of 100 less the spend of 30 leaves 70, the number the expected balance text
        // at the next steps is formatted with.
        CentreRoutes.recharge(FloatTestSupport.user(), 100);
        CentreRoutes.spend(FloatTestSupport.user(), 30);
        Navigator.openMyCenter();
        // Builds the activity from the next started intent, so it must follow openMyCenter with no
        // other start in between.
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        String balance = GameUtils.getFormattedString(FloatResources.string.mine_balance_format, "70");
        // The balance comes in after a request, and text gives "" while the view is missing, so
        // this polls rather than asserting once.
        waitFor(() -> balance.equals(text(root, FloatResources.id.mine_balance)));
        // tap sends a touch at the view's middle in window coordinates, so the entry has to be
        // shown and laid out before it is tapped.
        waitFor(() -> root.findViewById(FloatResources.id.mine_acoin_entry).isShown());

        tap(root.findViewById(FloatResources.id.mine_acoin_entry));
        // page runs the looper and then looks the fragment up by a tag equal to the action.
        assertNotNull(page(holder, "amigoplay.intent.action.MY_ACOIN_DETAIL"));
        // One item is expected because the single recharge above is the only record on this tab.
        waitFor(() -> list(root, ACoinRecordListView.class, 1) != null);
        assertEquals("充值", text(row(list(root, ACoinRecordListView.class, 1), 0), Res.Ids.record_subject));
        // The consume tab is found by its label text; the spend of 30 is its one record.
        tap(findText(root, GameUtils.getString4(Res.Strings.consume_record)));
        waitFor(() -> list(root, ACoinConsumeListView.class, 1) != null);
        assertEquals("游戏消费", text(row(list(root, ACoinConsumeListView.class, 1), 0), Res.Ids.record_subject));

        // entries and pages are parallel arrays: entry i must open the page whose tag is pages[i].
        int[] entries = {FloatResources.id.mine_ticket_entry, FloatResources.id.mine_message_entry,
                FloatResources.id.mine_service_entry};
        String[] pages = {"com.obtatec.pay.ic.GAME_TICKETS", "com.obtatec.pay.ic.MESSAGE", "com.obtatec.pay.ic.CUSTOMER_SERVICE"};
        for (int i = 0; i < entries.length; i++) {
            // Pops the page the last tap added so the centre is back before the next entry is
            // tapped; on the first pass this pops the record page.
            back(holder);
            tap(root.findViewById(entries[i]));
            assertNotNull(page(holder, pages[i]));
        }
    }

    @Test
    public void myCentreNamesThePlayerNowLoggedIn() throws Exception {
        // This player is the first account; the second account is added and logged in further
        // down.
        Activity game = startGame("first-user");
        Navigator.openHome();
        openStarted();
        // The nickname is filled once the first account's info has loaded, so the logout below
        // starts from a complete login.
        waitFor(() -> !AccountInfo2.getNickName().isEmpty());

        // the game logs out, and the next login changes to another account on the login screen
        AccountRoutes.addAccount("13600136001", "secret2");
        GameActivity.CHANNEL.adtUser().logout(game);
        // Empties the started-intent queue so the peek below only sees what the login call starts.
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the game home's own pages
        }
        GameActivity.CHANNEL.adtUser().login(game);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        AccountFlow flow = new AccountFlow();
        // The account screens are built by hand from the intents each one starts for a result, in
        // the order the SDK shows them.
        SDKLoginingActivity logining = flow.open(game, SDKLoginingActivity.class);
        logining.findViewById(ResourceUtil.getId("change_account_bt")).performClick();
        Intent toChange = shadowOf(logining).getNextStartedActivityForResult().intent;
        SDKAccountChangeActivity change = Robolectric.buildActivity(SDKAccountChangeActivity.class, toChange).setup().get();
        change.findViewById(ResourceUtil.getId("other_account_bt")).performClick();
        Intent toLogin = shadowOf(change).getNextStartedActivityForResult().intent;
        // Built from the intent the other-account button started, so the login screen gets that
        // screen's extras.
        SDKLoginActivity login = Robolectric.buildActivity(SDKLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(ResourceUtil.getId("tn_et"))).setText("13600136001");
        ((EditText) login.findViewById(ResourceUtil.getId("password_et"))).setText("secret2");
        login.findViewById(ResourceUtil.getId("login_button")).performClick();
        waitFor(login::isFinishing);
        // Results are handed back innermost first: login to change, change to logining. Each
        // screen's result comes from the one it started, so the order cannot be swapped.
        shadowOf(change).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(logining).receiveResult(toChange, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // Passes the logining screen's result back to the game, the step that completes the
        // account switch.
        flow.returnResult(logining);
        // The stored user name changes to the second account's number only after the whole chain
        // has finished.
        waitFor(() -> AccountInfo2.getUserName().equals("13600136001"));
        FloatTestSupport.backToGame();

        // Drops the starts made by the account screens, so the next start read is the one
        // openMyCenter makes.
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the account screens' own starts
        }
        // Lets most of a second pass so that opening the centre is not taken for a rapid repeat of
        // the earlier page start.
        CentreTestSupport.later();
        Navigator.openMyCenter();
        View root = openStarted().getWindow().getDecorView();
        // The account line is expected to carry the second account's number, not the first
        // player's name.
        String name = GameUtils.getFormattedString(FloatResources.string.mine_account_format, "13600136001");
        waitFor(() -> name.equals(text(root, FloatResources.id.mine_account_name)));
    }
}
