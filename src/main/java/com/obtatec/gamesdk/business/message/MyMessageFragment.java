/*
 * Builds the message page inside the fragment's frame, starts its load, and then records that the
 * messages were seen.
 */
package com.obtatec.gamesdk.business.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;

/**
 * My messages in the SDK's dialog frame; opening it marks them seen, which clears the message
 * badge.
 */
public class MyMessageFragment extends DialogThemeBaseFragment {
    private MessageView messageView;

    @Override
    protected int getLayoutId() {
        return Res.Layouts.page_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle(GameUtils.getString4(Res.Strings.message_page_title));
        messageView = new MessageView(activity, "http://game-api.example/api/Sdk_Message/myMessageList?page=");
        ((ViewGroup) rootView.findViewById(Res.Ids.page_content)).addView(messageView.getRootView());
        // Starts the first load and then marks the view shown; both calls come after the view is
        // attached to page_content.
        messageView.loadOnce();
        messageView.onShow();
        // The flag is stored as soon as the page opens, before any message has loaded.
        PreferenceUtils.putBoolean("my_message_clicked", true);
        MessageBadge.onMessageCenterOpened();
    }
}
