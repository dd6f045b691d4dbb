/*
 * Passes the three execute arguments, in order, to the bound account service's callAccountLogin
 * and reports the boolean outcome to a ResultListener. doInBackground waits on the base class's
 * mLock until the service interface is set, makes the call, and returns the outcome as the text
 * "true" or "false". onPostExecute parses that text back and calls onSuccess(null) or
 * onFail(null).
 */
package com.obtatec.account.sdk.itf.task.loginaccount;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * Logs the account of the phone (user id and pass key) into an app through the bound account service: execute(appid, uid, pk).
 */
public class CallLoginTask extends GioneeAccountBaseTask {
    private static final String TAG = "CallLoginTask";

    private ResultListener mListener;

    public CallLoginTask(ResultListener listener, Context context) {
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
            // Stays false when the call throws, including when the interface is still null after
            // an interrupted wait, so every failure reaches onFail.
            boolean success = false;
            try {
                success = mGNAccountInterface.callAccountLogin(params[0], params[1], params[2]);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            mLock.notify();
            return success + "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        if (Boolean.parseBoolean(result)) {
            mListener.onSuccess(null);
        } else {
            mListener.onFail(null);
        }
    }
}
