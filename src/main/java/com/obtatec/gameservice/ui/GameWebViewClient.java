package com.obtatec.gameservice.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.obtatec.webviewagent.core.GioneeWebViewClient;

/**
 * Tells the page's screen when a load fails and when it ends; onPageFinished(true) means the load
 * met an error, so the screen offers to reload.
 */
public class GameWebViewClient extends GioneeWebViewClient {

    public interface LoadCallback {
        void onReceivedError(int errorCode, String description, String failingUrl);

        void onPageFinished(boolean reload);
    }

    private final LoadCallback callback;
    /**
     * Set by any error in the current load and cleared when a new load starts.
     */
    private boolean failed;

    public GameWebViewClient(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset for each load, so an earlier error never marks a later load as failed.
        failed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        failed = true;
        callback.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // true means an error arrived since the last onPageStarted.
        callback.onPageFinished(failed);
    }
}
