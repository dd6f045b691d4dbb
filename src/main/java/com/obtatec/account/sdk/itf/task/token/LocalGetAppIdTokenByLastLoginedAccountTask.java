/*
 * Gets a token string straight from the core account singleton, using neither the interface field
 * nor the shared lock. The app id and an optional channel come from the params. The string is
 * passed to the base class's login-info handler together with the listener.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class LocalGetAppIdTokenByLastLoginedAccountTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetGioneeTokenTask";

    private LoginResultListener mListener;

    Context mContext;
    String info;

    public LocalGetAppIdTokenByLastLoginedAccountTask(LoginResultListener listener,
                                                      Context context) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    /**
     * Returns false to the base class. This task's background step never reads the interface
     * field.
     */
    @Override
    public boolean needBind() {
        return false;
    }

    @Override
    public String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        long threadId = Thread.currentThread().getId();
        LogUtil.i(TAG, "getInfo thread = " + threadId);

        String appid = "";
        String channel = "";

        // Two params give the app id and the channel, one param gives only the app id with an
        // empty channel, and any other count leaves both empty. The first argument of the call
        // below is always an empty string.
        if (params.length == 2) {
            appid = params[0];
            channel = params[1];
        } else if (params.length == 1) {
            appid = params[0];
        }

        String info = GioneeCoreAccount.getInstance()
                .getPlayerTokenInfo("", appid, channel);
        LogUtil.i(TAG, "getPlayerTokenInfo done");
        return info;
    }

    @Override
    protected void onPostExecute(String result) {
        LogUtil.i(TAG, "onPostExecute");
        onGetLoginInfoStringPostExecute(result, mListener);
    }

}
