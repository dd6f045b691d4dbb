/*
 * Checks the gift unread flag of UnreadManager across the tabs of GameHomeActivity. A published
 * gift and a login raise the flag, choosing tab 2 leaves it set, and choosing the gift tab clears
 * it. The test registers the two tab shadow classes from CentreTestSupport.
 */
package com.obtatec.gamesdk.business.message;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.idle;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TabHost;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.business.GameHomeActivity;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class MessageBadgeTest {

    @Test
    public void onlyTheGiftTabOfTheGameHomeClearsTheGiftUnreadFlag() throws Exception {
        // a new gift; the login's refresh sets the gift unread flag (a second refresh in flight
        // could set it again after the tab clears it)
        FloatRoutes.publish("gift");
        startGame("badge-user");
        // The flag comes from a refresh the login starts, so the test polls until it is set
        // instead of reading it at once.
        waitFor(() -> UnreadManager.hasGiftUnread());

        // Starts the game home with the strategy action for the given game package, as an intent
        // from outside would.
        Intent intent = new Intent("amigoplay.intent.action.STRATEGY")
                .setClass(RuntimeEnvironment.getApplication(), GameHomeActivity.class)
                .putExtra("key_game_package", "com.example.game");
        GameHomeActivity home = Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
        TabHost tabs = (TabHost) home.findViewById(FloatResources.Ids.tabHost);
        tabs.setCurrentTab(2);
        // Lets the main looper run what the tab change posted before the flag is read.
        idle();
        assertTrue(UnreadManager.hasGiftUnread());
        // The test expects index 1 to be the gift tab: once that tab is shown, the flag must be
        // clear.
        tabs.setCurrentTab(1);
        idle();
        assertFalse(UnreadManager.hasGiftUnread());
    }
}
