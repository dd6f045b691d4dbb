/*
 * Passes execute's first argument to the bound account service's syncMainAccount and reports the
 * boolean outcome to a ResultListener. doInBackground waits on mLock until the service interface
 * is set and returns the outcome as the text "true" or "false". onPostExecute parses that text and
 * calls onSuccess(null) on true and onFail(null) otherwise.
 */
package com.obtatec.account.sdk.itf.task.loginaccount;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * Hands the phone's main account to the account app to sync: execute(mainAccount).
 */
public class SyncMainAccountTask extends GioneeAccountBaseTask {
    private static final String TAG = "SyncMainAccountTask";

    private ResultListener mListener;

    public SyncMainAccountTask(ResultListener listener, Context context) {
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
            // Stays false when syncMainAccount throws, or when the interface is still null after
            // an interrupted wait, so any failure is reported through onFail.
            boolean success = false;
            try {
                success = mGNAccountInterface.syncMainAccount(params[0]);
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
