package com.obtatec.gamesdk.business.page;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.tab.TabView;
import com.obtatec.gamesdk.floatwindow.res.R;

/**
 * The page of a tab that has no content of its own yet: a short notice.
 */
public class DefaultPage implements TabView {
    private final TextView rootView;

    public DefaultPage(Activity activity) {
        rootView = new TextView(activity);
        rootView.setGravity(Gravity.CENTER);
        rootView.setText(R.string.default_page_text);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Nothing to load, refresh or free: the notice text is set once at construction, so selecting,
     * recycling and destroying the page need no work.
     */
    @Override
    public void onSelected() {
    }

    @Override
    public void recycle() {
    }

    @Override
    public void destroy() {
    }
}
