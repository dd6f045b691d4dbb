/*
 * Combines the in-process GioneeCoreAccount lookup with the synchronous mode. isSync returns true,
 * and onPostExecute stores the result of onGetLoginInfoPostExecuteSync in mResult instead of
 * calling a listener.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * Gets the main account token of the local account for params[0] on the calling thread;
 * getResult() then holds the LoginInfo.
 */
public class SyncLocalGetMainAccountGioneeTokenTask extends GioneeAccountBaseTask {
    private static final String TAG = "SyncLocalGetMainAccountGioneeTokenTask";

    /**
     * The listener argument is not kept, so results are available only through mResult once
     * onPostExecute has run.
     */
    public SyncLocalGetMainAccountGioneeTokenTask(LoginResultListener listener, Context context) {
        super(context);
    }

    @Override
    protected boolean isSync() {
        return true;
    }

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
        mResult = onGetLoginInfoPostExecuteSync(result);
    }
}
