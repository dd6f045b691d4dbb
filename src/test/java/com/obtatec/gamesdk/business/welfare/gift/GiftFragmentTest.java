/*
 * Works on a gift list of three gifts. The first test grabs the first gift from its detail, checks
 * the key in the dialog, and goes back to the list. It then expects the third gift to show as sold
 * out, and the player's gift tab to list the same key. The second test, as a lower-level player,
 * opens the VIP gift in the second row and expects a click on grab to leave the button shown but
 * not clickable and no key shown.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.back;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.row;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.tap;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static com.obtatec.gameservice.ServiceTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class GiftFragmentTest {

    @Test
    public void aGiftGrabbedFromItsDetailIsInMyGiftsAndBackReturnsToTheList() throws Exception {
        startGame("gift-user");
        Navigator.openGifts();
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        waitFor(() -> list(root, GiftListView.class, 3) != null);
        // Row 0 is the first gift after any header rows, because row adds the header count.
        assertEquals("新手礼包", text(row(list(root, GiftListView.class, 3), 0), Res.Ids.gift_list_name));

        tap(row(list(root, GiftListView.class, 3), 0));
        waitFor(() -> "新手礼包".equals(text(root, Res.Ids.gift_name_text)));
        tap(root.findViewById(Res.Ids.gift_grab_button));
        // The key dialog is found as the latest dialog Robolectric has seen, and it must also be
        // showing, not just created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog keyDialog = ShadowDialog.getLatestDialog();
        assertEquals("KEY-101-1", text(keyDialog.getWindow().getDecorView(), Res.Ids.dialog_gift_key_text));
        // The dialog is dismissed before going back, so it is not left over the list.
        keyDialog.dismiss();

        // Back pops the detail page; the list is waited for again because it has to be laid out
        // anew before its rows can be tapped.
        back(holder);
        waitFor(() -> list(root, GiftListView.class, 3) != null);
        tap(row(list(root, GiftListView.class, 3), 2));
        // The third gift is the sold-out one: both its status text and its button label use the
        // sold-out strings.
        waitFor(() -> GameUtils.getString4(Res.Strings.gift_sold_out_status).equals(text(root, Res.Ids.gift_status_text)));
        assertEquals(GameUtils.getString4(Res.Strings.gift_sold_out), text(root, Res.Ids.gift_grab_button));

        back(holder);
        waitFor(() -> list(root, GiftListView.class, 3) != null);
        tap(findText(root, GameUtils.getString4(FloatResources.string.my_gift)));
        waitFor(() -> list(root, MyGiftListView.class, 1) != null);
        // The player's gift tab must hold exactly one gift whose key matches the one the dialog
        // showed.
        assertEquals("KEY-101-1", text(row(list(root, MyGiftListView.class, 1), 0), FloatResources.Ids.giftKey));
    }

    @Test
    public void aVipGiftIsNotGrabbedBelowItsLevel() throws Exception {
        // A separate player, set up so that their level is below the VIP gift's level.
        startGame("gift-low-level-user");
        Navigator.openGifts();
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        waitFor(() -> list(root, GiftListView.class, 3) != null);
        tap(row(list(root, GiftListView.class, 3), 1));
        waitFor(() -> "VIP礼包".equals(text(root, Res.Ids.gift_name_text)));
        View grab = root.findViewById(Res.Ids.gift_grab_button);
        // performClick calls the click listener whatever the clickable flag is, so the empty key
        // text below shows the grab was refused.
        grab.performClick();
        assertEquals(View.VISIBLE, grab.getVisibility());
        assertFalse(grab.isClickable());
        // text gives "" both for an empty key view and for a missing one, so either counts as no
        // key shown.
        assertEquals("", text(root, Res.Ids.gift_key_text));
    }
}
