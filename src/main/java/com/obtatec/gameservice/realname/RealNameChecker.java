package com.obtatec.gameservice.realname;

import android.content.Context;

import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the real-name server whether the logged-in player may play now. Its answer's data.flag is 0
 * when they may, 10001 when a minor may not log in now, 10002 when a minor's play time is used up.
 * Its callback runs on a worker thread. checkRealName answers on the caller's thread and names no
 * server of its own: the portal's realnameCheck answer, asked for on onRestricted, tells what shows.
 */
public class RealNameChecker {

    private static final String LOGIN_LIMIT_URL = "http://service.example/Api/User/loginLimit";

    public interface RealNameCallback {
        void onSuccess();

        /**
         * From checkLoginLimit, flag is the server's data.flag and never 0. From checkRealName it
         * is always 0, which is no server flag.
         */
        void onRestricted(int flag);

        void onError(String msg);
    }

    /** onRestricted for a logged-in player, so the portal is asked; onError when none is logged in. */
    public static void checkRealName(Context context, RealNameCallback callback) {
        if (AccountInfo2.isLogin()) {
            // 0 only tells the caller to ask the portal.
            callback.onRestricted(0);
        } else {
            callback.onError("not logged in");
        }
    }

    public static void checkLoginLimit(final Context context, final RealNameCallback callback) {
        // The POST blocks, hence the worker.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                // The game is named to the server by its package name.
                params.put("gamePackage", context.getPackageName());
                String response = HttpUtils.postUrlEncoded(LOGIN_LIMIT_URL, params);
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing success reads as false, and a missing msg as an empty string.
                    if (!json.optBoolean("success")) {
                        callback.onError(json.optString("msg"));
                        return;
                    }
                    // getJSONObject throws when data is absent, which lands in the catch. A
                    // missing flag reads as 0 and so counts as success.
                    int flag = json.getJSONObject("data").optInt("flag");
                    if (flag == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onRestricted(flag);
                    }
                } catch (Exception e) {
                    // Any failure to read the answer reports the raw response text as the message.
                    callback.onError(response);
                }
            }
        });
    }
}
