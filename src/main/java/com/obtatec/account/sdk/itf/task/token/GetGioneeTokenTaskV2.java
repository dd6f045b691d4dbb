/*
 * Fetches the account info string for execute's first argument from the bound account service.
 * Parsing and the LoginResultListener callback are left to the base class's
 * onGetLoginInfoPostExecute. doInBackground waits on mLock until the service interface is set,
 * calls getInfo, and returns null instead of throwing when the call fails.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * Gets info for params[0] like GetGioneeTokenTask but hands the raw string to the base-class login
 * handler.
 */
public class GetGioneeTokenTaskV2 extends GioneeAccountBaseTask {
    private static final String TAG = "GetGioneeTokenTaskV2";

    private LoginResultListener mListener;

    public GetGioneeTokenTaskV2(LoginResultListener listener, Context context) {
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

                gioneeAccessToken = mGNAccountInterface.getInfo(params[0]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Wakes one thread waiting on mLock, if any; it runs on the failure path too, since
            // the exception is caught above it.
            mLock.notify();
            return gioneeAccessToken;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute");
        onGetLoginInfoPostExecute(result, mListener);
    }
}
