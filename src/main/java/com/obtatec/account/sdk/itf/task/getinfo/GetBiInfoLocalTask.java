/*
 * Reads the BI info map for the key in params[0] straight from the core account singleton, with
 * binding turned off. It then hands the map and the listener to the base class's
 * onGetBiInfoPostExecute.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.HashMap;

public class GetBiInfoLocalTask extends GioneeAccountBaseTask{
    private static final String TAG = "GetBiInfoTask";

    private HashMap<String, String> mBiInfoMap = new HashMap<String, String>();

    private GetInfoListener mListener;

    public GetBiInfoLocalTask(GetInfoListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    /**
     * false makes the base task skip binding, because the map comes from the singleton rather than
     * the bound interface.
     */
    @Override
    protected boolean needBind() {
        return false;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");

        // Replaces the empty initial map; params[0] must be present or this throws
        // ArrayIndexOutOfBoundsException.
        mBiInfoMap = GioneeCoreAccount.getInstance().getBiInfoMap(mContext, params[0]);

        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        onGetBiInfoPostExecute(result, mBiInfoMap, mListener);
    }

}
