/*
 * Builds a gift list view through ViewRouter from a tab item, backed by a local server route that
 * serves two pages of gifts. Selecting the view must load page one, and reaching the end of that
 * page must pull in page two. A URL with no route must leave the list empty and show the retry
 * view. Each wait goes through FloatTestSupport.waitFor with a 500 ms duration and a condition on
 * the view.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.example.platform.PlatformServer;
import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.welfare.gift.GiftItem;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gamesdk.floatwindow.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NormalListGameViewTest {

    @Before
    public void setUp() throws Exception {
        FloatTestSupport.startGame("20005");
        PlatformServer server = PlatformServer.start();
        // Two pages of gifts: two on the first, one on the second.
        server.route("game-api.example/test/gifts", request -> {
            // The page parameter picks the slice; if the parameter is missing, parseInt throws on
            // null.
            int page = Integer.parseInt(request.param("page"));
            JSONArray list = new JSONArray();
            // The bounds trace as follows: page 1 runs i from 1 to 2, and any other page runs i
            // from 3 to 3.
            for (int i = page == 1 ? 1 : 3; i <= (page == 1 ? 2 : 3); i++) {
                list.put(new JSONObject().put("iconUrl", "").put("giftName", "礼包" + i).put("gameId", "1")
                        .put("giftId", String.valueOf(i)).put("isGrab", false).put("giftKeyTotal", 5)
                        .put("giftKeyRemains", 5).put("packageName", "com.example.game"));
            }
            // hasnext is true only for page 1, so the route offers no page after the second.
            JSONObject data = new JSONObject().put("curpage", page).put("hasnext", page == 1).put("list", list);
            // Wraps the page data in an envelope with success true and the server tag.
            return new JSONObject().put("success", true).put("server", "GameSDK").put("data", data).toString();
        });
    }

    @Test
    public void loadsTheFirstPageThenTheNextAtItsEndAndOffersRetryOnFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast relies on ViewRouter building a NormalListGameView for the GiftListView type.
        final NormalListGameView<?> page = (NormalListGameView<?>) ViewRouter.createGameView(activity,
                new TabItem("礼包", "GiftListView", "http://game-api.example/test/gifts?page=1"));
        activity.setContentView(page.getRootView());
        // Called after the root view has been attached to the activity.
        page.onSelected();
        // Showing the first page's last row asks for the next page.
        FloatTestSupport.waitFor(Duration.ofMillis(500), new Callable<Boolean>() {
            public Boolean call() {
                return page.listView.adapter.getCount() == 3;
            }
        });
        for (int i = 0; i < 3; i++) {
            // The order checks that the second page was appended, not swapped in: ids 1 and 2 from
            // page one, then 3.
            assertEquals(String.valueOf(i + 1), ((GiftItem) page.listView.adapter.getItem(i)).giftId);
        }
        assertEquals(View.GONE, page.getRootView().findViewById(R.id.retry_view).getVisibility());

        final NormalListGameView<?> failing = (NormalListGameView<?>) ViewRouter.createGameView(activity,
                new TabItem("礼包", "GiftListView", "http://game-api.example/test/none?page=1"));
        activity.setContentView(failing.getRootView());
        failing.onSelected();
        FloatTestSupport.waitFor(Duration.ofMillis(500), new Callable<Boolean>() {
            public Boolean call() {
                return failing.getRootView().findViewById(R.id.retry_view).getVisibility() == View.VISIBLE;
            }
        });
        // A failed first page adds nothing to the adapter.
        assertEquals(0, failing.listView.adapter.getCount());
    }
}
