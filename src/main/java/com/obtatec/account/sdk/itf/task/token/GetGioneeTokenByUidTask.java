/*
 * Requests token info for the first two execute arguments from the bound account service's
 * getTokenInfo. The returned string goes to the base class's onGetLoginInfoPostExecute along with
 * a LoginResultListener. doInBackground waits on mLock until the service interface is set, then
 * returns the service's string, or null when the call throws.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetGioneeTokenByUidTask extends GioneeAccountBaseTask {
    private final static String TAG = "GetGioneeTokenByUidTask";

    private LoginResultListener mListener;

    public GetGioneeTokenByUidTask(LoginResultListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");

        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            String gioneeAccessToken = null;
            try {

                gioneeAccessToken = mGNAccountInterface.getTokenInfo(params[0], params[1]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Wakes one thread waiting on mLock, if there is one, before the lock is released;
            // this also runs after a caught failure.
            mLock.notify();
            return gioneeAccessToken;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        onGetLoginInfoPostExecute(result, mListener);
    }
}
