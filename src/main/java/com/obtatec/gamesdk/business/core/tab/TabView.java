package com.obtatec.gamesdk.business.core.tab;

import android.view.View;

/**
 * The page a tab shows.
 */
public interface TabView {
    View getRootView();

    void onSelected();

    void recycle();

    /**
     * Implementations release their fragments or web agent here.
     */
    void destroy();
}
