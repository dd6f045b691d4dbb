/*
 * The two-argument constructor passes a null url, so such a tab carries only its title and view
 * type.
 */
package com.obtatec.gamesdk.business.core.model;

import com.obtatec.gamesdk.business.core.tab.TabModel;

/**
 * A sub tab shown in a pager.
 */
public class TabItem extends TabModel {

    public TabItem(String title, String viewType, String url) {
        super(title, viewType, url);
    }

    public TabItem(String title, String viewType) {
        super(title, viewType, null);
    }
}
