package com.obtatec.gamesdk.business.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.platform.PlatformServer;
import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.SdkWebViewHoldingActivity;
import com.obtatec.gamesdk.business.welfare.gift.GiftDetailFragment;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.CommonRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRouterTest {

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        GameServiceManager.getInstance().init3(RuntimeEnvironment.getApplication(), "1001", "online");
    }

    @Test
    public void webTypesOpenTheWebViewAndPageTypesTheHolderOnTheirFragment() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://game-portal.example/client/activity/index";

        ViewRouter.navigate(game, "TopicListView", "{\"url\":\"" + url + "\",\"title\":\"福利\"}", "");
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkWebViewHoldingActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));

        ViewRouter.navigate(game, "GiftDetailView", "{\"contentId\":\"101\",\"gameId\":\"1\"}", "");
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkHoldingActivity.class.getName(), page.getComponent().getClassName());
        SdkHoldingActivity holder = Robolectric.buildActivity(SdkHoldingActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GiftDetailFragment fragment = (GiftDetailFragment) holder.getFragmentManager()
                .findFragmentById(CommonRes.Ids.container);
        assertEquals("101", fragment.getArguments().getString("contentId"));
        assertTrue(fragment.isAdded());
    }
}
