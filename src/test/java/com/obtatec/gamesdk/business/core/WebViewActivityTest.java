/*
 * Opens the web view activity on a portal page and follows one session through it. The page loads
 * from the local server URL, the activity serves as the page's gamehall JavaScript interface, two
 * bridge events act, a pull gesture reloads, and back walks the history. ShadowWebView records
 * loads and history instead of rendering pages, so the test pushes history entries itself and
 * reads the last loaded URL.
 */
package com.obtatec.gamesdk.business.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.platform.PlatformServer;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;
import com.obtatec.gamesdk.floatwindow.res.R;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = "http://game-portal.example/client/activity/index";

    @Before
    public void setUp() throws Exception {
        FloatTestSupport.startGame("20004");
    }

    @Test
    public void loadsItsUrlWithTheBridgeRefreshesOnPullAndWalksBack() {
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW")
                .setClass(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", PAGE).putExtra("title", "福利");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // The expected load target is the base URL from the PlatformServer system property,
        // followed by the page's host and path without the scheme.
        String local = System.getProperty(PlatformServer.SETTING) + "/game-portal.example/client/activity/index";
        // startsWith allows anything to be appended after the path; the failure message shows the
        // URL that was actually loaded.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(local));
        assertSame(activity, web.getJavascriptInterface("gamehall"));

        // onEvent returns true when it handles the event, and the alert shows its alertStr as a
        // toast; the looper is idled before the toast is read.
        assertTrue(activity.onEvent("gamehall.alert", "{\"alertStr\":\"活动已开始\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("活动已开始", ShadowToast.getTextOfLatestToast());

        // Moves away from the page so the next assertion can tell that notLogin loaded the local
        // page again.
        activity.webView.loadUrl("about:blank");
        assertTrue(activity.onEvent("gamehall.notLogin", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(local));

        // Puts a newer history entry on the shadow, so the reload below has a distinct URL to
        // load.
        web.pushEntryToHistory(PAGE + "?a");
        PullToRefreshWebView pull = (PullToRefreshWebView) activity.findViewById(R.id.pull_refresh_webview);
        long now = SystemClock.uptimeMillis();
        // Down at y 10, moves to 100 and 400, then up at 400: a 390-pixel downward drag that must
        // end with the current entry, ?a, reloaded.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 400, 0));
        assertEquals(PAGE + "?a", web.getLastLoadedUrl());

        web.pushEntryToHistory(PAGE + "?b");
        web.pushEntryToHistory(PAGE + "?c");
        // With ?b and ?c on top of the history, back steps one entry to ?b and keeps the activity
        // open instead of finishing it.
        activity.onBackPressed();
        assertEquals(PAGE + "?b", activity.webView.getUrl());
        assertFalse(activity.isFinishing());
    }
}
