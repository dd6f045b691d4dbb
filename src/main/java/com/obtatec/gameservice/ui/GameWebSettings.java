package com.obtatec.gameservice.ui;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.webviewagent.core.GioneeWebSettingsAgent;

/**
 * Settings of the game-hall pages: JavaScript and DOM storage on, the cache used by the network
 * state, and the SDK named in the user agent.
 */
public class GameWebSettings extends GioneeWebSettingsAgent {

    @Override
    protected void settings(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Offline, a cached copy is used whenever one exists, even a stale one. The network state
        // is read only when the settings are applied.
        settings.setCacheMode(GameUtils.isNetworkConnected() ? WebSettings.LOAD_DEFAULT
                : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Appended, so the WebView's own agent text stays and pages can see the SDK and its
        // channel.
        settings.setUserAgentString(settings.getUserAgentString() + " GameSDK/" + GameUtils.getChannelId());
    }
}
