package com.obtatec.gamesdk.business.usercenter;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.items;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.page;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.example.platform.CentreRoutes;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.business.wallet.WalletRecord;
import com.obtatec.gamesdk.business.wallet.acoin.ACoinRecordListView;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class MineFragmentTest {

    @Test
    public void myCentreShowsTheBalanceAndItsEntriesOpenTheirPages() throws Exception {
        startGame("mine-user");
        CentreRoutes.recharge(FloatTestSupport.user(), 100);
        Navigator.openMyCenter();
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        String balance = GameUtils.getFormattedString(FloatResources.string.mine_balance_format, "100");
        waitFor(() -> balance.equals(text(root, FloatResources.id.mine_balance)));
        View acoin = root.findViewById(FloatResources.id.mine_acoin_entry);
        waitFor(() -> acoin.getVisibility() == View.VISIBLE);
        View tickets = root.findViewById(FloatResources.id.mine_ticket_entry);
        View messages = root.findViewById(FloatResources.id.mine_message_entry);
        View service = root.findViewById(FloatResources.id.mine_service_entry);

        acoin.performClick();
        assertNotNull(page(holder, "amigoplay.intent.action.MY_ACOIN_DETAIL"));
        waitFor(() -> list(root, ACoinRecordListView.class, 1) != null);
        assertEquals("充值", ((WalletRecord) items(list(root, ACoinRecordListView.class, 1)).getItem(0)).subject);
        tickets.performClick();
        assertNotNull(page(holder, "com.obtatec.pay.ic.GAME_TICKETS"));
        messages.performClick();
        assertNotNull(page(holder, "com.obtatec.pay.ic.MESSAGE"));
        service.performClick();
        assertNotNull(page(holder, "com.obtatec.pay.ic.CUSTOMER_SERVICE"));
    }
}
