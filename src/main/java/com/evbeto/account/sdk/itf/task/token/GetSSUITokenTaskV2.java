package com.evbeto.account.sdk.itf.task.token;

import android.content.Context;

import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.task.SSUIAccountBaseTask;
import com.evbeto.account.sdk.itf.utils.LogUtil;

/**
 * Gets info for params[0] like GetSSUITokenTask but hands the raw string to the base-class login
 * handler.
 */
public class GetSSUITokenTaskV2 extends SSUIAccountBaseTask {
    private static final String TAG = "GetSSUITokenTaskV2";

    private LoginResultListener mListener;

    public GetSSUITokenTaskV2(LoginResultListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");

        synchronized (mLock) {
            // Waits a single time for binding; a null interface after waking gives a null result.
            if (mSSUIAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            String gioneeAccessToken = null;
            try {

                gioneeAccessToken = mSSUIAccountInterface.getInfo(params[0]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Wakes one other task waiting on the shared lock.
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
