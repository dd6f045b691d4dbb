/*
 * Asks the bound account interface for the last logged-in account's info map and reports it to a
 * ResultListener as a BiInfo built by the base class's getBiInfo. The interface is called only
 * when mIsBindSuccess is set, under mLock, with one wait if the interface field is null.
 * onPostExecute reports onSuccess for a non-empty map and onFail(null) for an empty or null one.
 * That second case covers both a failed bind and a remote call that threw.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.HashMap;

public class GetLastLoginedInfoTask extends GioneeAccountBaseTask{
    private static final String TAG = "LoginAccountFromAPkInstalledAccountSDKTask";

    /**
     * Starts empty so a skipped or failed call ends in onFail rather than a null check failing.
     */
    private HashMap<String, String> mBiInfoMap = new HashMap<String, String>();

    private ResultListener mListener;

    public GetLastLoginedInfoTask(ResultListener listener, Context context) {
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
                    // A thrown Exception or Error is printed and keeps the empty initial map,
                    // which leads to onFail.
                    mBiInfoMap = (HashMap<String, String>)mGNAccountInterface.getLastLoginedInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                mLock.notify();
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        // The null check covers getLastLoginedInfo returning null.
        if (mBiInfoMap != null && !mBiInfoMap.isEmpty()) {
            BiInfo biInfo = getBiInfo(mBiInfoMap);
            mListener.onSuccess(biInfo);
        } else {
            mListener.onFail(null);
        }
    }

}
