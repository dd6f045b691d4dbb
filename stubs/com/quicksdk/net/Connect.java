/*
 * Stand-in for the QuickSDK host runtime, which can't be had: only the members the channel
 * adapters (com.quicksdk.apiadapter.jinli) and the example game call.
 */
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * QuickSDK's own check of a channel login. Its server can't be had: a channel user with a uid and
 * a token is handed back as QuickSDK's user, with QuickSDK's record of that uid (real name
 * verified "1", adult "1"; "0" for a uid with none); one without fails.
 */
public class Connect {
    private static final Connect INSTANCE = new Connect();
    private static final Map<String, int[]> sUsers = new ConcurrentHashMap<String, int[]>();

    public static Connect getInstance() {
        return INSTANCE;
    }

    /** QuickSDK's record of a user: whether the real name is verified, and the age it gives. */
    public static void setUser(String uid, boolean verified, int age) {
        sUsers.put(uid, new int[] {verified ? 1 : 0, age});
    }

    public void login(Activity activity, UserInfo channelUser, LoginNotifier notifier) {
        if (TextUtils.isEmpty(channelUser.getUID()) || TextUtils.isEmpty(channelUser.getToken())) {
            notifier.onFailed("channel login not verified", "");
        } else {
            int[] user = sUsers.get(channelUser.getUID());
            boolean verified = user != null && user[0] == 1;
            channelUser.setRealName(verified ? "1" : "0");
            channelUser.setAge(verified && user[1] >= 18 ? "1" : "0");
            notifier.onSuccess(channelUser);
        }
    }
}
