package com.obtatec.gamesdk.business.usercenter.billboard;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obtatec.webviewagent.core.GioneeWebSettingsAgent;

/**
 * Settings of the billboard's event detail: a static page fitted to the screen width, not zoomed.
 */
public class BillboardWebSettings extends GioneeWebSettingsAgent {

    @Override
    protected void settings(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        // Zoom is off and overview mode is on, so the page opens zoomed out to fit the screen
        // width.
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
    }
}
