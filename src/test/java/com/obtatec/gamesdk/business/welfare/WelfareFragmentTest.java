/*
 * Publishes a gift through the platform's float routes and refreshes the unread counts, then waits
 * until the gift counts as unread before opening the welfare page. On that page only the gift item
 * should show a badge. Clicking the gift hides the badge and clears the unread flag, and each of
 * the three items adds a fragment tagged with its own action.
 */
package com.obtatec.gamesdk.business.welfare;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.page;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class WelfareFragmentTest {

    @Test
    public void welfareShowsUnreadBadgesAndItsEntriesOpenTheirPagesClearingThem() throws Exception {
        startGame("welfare-user");
        FloatRoutes.publish("gift");
        UnreadManager.refreshUnreadCounts();
        // The welfare page has to open after the unread flag is set, or its gift badge would be
        // drawn without it.
        waitFor(() -> UnreadManager.hasGiftUnread());

        Navigator.openWelfare();
        Activity holder = openStarted();
        View gift = holder.findViewById(Ids.giftItem);
        View giftBadge = gift.findViewById(Ids.unreadBadge);
        assertEquals(View.VISIBLE, giftBadge.getVisibility());
        // Only the gift was published, so the event item's badge stays hidden.
        assertEquals(View.GONE, holder.findViewById(Ids.eventItem).findViewById(Ids.unreadBadge).getVisibility());

        View event = holder.findViewById(Ids.eventItem);
        View ticket = holder.findViewById(Ids.gameTicketItem);
        // performClick runs the click on this thread, so the badge and unread flag are checked at
        // once with no waitFor.
        gift.performClick();
        assertEquals(View.GONE, giftBadge.getVisibility());
        assertFalse(UnreadManager.hasGiftUnread());
        // page runs the looper first, so the fragment transaction started by the click has been
        // committed before the lookup by tag.
        assertNotNull(page(holder, "amigoplay.intent.action.GIFT"));
        event.performClick();
        assertNotNull(page(holder, "amigoplay.intent.action.EVENT_LIST"));
        ticket.performClick();
        assertNotNull(page(holder, "com.obtatec.pay.ic.GRAB_GAME_TICKET"));
    }
}
