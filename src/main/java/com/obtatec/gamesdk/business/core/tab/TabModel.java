/*
 * Three public strings that can travel in a Parcel: writeToParcel writes title, viewType and url
 * in that order and the Parcel constructor reads them back in the same order, so the two must
 * change together or fields swap. CREATOR always rebuilds a plain TabModel from those three
 * strings.
 */
package com.obtatec.gamesdk.business.core.tab;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the game centre: its title, the view type that builds its page, and the page url.
 */
public class TabModel implements Parcelable {
    public String title;
    public String viewType;
    public String url;

    public TabModel(String title, String viewType, String url) {
        this.title = title;
        this.viewType = viewType;
        this.url = url;
    }

    /**
     * Null strings survive, since readString returns null for a written null.
     */
    protected TabModel(Parcel in) {
        title = in.readString();
        viewType = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(viewType);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TabModel> CREATOR = new Creator<TabModel>() {
        @Override
        public TabModel createFromParcel(Parcel in) {
            return new TabModel(in);
        }

        @Override
        public TabModel[] newArray(int size) {
            return new TabModel[size];
        }
    };
}
