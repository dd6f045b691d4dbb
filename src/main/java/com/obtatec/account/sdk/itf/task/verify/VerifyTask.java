/*
 * Passes the first two execute arguments to the bound account service's verify and reports the
 * boolean outcome to a VerifyListener. doInBackground waits on mLock until the service interface
 * is set and returns "true" or "false" as text. onPostExecute parses that text and calls
 * onSucess(null) on true and onCancel(null) otherwise.
 */
package com.obtatec.account.sdk.itf.task.verify;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * Checks an account's password through the bound account service without a screen: execute(uid, pt).
 */
public class VerifyTask extends GioneeAccountBaseTask {
    private static final String TAG = "VerifyTask";

    private VerifyListener mListener;

    public VerifyTask(VerifyListener listener, Context context) {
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
            // An exception from verify, or a null interface after an interrupted wait, leaves this
            // false, so such failures reach onCancel just like a rejected check.
            boolean success = false;
            try {
                success = mGNAccountInterface.verify(params[0], params[1]);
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
            mListener.onSucess(null);
        } else {
            mListener.onCancel(null);
        }
    }
}
