/*
 * Puts an online event list into the fragment's page_content container, passing the list url and
 * the event row layout, then starts its first load and marks it shown.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * The event list page in the SDK's dialog frame.
 */
public class EventFragment extends DialogThemeBaseFragment {
    private OnlineEventView eventView;

    @Override
    protected int getLayoutId() {
        return Res.Layouts.page_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle(GameUtils.getString4(Res.Strings.event_page_title));
        eventView = new OnlineEventView(activity, "http://api.play-center.example/api/Sdk_Ad/activityList?page=",
                FloatResources.layout.event_list_item);
        ((ViewGroup) rootView.findViewById(Res.Ids.page_content)).addView(eventView.getRootView());
        // Loading starts only after the view has been attached.
        eventView.loadOnce();
        eventView.onShow();
    }
}
