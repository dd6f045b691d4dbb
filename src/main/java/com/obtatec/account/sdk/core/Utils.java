/*
 * Static helpers for the local SDK screens: a connectivity check and its toast, an HMAC-SHA1 over
 * UTF-8 strings, the hex MD5 password form, and an action bar built from a title and an optional
 * back button. Each helper that needs a context takes it from GNAccountSDKApplication.
 */
package com.obtatec.account.sdk.core;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.utils.MD5;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the SDK screens and requests: network check, HMAC-SHA1, the password's plain form,
 * and the action bar with a back button.
 */
public class Utils {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) GNAccountSDKApplication.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void handleNoNetWork() {
        GNAccountSDKApplication app = GNAccountSDKApplication.getInstance();
        // The message is looked up by resource name through ResourceUtil and shown with the
        // application's toast, which is posted to the main looper.
        app.showToast(app.getContext().getString(ResourceUtil.getStringId("gn_account_network_error")));
    }

    /**
     * This returns the raw 20-byte MAC, so a caller that needs text must encode it. Key and data
     * are both taken as UTF-8, and a null key or null data throws NullPointerException.
     */
    public static byte[] hmacSHA1Encrypt(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("utf-8"), "HmacSHA1"));
        return mac.doFinal(data.getBytes("utf-8"));
    }

    /** The form the server checks a password in: hex MD5 of its UTF-8 bytes. */
    public static String createPassPlain(String pt) {
        return MD5.getMessageDigest(CryptoUtility.getBytes(pt));
    }

    public static void initCustomActionBar(ActionBar actionBar, int titleRes, Activity activity,
            BackOnClickListener listener, boolean showBack) {
        // The bar is a horizontal row: the back button, when shown, sits left of the title, and
        // both are centred vertically.
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (showBack) {
            ImageButton back = new ImageButton(activity);
            back.setImageResource(android.R.drawable.ic_menu_revert);
            final BackOnClickListener backListener = listener;
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so a caller passing showBack
                    // true must also pass a listener.
                    backListener.onClick();
                }
            });
            bar.addView(back);
        }
        TextView title = new TextView(activity);
        title.setText(titleRes);
        bar.addView(title);
        // Passing only DISPLAY_SHOW_CUSTOM clears the other display options, so the bar's own
        // title and home icon are hidden and only this row shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(bar);
    }

    public static void initCustomActionBar(ActionBar actionBar, int titleRes, Activity activity,
            BackOnClickListener listener, boolean showBack, String appId) {
        initCustomActionBar(actionBar, titleRes, activity, listener, showBack);
    }
}
