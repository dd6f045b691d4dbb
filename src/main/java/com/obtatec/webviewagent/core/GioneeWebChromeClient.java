/*
 * Chrome client type that WebViewAgent.Builder takes; it adds nothing to WebChromeClient.
 */
package com.obtatec.webviewagent.core;

import android.webkit.WebChromeClient;

public class GioneeWebChromeClient extends WebChromeClient {
}
