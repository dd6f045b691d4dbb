/*
 * Download listener type that WebViewAgent.Builder takes; it adds nothing to DownloadListener.
 */
package com.obtatec.webviewagent.core;

import android.webkit.DownloadListener;

public interface IGioneeWebViewDownloadListener extends DownloadListener {
}
