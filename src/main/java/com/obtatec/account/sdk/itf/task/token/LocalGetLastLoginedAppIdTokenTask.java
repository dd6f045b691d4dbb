/*
 * Gets the last-login token string from the core account singleton, with no interface field or
 * lock involved. It first resolves the package and pay app ids from the params. The string then
 * goes to the base class's login-info handler together with the listener.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class LocalGetLastLoginedAppIdTokenTask extends GioneeAccountBaseTask {
    private static final String TAG = "LocalGetLastLoginedAppIdTokenTask";

    private LoginResultListener mListener;

    Context mContext;
    String info;

    public LocalGetLastLoginedAppIdTokenTask(LoginResultListener listener,
                                             Context context) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    /**
     * Returns false to the base class. The background step here never touches the interface field.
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

        String packageAppid = "";
        String payAppid = "";
        // The ids are resolved the same way as in GetLastLoginedAppIdTokenTask: {"", "p1"} yields
        // "p1" for both, and a single param is used for both. Unlike that task, a single call
        // handles both equal and differing ids, always with an empty channel.
        if (params.length == 2) {
            packageAppid = params[0];
            payAppid = params[1];
            if (TextUtils.isEmpty(packageAppid)) {
                packageAppid = payAppid;
            }
        } else {
            packageAppid = params[0];
            payAppid = params[0];
        }

        String info = GioneeCoreAccount.getInstance()
                .getPlayerTokenInfo(packageAppid, payAppid, "");
        return info;
    }

    @Override
    protected void onPostExecute(String result) {
        LogUtil.i(TAG, "onPostExecute");
        onGetLoginInfoStringPostExecute(result, mListener);
    }
}
