/*
 * Requests the main account token string from the core account singleton, passing the context and
 * params[0]. The base post-execute runs first. The string then goes to the base class's login-info
 * handler together with the listener.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class LocalGetMainAccountGioneeTokenTask extends GioneeAccountBaseTask {
    private static final String TAG = "LocalGetMainAccountGioneeTokenTask";

    private LoginResultListener mListener;

    Context mContext;

    public LocalGetMainAccountGioneeTokenTask(LoginResultListener listener, Context context) {
        super(context);
        mListener = listener;
        this.mContext = context;
    }

    /**
     * Returns false to the base class. The background call goes to the core singleton, not to the
     * interface field.
     */
    @Override
    public boolean needBind() {
        return false;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        return GioneeCoreAccount.getInstance().getMainAccountTokenInfo(mContext, params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute");
        onGetLoginInfoStringPostExecute(result, mListener);
    }
}
