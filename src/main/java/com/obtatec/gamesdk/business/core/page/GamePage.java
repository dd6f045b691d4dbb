package com.obtatec.gamesdk.business.core.page;

import com.obtatec.gamesdk.business.core.tab.TabView;

/**
 * A tab page that loads its data once and is told when it is shown.
 */
public interface GamePage extends TabView {
    void loadOnce();

    void onShow();

    void onReshow();
}
