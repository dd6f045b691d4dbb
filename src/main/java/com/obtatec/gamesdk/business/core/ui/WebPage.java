package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.view.View;

import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.tab.TabView;
import com.obtatec.gamesdk.floatwindow.res.R;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * A web page shown as a tab, with the "gamehall" bridge of its activity.
 */
public class WebPage implements TabView {
    private final View rootView;
    private final WebViewFragment2 bridge;
    private final String url;

    public WebPage(Activity activity, String url) {
        this.url = url;
        // Inflated with no parent. The tab container adds getRootView().
        rootView = GameUtils.getLayoutInflater().inflate(R.layout.web_page, null);
        // The activity must be a GNCordovaActivity, or this cast throws ClassCastException.
        bridge = new WebViewFragment2((GNCordovaActivity) activity, rootView);
    }

    public WebViewFragment2 getBridge() {
        return bridge;
    }

    /**
     * Loads the url the first time; later calls keep the page.
     */
    public void load() {
        bridge.setUrl(url, false);
    }

    public void reload() {
        bridge.reloadPage();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onSelected() {
        // Every selection calls load. Repeated calls keep the page already loaded.
        load();
    }

    @Override
    public void recycle() {
    }

    @Override
    public void destroy() {
        bridge.destroyAgent();
    }
}
