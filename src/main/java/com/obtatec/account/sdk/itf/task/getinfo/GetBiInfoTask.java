/*
 * Fetches the BI info map for the key in params[0] through the bound account interface and passes
 * it, with the listener, to the base class's onGetBiInfoPostExecute. The call is made only when
 * mIsBindSuccess is set; otherwise the empty map created at construction is delivered. Access to
 * the interface is guarded by mLock, with one wait if the interface field is still null.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.HashMap;

public class GetBiInfoTask extends GioneeAccountBaseTask{
    private static final String TAG = "GetBiInfoTask";

    /**
     * Starts empty so the post step still receives a map when binding failed; the result of
     * getBIInfo may replace it with null.
     */
    private HashMap<String, String> mBiInfoMap = new HashMap<String, String>();

    private GetInfoListener mListener;

    public GetBiInfoTask(GetInfoListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        if (mIsBindSuccess) {
            synchronized (mLock) {
                if (mGNAccountInterface == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The unchecked cast assumes the remote map holds String keys and values. Any
                    // thrown failure leaves the previous map in place.
                    mBiInfoMap = (HashMap<String, String>)mGNAccountInterface.getBIInfo(params[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                // Wakes one other thread waiting on the shared lock before it is released.
                mLock.notify();
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        onGetBiInfoPostExecute(result, mBiInfoMap, mListener);
    }

}
