package com.obtatec.gamesdk.business.core.tab;

import com.obtatec.gamesdk.business.core.model.TabItem;

import java.util.ArrayList;

/**
 * A main tab of the game home: a single page, or a pager of sub tabs (subItems), opened by the
 * intent action in key.
 */
public class TabInfo extends TabModel {
    /**
     * key and subItems are not written by TabModel.writeToParcel, so they don't survive a Parcel.
     */
    public String key;
    public ArrayList<TabItem> subItems;

    public TabInfo(String tag, String viewType, String key) {
        super(tag, viewType, null);
        this.key = key;
    }

    /**
     * Pager tab: viewType and url stay null.
     */
    public TabInfo(String tag, ArrayList<TabItem> subItems, String key) {
        super(tag, null, null);
        this.subItems = subItems;
        this.key = key;
    }
}
