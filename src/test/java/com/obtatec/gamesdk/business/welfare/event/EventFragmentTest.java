/*
 * Opens the event list, waits until its four events are laid out, and taps each row in turn,
 * checking what each tap starts by the item's type. Types 1 and 2 open a web page whose served
 * body must contain the event's text. Type 3 opens the daily sign activity, and any other type the
 * cost billboard with id 1. The types read along the rows must come out as 2, 1, 3, 4.
 */
package com.obtatec.gamesdk.business.welfare.event;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.items;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.later;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.nextStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.row;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.tap;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;

import com.obtatec.gamesdk.business.core.abstractview.EventListView;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.usercenter.billboard.CostBillboardActivity;
import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignActivity;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {

    @Test
    public void eventListLoadsTheFourKindsAndEachOpensItsPage() throws Exception {
        startGame("event-user");
        Navigator.openEventList();
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        // list returns the list only once it holds four items and has laid-out rows; it is looked
        // up again because waitFor keeps no result.
        waitFor(() -> list(root, EventListView.class, 4) != null);
        EventListView events = list(root, EventListView.class, 4);

        int[] types = new int[4];
        for (int i = 0; i < 4; i++) {
            // items unwraps any header or footer adapter, so position i is the i-th event and not
            // a header.
            types[i] = ((EventItem) items(events).getItem(i)).type;
            // Lets most of a second pass before each tap, so that tap's start is not taken for a
            // rapid repeat of the one before.
            later();
            // row scrolls the list to the position before returning its child, so every row is on
            // screen when tapped.
            tap(row(events, i));
            // nextStarted fails if the tap started nothing.
            Intent opened = nextStarted();
            if (types[i] == 1) {
                assertEquals("amigoplay.intent.action.EVENT.DETAIL", opened.getStringExtra("webviewType"));
                assertTrue(opened.getBooleanExtra("is_show_recharge", false));
                assertServed(opened, "活动编号 401");
            } else if (types[i] == 2) {
                assertEquals("amigoplay.intent.action.LOTTERY_DRAW_DETAIL", opened.getStringExtra("webviewType"));
                assertServed(opened, "抽奖编号 402");
            } else if (types[i] == 3) {
                assertEquals(DailySignActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(CostBillboardActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(1, opened.getIntExtra("id", 0));
            }
        }
        // The first row holds type 2 and the second type 1, so the rows are not in type order.
        assertEquals("[2, 1, 3, 4]", java.util.Arrays.toString(types));
    }

    /** The web page the intent opens, as its activity loads it, is answered with the text. */
    private static void assertServed(Intent opened, String text) throws Exception {
        // Asks the package manager which activity the intent reaches, then builds that activity
        // with the same intent.
        ResolveInfo page = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0);
        Activity web = Robolectric.buildActivity(Class.forName(page.activityInfo.name).asSubclass(Activity.class), opened)
                .setup().get();
        // Robolectric's WebView keeps the last URL it was asked to load; the first WebView found
        // depth-first is taken.
        String url = shadowOf(FloatTestSupport.findAll(web.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
        // A real HTTP request to that URL, so the page must be served while the test runs.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // The delimiter "\\A" matches only at the start of input, so next() returns the whole body
        // as one token.
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(body.next().contains(text));
        }
    }
}
