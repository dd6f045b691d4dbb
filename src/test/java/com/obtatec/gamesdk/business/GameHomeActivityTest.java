/*
 * Starts the game home activity with the strategy action and a game package, then checks its tab
 * host. There must be five tabs, with tab index 3 selected at the start and showing the default
 * page text. Tab 1 holds a gift page with its own two-tab widget and a list that fills in
 * asynchronously, and tab 0 is a plain text view. The config registers the tab host and tab spec
 * shadows from CentreTestSupport, and these tab assertions run against them.
 */
package com.obtatec.gamesdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.business.welfare.gift.GiftListView;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gamesdk.floatwindow.res.R;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class GameHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with game 20001 running.
        FloatTestSupport.startGame("20001");
    }

    @Test
    public void opensOnTheActionsTabAndShowsEachTabsPage() throws Exception {
        Intent intent = new Intent("amigoplay.intent.action.STRATEGY")
                .setClass(RuntimeEnvironment.getApplication(), GameHomeActivity.class)
                .putExtra("key_game_package", "com.example.game");
        GameHomeActivity activity = Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
        TabHost tabHost = (TabHost) activity.findViewById(FloatResources.Ids.tabHost);

        assertEquals(5, tabHost.getTabWidget().getTabCount());
        // Index 3 is the fourth of the five tabs, and it must be current as soon as setup
        // finishes.
        assertEquals(3, tabHost.getCurrentTab());
        assertEquals(activity.getString(R.string.default_page_text),
                ((TextView) tabHost.getCurrentView()).getText().toString());

        tabHost.setCurrentTab(1);
        // Idles the main looper so the content for the newly selected tab is ready before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View giftPage = tabHost.getCurrentView();
        TabWidget giftTabs = (TabWidget) giftPage.findViewById(android.R.id.tabs);
        assertEquals(2, giftTabs.getTabCount());
        // The first tab of the gift page's inner widget carries the gift list title.
        assertEquals(activity.getString(FloatResources.string.gift_list), ((TextView) giftTabs
                .getChildTabViewAt(0).findViewById(R.id.tab_title)).getText().toString());
        // The gift list fills in asynchronously, so this waits until list() finds a GiftListView
        // on the gift page for the argument 3.
        CentreTestSupport.waitFor(() -> CentreTestSupport.list(giftPage, GiftListView.class, 3) != null);

        tabHost.setCurrentTab(0);
        // Tab 0, like the default page, holds only a text view.
        assertTrue(tabHost.getCurrentView() instanceof TextView);
    }
}
