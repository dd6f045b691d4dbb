/*
 * Web view client type that WebViewAgent.Builder takes; it adds nothing to WebViewClient.
 */
package com.obtatec.webviewagent.core;

import android.webkit.WebViewClient;

public class GioneeWebViewClient extends WebViewClient {
}
