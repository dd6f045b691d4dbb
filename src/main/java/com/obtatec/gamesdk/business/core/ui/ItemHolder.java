package com.obtatec.gamesdk.business.core.ui;

import android.view.View;

import com.obtatec.gameservice.bitmap.ImageLoader;

/**
 * Holds the views of one list row: init finds them once, bind fills them for an item.
 */
public abstract class ItemHolder {

    /**
     * Called once per new row view, before any bind. The default finds nothing.
     */
    public void init(View convertView, ImageLoader loader) {
    }

    public abstract void bind(int position, Object item);
}
