/*
 * Builds a WebViewAgent with its fluent builder and checks what ready() applies to the web view,
 * then checks that onDestroy detaches and destroys it. The shadow web view exposes the clients,
 * the JavaScript interface and the download listener it was given. Each can therefore be compared
 * by identity with the object passed in.
 */
package com.obtatec.webviewagent.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewAgentTest {

    @Test
    public void readyAppliesSettingsClientsInterfaceListenerAndBackKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GioneeWebView webView = new GioneeWebView(activity);
        GioneeWebViewClient client = new GioneeWebViewClient();
        GioneeWebChromeClient chromeClient = new GioneeWebChromeClient();
        Object bridge = new Object();
        IGioneeWebViewDownloadListener listener = new IGioneeWebViewDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        };

        WebViewAgent agent = WebViewAgent.initWith(activity, webView)
                .setWebViewClient(client)
                .setWebChromeClient(chromeClient)
                .setWebSettingsAgent(new GioneeWebSettingsAgent() {
                    @Override
                    protected void settings(Context context, WebView view) {
                        view.getSettings().setJavaScriptEnabled(true);
                    }
                })
                .addJavascriptInterface("gamehall", bridge)
                .setDownloadListener(listener)
                .setWebViewLifeCycle(new GioneeWebViewLifeCycle(webView))
                .builder().ready();

        ShadowWebView shadow = shadowOf(webView);
        assertSame(webView, agent.getWebView());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertSame(client, shadow.getWebViewClient());
        assertSame(chromeClient, shadow.getWebChromeClient());
        assertSame(bridge, shadow.getJavascriptInterface("gamehall"));
        assertSame(listener, shadow.getDownloadListener());
        // Saying the page can go back makes the back key something the key listener should
        // consume.
        shadow.setCanGoBack(true);
        // The key listener is read by reflection from View's private listener holder, since View
        // offers no getter for it; both field names belong to the Android View class.
        View.OnKeyListener keyListener = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // An ACTION_UP back key with history must be consumed and must cause exactly one goBack
        // call.
        assertTrue(keyListener.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void onDestroyDetachesAndDestroysTheWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GioneeWebView webView = new GioneeWebView(activity);
        FrameLayout parent = new FrameLayout(activity);
        // A parent is added so that detaching can be checked: after onDestroy the web view must
        // have no parent.
        parent.addView(webView);
        // An agent built with only the web view must still support onDestroy.
        WebViewAgent agent = WebViewAgent.initWith(activity, webView).builder().ready();

        agent.onDestroy();

        assertNull(webView.getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
