package com.obtatec.webviewagent.core;

import android.content.Context;
import android.webkit.WebView;

/**
 * Sets up a web view's settings when WebViewAgent gets ready.
 */
public abstract class GioneeWebSettingsAgent {

    /**
     * Called on each ready(), before the clients and interfaces are set.
     */
    protected abstract void settings(Context context, WebView webView);
}
