/*
 * Reads the main account's token info for execute's first argument from GioneeCoreAccount inside
 * this process. The string is handed to the base class's onGetLoginInfoPostExecute for the
 * LoginResultListener.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * Gets the main account token of the local account for params[0], handed on as a LoginInfo.
 */
public class LocalGetMainAccountGioneeTokenTaskV2 extends GioneeAccountBaseTask {
    private static final String TAG = "LocalGetMainAccountGioneeTokenTaskV2";

    private LoginResultListener mListener;

    public LocalGetMainAccountGioneeTokenTaskV2(LoginResultListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    /**
     * Returns false because nothing here uses mGNAccountInterface; doInBackground neither takes
     * mLock nor waits for a service connection.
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
        onGetLoginInfoPostExecute(result, mListener);
    }
}
