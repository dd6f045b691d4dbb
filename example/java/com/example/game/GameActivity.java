/*
 * Connects the game screen to one channel adapter factory and turns every notifier callback into a
 * short result string, such as "login <uid> <name> age <age>" or "pay cancel <cpOrderId>", that
 * others can wait for. The notifiers are set in onCreate before the adapter's own onCreate runs.
 * Because heard is static, entries from every instance in the process collect in one list that
 * nothing here clears.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.jinli.AdapterFactory;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The example game's activity: it sets QuickSDK's notifiers, which print each result (and keep it
 * in heard), and forwards its life cycle to the channel's activity adapter, as QuickSDK does.
 */
public class GameActivity extends Activity {
    /**
     * Static, so every instance and any caller use this same factory, even before an activity
     * exists.
     */
    public static final IAdapterFactory CHANNEL = new AdapterFactory();
    /**
     * Gets one entry per callback; the copy-on-write list lets a reader poll or iterate it while
     * another thread appends.
     */
    public static final List<String> heard = new CopyOnWriteArrayList<String>();

    /**
     * Every notifier below goes through here, so the console lines and heard hold the same
     * entries.
     */
    static void hear(String result) {
        System.out.println("[game] " + result);
        heard.add(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notifiers are set before the adapter's onCreate so they are already in place for any
        // result it reports during start-up.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                hear("init");
            }

            public void onFailed(String message, String trace) {
                hear("init failed " + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) {
                hear("login " + user.getUID() + " " + user.getUserName() + " age " + user.getAge());
            }

            public void onCancel() {
                hear("login cancel");
            }

            public void onFailed(String message, String trace) {
                hear("login failed " + message);
            }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                hear("paid " + cpOrderId);
            }

            public void onCancel(String cpOrderId) {
                hear("pay cancel " + cpOrderId);
            }

            public void onFailed(String cpOrderId, String message, String trace) {
                hear("pay failed " + cpOrderId);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                hear("logout");
            }

            public void onFailed(String message, String trace) {
                hear("logout failed " + message);
            }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                hear("exit");
            }

            public void onFailed(String message, String trace) {
                hear("exit failed " + message);
            }
        });
        CHANNEL.adtActivity().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CHANNEL.adtActivity().onResume(this);
    }

    @Override
    protected void onPause() {
        // The adapter hears the pause before the platform's onPause; onResume uses the reverse
        // order and calls super first.
        CHANNEL.adtActivity().onPause(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the codes and data unchanged, so results for screens the adapter started reach
        // it.
        CHANNEL.adtActivity().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        CHANNEL.adtActivity().onDestroy(this);
        super.onDestroy();
    }
}
