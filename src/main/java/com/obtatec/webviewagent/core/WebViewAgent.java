/*
 * Builder collects a context, a GioneeWebView and optional parts; builder() wraps the Builder
 * itself, not a copy, in a WebViewAgent. ready() then applies each part that was set to the web
 * view in a fixed order, beginning with the settings agent, and leaves unset parts at the
 * WebView's defaults. onDestroy ends the web view's life.
 */
package com.obtatec.webviewagent.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Puts a web view together: WebViewAgent.initWith(context, webView).setXxx(...).builder().ready()
 * applies the settings agent, the clients, the JavaScript interfaces, the download listener and
 * the back-key life cycle; onDestroy tears the web view down.
 */
public class WebViewAgent {
    /**
     * Shared with the Builder: setter calls made after builder() still take effect on the next
     * ready().
     */
    private final Builder builder;

    private WebViewAgent(Builder builder) {
        this.builder = builder;
    }

    public static Builder initWith(Context context, GioneeWebView webView) {
        return new Builder(context, webView);
    }

    public WebViewAgent ready() {
        // final so the key listener below can capture it.
        final Builder b = builder;
        WebView webView = b.webView;
        if (b.settingsAgent != null) {
            // Settings run first, before any client or JavaScript interface is attached.
            b.settingsAgent.settings(b.context, webView);
        }
        if (b.webViewClient != null) {
            webView.setWebViewClient(b.webViewClient);
        }
        if (b.webChromeClient != null) {
            webView.setWebChromeClient(b.webChromeClient);
        }
        // Interfaces are added in the order they were put into the builder, one object per name.
        for (Map.Entry<String, Object> entry : b.javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        if (b.downloadListener != null) {
            webView.setDownloadListener(b.downloadListener);
        }
        // Without a life cycle no key listener is set and the back key keeps its default handling.
        if (b.lifeCycle != null) {
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on the back key's release; the press and other keys return false
                    // and pass on, and so does a release when onBack finds no page to go back to.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && b.lifeCycle.onBack();
                }
            });
        }
        return this;
    }

    public WebView getWebView() {
        return builder.webView;
    }

    /**
     * Takes the web view out of its parent and destroys it; it can't be used afterwards.
     */
    public void onDestroy() {
        WebView webView = builder.webView;
        // Removed from its parent before destroy, so the layout no longer holds a destroyed view.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }

    public static class Builder {
        private final Context context;
        private final GioneeWebView webView;
        private GioneeWebViewClient webViewClient;
        private GioneeWebChromeClient webChromeClient;
        private GioneeWebSettingsAgent settingsAgent;
        private IGioneeWebViewDownloadListener downloadListener;
        private GioneeWebViewLifeCycle lifeCycle;
        /**
         * Insertion-ordered; putting the same name twice keeps the later object in the first one's
         * place.
         */
        private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<String, Object>();

        private Builder(Context context, GioneeWebView webView) {
            this.context = context;
            this.webView = webView;
        }

        public Builder setWebViewClient(GioneeWebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(GioneeWebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebSettingsAgent(GioneeWebSettingsAgent agent) {
            settingsAgent = agent;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public Builder setDownloadListener(IGioneeWebViewDownloadListener listener) {
            downloadListener = listener;
            return this;
        }

        public Builder setWebViewLifeCycle(GioneeWebViewLifeCycle lifeCycle) {
            this.lifeCycle = lifeCycle;
            return this;
        }

        /**
         * Each call makes a new agent over the same Builder.
         */
        public WebViewAgent builder() {
            return new WebViewAgent(this);
        }
    }
}
