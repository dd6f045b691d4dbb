/*
 * A plain WebView subclass with the code and layout constructors.
 */
package com.obtatec.webviewagent.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that WebViewAgent drives.
 */
public class GioneeWebView extends WebView {

    public GioneeWebView(Context context) {
        super(context);
    }

    /**
     * Declaring the view in an XML layout inflates it through this constructor.
     */
    public GioneeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
