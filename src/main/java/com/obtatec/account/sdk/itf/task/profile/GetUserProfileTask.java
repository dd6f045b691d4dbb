/*
 * Fetches profile info through the interface field held by the base class, doing the call while
 * holding the base class's shared lock. The resulting string, or null on failure, goes to the
 * common profile post-execute handler together with the listener. Params must hold the app id at
 * index 0 and the user id at index 1.
 */
package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;
import android.os.RemoteException;

import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetUserProfileTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetGioneeTokenTask";

    private GetUserProfileListener mListener;

    public GetUserProfileTask(GetUserProfileListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            LogUtil.i(TAG, "doInBackground");
            // If the interface is not yet set, the thread waits on the lock once. If it is still
            // null after waking, the call throws, the outer catch logs it and null is returned.
            synchronized (mLock) {
                if (mGNAccountInterface == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                String ProfileInfo = null;
                try {
                    ProfileInfo = mGNAccountInterface.getProfileInfo(params[0],
                            params[1]);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Wakes one other thread waiting on the same lock before the synchronized block is
                // left.
                mLock.notify();
                return ProfileInfo;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } catch (Error e) {
            LogUtil.e(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        onGetUserProfilePostExecute(result, mListener);
    }
}
