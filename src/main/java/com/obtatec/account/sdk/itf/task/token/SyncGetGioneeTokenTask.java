package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * Gets the token of params[0] from the bound account service on the calling thread; getResult()
 * then holds the LoginInfo. The calling thread waits for the service connection, which the main
 * thread delivers, so it must not be the main thread.
 */
public class SyncGetGioneeTokenTask extends GioneeAccountBaseTask {
    private static final String TAG = "SyncGetGioneeTokenTask";

    public SyncGetGioneeTokenTask(LoginResultListener listener, Context context) {
        super(context);
    }

    @Override
    protected boolean isSync() {
        return true;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        // mLock is shared with whatever sets mGNAccountInterface; wait() gives up the lock until
        // it is notified, and only when not yet connected.
        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            String token = null;
            try {
                // If the wait ends while mGNAccountInterface is still null, this call throws
                // inside the try and token stays null.
                token = mGNAccountInterface.getInfo(params[0]);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            // Wakes one other thread waiting on mLock before the lock is released.
            mLock.notify();
            return token;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The LoginInfo is kept in mResult for getResult() rather than passed to a listener.
        mResult = onGetLoginInfoPostExecuteSync(result);
    }
}
