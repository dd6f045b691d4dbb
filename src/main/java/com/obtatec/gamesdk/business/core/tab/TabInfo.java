package com.obtatec.gamesdk.business.core.tab;

import android.os.Parcel;

import com.obtatec.gamesdk.business.core.model.TabItem;

import java.util.ArrayList;

/**
 * A main tab of the game home: a single page, or a pager of sub tabs (subItems), opened by the
 * intent action in key.
 */
public class TabInfo extends TabModel {
    public String key;
    public ArrayList<TabItem> subItems;

    public TabInfo(String tag, String viewType, String key) {
        super(tag, viewType, null);
        this.key = key;
    }

    public TabInfo(String tag, ArrayList<TabItem> subItems, String key) {
        super(tag, null, null);
        this.subItems = subItems;
        this.key = key;
    }

    protected TabInfo(Parcel in) {
        super(in);
        key = in.readString();
        if (in.readInt() == 1) {
            subItems = new ArrayList<TabItem>();
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                subItems.add(new TabItem(in.readString(), in.readString(), in.readString()));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeInt(subItems == null ? 0 : 1);
        if (subItems != null) {
            dest.writeInt(subItems.size());
            for (TabItem item : subItems) {
                dest.writeString(item.title);
                dest.writeString(item.viewType);
                dest.writeString(item.url);
            }
        }
    }

    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel in) {
            return new TabInfo(in);
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };
}
