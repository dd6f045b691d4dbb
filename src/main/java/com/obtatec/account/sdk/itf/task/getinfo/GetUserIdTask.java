/*
 * Fetches the BI info map for params[0] through the bound account interface and reports only its
 * "u" entry as the user id. doInBackground always takes mLock and waits once if the interface
 * field is null, without checking mIsBindSuccess. onPostExecute calls onSucess with the "u" value
 * for a non-empty map; that value is null when "u" is absent. An empty or null map leads to
 * onError(-1).
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.HashMap;

public class GetUserIdTask extends GioneeAccountBaseTask{
    private static final String TAG = "GetBiInfoTask";

    /**
     * Starts empty so that a failed remote call is reported as onError(-1).
     */
    private HashMap<String, String> mBiInfoMap = new HashMap<String, String>();

    private GetInfoListener mListener;

    public GetUserIdTask(GetInfoListener listener, Context context) {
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
            try {
                // A thrown Exception or Error is printed and keeps the empty initial map, which
                // becomes onError(-1).
                mBiInfoMap = (HashMap<String, String>)mGNAccountInterface.getBIInfo(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            mLock.notify();
        }
        return "";
    }

    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        if (mBiInfoMap != null && !mBiInfoMap.isEmpty()) {
            BiInfo biInfo = new BiInfo();
            String userId = mBiInfoMap.get("u");
            mListener.onSucess(userId);
        } else {
            mListener.onError(-1);
        }
    }

}
