/*
 * Stand-in for the QuickSDK host runtime, which can't be had: only the members the channel
 * adapters (com.quicksdk.apiadapter.jinli) and the example game call.
 */
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

/**
 * QuickSDK's own check of a channel login. Its server can't be had: a channel user with a uid and
 * a token is handed back as QuickSDK's user; one without fails.
 */
public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, UserInfo channelUser, LoginNotifier notifier) {
        if (TextUtils.isEmpty(channelUser.getUID()) || TextUtils.isEmpty(channelUser.getToken())) {
            notifier.onFailed("channel login not verified", "");
        } else {
            notifier.onSuccess(channelUser);
        }
    }
}
