/*
 * Checks that Navigator opens an SDK page by starting the holding activity with a fragment name. A
 * second page opened while the holder is up must then replace the fragment in the holder's
 * container instead of starting another holder. Intents are read from Robolectric's record of
 * activities started by the game and by the holder.
 */
package com.obtatec.gamesdk.business.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.business.welfare.WelfareFragment;
import com.obtatec.gamesdk.business.welfare.event.EventFragment;
import com.obtatec.gameservice.utils.CommonRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = CentreTestSupport.startGame("20002");
    }

    @Test
    public void sdkPageOpensTheHolderAndTheNextPageReplacesItInPlace() throws Exception {
        // Drains the intents already recorded during startGame, so the next one read is the
        // welfare start.
        while (shadowOf(game).getNextStartedActivity() != null) {
        }
        Navigator.openWelfare();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkHoldingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.obtatec.pay.ic.WELFARE", started.getStringExtra("fragmentName"));

        SdkHoldingActivity holder = Robolectric.buildActivity(SdkHoldingActivity.class, started).setup().get();
        // Idles so the holder's fragment is in the container before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.getFragmentManager().findFragmentById(CommonRes.Ids.container) instanceof WelfareFragment);

        Navigator.openEventList();
        // executePendingTransactions runs the queued replacement now, before the container is
        // checked.
        holder.getFragmentManager().executePendingTransactions();
        assertTrue(holder.getFragmentManager().findFragmentById(CommonRes.Ids.container) instanceof EventFragment);
        Intent next;
        // No intent recorded on the holder may name another holder, which shows that the event
        // list opened in place.
        while ((next = shadowOf(holder).getNextStartedActivity()) != null) {
            assertNotEquals(SdkHoldingActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
