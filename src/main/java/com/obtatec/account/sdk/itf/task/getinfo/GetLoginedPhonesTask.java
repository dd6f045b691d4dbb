/*
 * Asks the account service for its logged-in phone numbers on a background thread and reports on
 * the main thread. doInBackground waits on mLock while mGNAccountInterface is null, then calls it
 * and wakes one other waiter. onPostExecute sends the list, or onError(null) when the call failed
 * or gave null.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.List;

/**
 * Gets the phone numbers logged in on the account app; onComplete(List of String), or onError(null)
 * when the service gives none.
 */
public class GetLoginedPhonesTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetLoginedPhonesTask";

    private GnAccountListener mListener;
    private List<String> mPhones;

    public GetLoginedPhonesTask(GnAccountListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    // This waits once, not in a loop. If the interface is still null afterwards,
                    // the call below throws and is logged, leaving mPhones null.
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                mPhones = mGNAccountInterface.getLoginedPhones();
            } catch (Exception e) {
                LogUtil.e(e);
            }
            mLock.notify();
        }
        // The phones reach onPostExecute through mPhones, not through this return value.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mPhones != null) {
            mListener.onComplete(mPhones);
        } else {
            mListener.onError(null);
        }
    }
}
