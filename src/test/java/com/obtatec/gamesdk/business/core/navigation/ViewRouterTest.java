/*
 * Checks ViewRouter.navigate for two kinds of types. The web type TopicListView starts the web
 * view holder with the url taken from its JSON params. The page type GiftDetailView starts the
 * holding activity, whose fragment receives the params as arguments. The holder is then built from
 * the recorded intent to confirm that the fragment is added.
 */
package com.obtatec.gamesdk.business.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.SdkWebViewHoldingActivity;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.business.welfare.gift.GiftDetailFragment;
import com.obtatec.gameservice.utils.CommonRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewRouterTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = CentreTestSupport.startGame("20003");
    }

    @Test
    public void webTypesOpenTheWebViewAndPageTypesTheHolderOnTheirFragment() throws Exception {
        String url = "http://game-portal.example/client/activity/index";

        // Clears the intents left by startGame, so the next read is the router's start.
        while (shadowOf(game).getNextStartedActivity() != null) {
        }
        // The params are a JSON string; its url field becomes the intent's url extra.
        ViewRouter.navigate(game, "TopicListView", "{\"url\":\"" + url + "\",\"title\":\"福利\"}", "");
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkWebViewHoldingActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));

        // Starts closer than 700 ms apart count as one repeated click.
        Thread.sleep(750);
        // The contentId in these params must reach the fragment's arguments, which are checked
        // below.
        ViewRouter.navigate(game, "GiftDetailView", "{\"contentId\":\"101\",\"gameId\":\"1\"}", "");
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkHoldingActivity.class.getName(), page.getComponent().getClassName());
        SdkHoldingActivity holder = Robolectric.buildActivity(SdkHoldingActivity.class, page).setup().get();
        // Idles so the holder's fragment is in place before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        GiftDetailFragment fragment = (GiftDetailFragment) holder.getFragmentManager()
                .findFragmentById(CommonRes.Ids.container);
        assertEquals("101", fragment.getArguments().getString("contentId"));
        assertTrue(fragment.isAdded());
    }
}
