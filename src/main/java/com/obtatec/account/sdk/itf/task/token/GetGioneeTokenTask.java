/*
 * Fetches account info for execute's first argument from the bound account service and splits it
 * into token, user id, phone number and ul for a GioneeTokenListener. doInBackground waits on
 * mLock until the service interface is set and returns the reply, or null on an exception.
 * onPostExecute calls onComplete(token, uid, tn, ul) only when the reply parses and carries a
 * non-empty user_id and token. Every other outcome goes to onError.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGioneeTokenTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetGioneeTokenTask";

    private GioneeTokenListener mListener;

    /**
     * A null listener is logged but accepted; onPostExecute then returns without any callback.
     */
    public GetGioneeTokenTask(GioneeTokenListener listener, Context context) {
        super(context);
        if (listener == null)
            LogUtil.e("listener is null");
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
            String gioneeAccessToken = null;
            try {

                gioneeAccessToken = mGNAccountInterface.getInfo(params[0]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            mLock.notify();
            return gioneeAccessToken;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute");

        if (null == mListener) {
            LogUtil.e("mListener is null");
            return;
        } else {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject oAuthJson = new JSONObject(result);
                    String uid = null;
                    String tn = null;
                    String ut = null;
                    String ul = null;

                    // Absent keys leave their value null, so onComplete can receive a null tn or
                    // ul but never a null or empty uid or token. Example:
                    // {"user_id":"5","token":"a"} gives onComplete("a", "5", null, null).
                    if (oAuthJson.has("user_id")) {
                        uid = oAuthJson.getString("user_id");
                    }
                    if (oAuthJson.has("tel_no")) {
                        tn = oAuthJson.getString("tel_no");
                    }
                    if (oAuthJson.has("token")) {
                        ut = oAuthJson.getString("token");
                    }
                    if (oAuthJson.has("ul")) {
                        ul = oAuthJson.getString("ul");
                    }
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ut)) {
                        mListener.onComplete(ut, uid, tn, ul);
                    } else {
                        // A reply missing user_id or token is reported with a bare Exception that
                        // carries no message.
                        mListener.onError(new Exception());
                    }
                } catch (JSONException e) {
                    LogUtil.i(TAG, e.toString());
                    mListener.onError(e);
                }
            } else {
                LogUtil.i(TAG, "result is empty");
                mListener.onError(new Exception());
            }
        }
    }
}
