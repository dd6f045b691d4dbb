package com.obtatec.gamesdk.business.welfare.gift;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.items;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.show;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.res.Res;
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
    public void giftsListGrabIntoMyGiftsAndSoldOutIsReported() throws Exception {
        startGame("gift-user");
        Navigator.openGifts();
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        waitFor(() -> list(root, GiftListView.class, 3) != null);
        GiftItem first = (GiftItem) items(list(root, GiftListView.class, 3)).getItem(0);
        assertEquals("新手礼包", first.giftName);

        Navigator.openGiftDetail(holder, "101", "1", "", "");
        waitFor(() -> "新手礼包".equals(text(root, Res.Ids.gift_name_text)));
        root.findViewById(Res.Ids.gift_grab_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog keyDialog = ShadowDialog.getLatestDialog();
        assertEquals("KEY-101-1", text(keyDialog.getWindow().getDecorView(), Res.Ids.dialog_gift_key_text));

        AbstractGameView myGifts = show(holder, ViewRouter.createGameView(holder, new TabItem("", "MyGiftView",
                "http://game-api.example/api/Sdk_Gift/myGiftListByGameId?page=")));
        waitFor(() -> list(myGifts, MyGiftListView.class, 1) != null);
        assertEquals("KEY-101-1", ((MyGiftItem) items(list(myGifts, MyGiftListView.class, 1)).getItem(0)).giftKey);

        Navigator.openGiftDetail(holder, "103", "1", "", "");
        waitFor(() -> GameUtils.getString4(Res.Strings.gift_sold_out_status).equals(text(root, Res.Ids.gift_status_text)));
        assertNotNull(root.findViewById(Res.Ids.gift_grab_button));
        assertEquals(GameUtils.getString4(Res.Strings.gift_sold_out), text(root, Res.Ids.gift_grab_button));
    }

    @Test
    public void aVipGiftIsNotGrabbedBelowItsLevel() throws Exception {
        startGame("gift-low-level-user");
        Navigator.openGifts();
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        waitFor(() -> list(root, GiftListView.class, 3) != null);
        list(root, GiftListView.class, 3).performItemClick(null, 1, 1);
        waitFor(() -> "VIP礼包".equals(text(root, Res.Ids.gift_name_text)));
        View grab = root.findViewById(Res.Ids.gift_grab_button);
        grab.performClick();
        assertEquals(View.VISIBLE, grab.getVisibility());
        assertFalse(grab.isClickable());
        assertEquals("", text(root, Res.Ids.gift_key_text));
    }
}
