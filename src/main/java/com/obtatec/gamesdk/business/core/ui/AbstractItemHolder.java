/*
 * Gives no-op versions of the ItemHolder callbacks plus a click-aware bind hook, so subclasses
 * override only what they need.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;

import com.obtatec.gameservice.bitmap.ImageLoader;

public abstract class AbstractItemHolder extends ItemHolder {

    @Override
    public void init(View convertView, ImageLoader loader) { }
    
    @Override
    public void bind(int position, Object item) { }
    
    public void bindWithClick(View convertView, ImageLoader loader , View.OnClickListener listener) { }
    
}
