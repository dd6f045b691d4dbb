/*
 * Handles back presses in a web view by jumping to the nearest earlier history entry with a
 * different URL, and closes the activity when no such entry exists.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.obtatec.webviewagent.core.GioneeWebViewLifeCycle;

public final class WebViewBackHandler extends GioneeWebViewLifeCycle {
    private Activity activity;
    private WebView webView;

    public WebViewBackHandler(Activity activity, WebView webView) {
        super(webView);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onBack() {
        WebBackForwardList history = webView.copyBackForwardList();
        if (history == null) {
            activity.finish();
        } else {
            int currentIndex = history.getCurrentIndex();
            int delta = 0;
            // Example: with history A, B, B and the current index 2 at B, index 1 is skipped as
            // the same page and the loop stops at A, so delta is -2. If no entry qualifies, delta
            // stays 0 and the activity finishes.
            for (int i = currentIndex - 1; i >= 0; i--) {
                String historyUrl = history.getItemAtIndex(i).getUrl();
                if (isBackTarget(historyUrl)) {
                    delta = i - currentIndex;
                    break;
                }
            }
            if (delta == 0) {
                activity.finish();
            } else {
                webView.goBackOrForward(delta);
            }
        }
        // Always reports the back press as handled.
        return true;
    }

    private boolean isBackTarget(String url) {
        return isNewUrl(url);
    }

    private boolean isNewUrl(String url) {
        String pageUrl = webView.getUrl();
        return !url.equals(pageUrl) && !url.equals("data:text/html,") && !pageUrl.endsWith("data:text/html,");
    }
}
