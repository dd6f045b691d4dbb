/*
 * Wraps a content view in a freshly inflated FrameLayout taken from one of two container layouts.
 * That frame is exposed as the root view, and a retry view inside it can be revealed.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

public class PageContainer {
    private FrameLayout container = null;

    protected void setContentLayout(int layoutId) {
        View view = GameUtils.getLayoutInflater().inflate(layoutId, null);
        this.setContentView(view);
    }

    public void setContentView(View view) {
        wrapContent(FloatResources.Layouts.page_container, view);
    }

    public void setContentWithTitle(View view) {
        wrapContent(FloatResources.Layouts.page_container_title, view);
    }

    private void wrapContent(int layoutId, View view) {
        container = (FrameLayout) GameUtils.getLayoutInflater().inflate(layoutId, null);
        // Index 0 puts the content first, so the children the layout already holds draw above it.
        container.addView(view, 0);
    }
    
    public View getRootView() {
        // Null until one of the setContent methods has run; each such call replaces the previous
        // frame.
        return container;
    }
    
    public void showRetryView() {
        container.findViewById(FloatResources.Ids.retry_view).setVisibility(View.VISIBLE);
    }

}
