package com.obtatec.webviewagent.core;

import android.webkit.WebView;

/**
 * What the web view does on the back key; WebViewAgent calls it.
 */
public class GioneeWebViewLifeCycle {
    private final WebView webView;

    public GioneeWebViewLifeCycle(WebView webView) {
        this.webView = webView;
    }

    /**
     * Goes back in the history; false (not handled) when there is no page to go back to.
     */
    public boolean onBack() {
        // Returning false lets the back key go on to the activity.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
