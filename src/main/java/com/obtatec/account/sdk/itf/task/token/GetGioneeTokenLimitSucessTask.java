/*
 * Fetches account info for execute's first argument from the bound account service and reports it
 * to a LoginStatusListener through onLogin as JSON text. doInBackground waits on mLock for the
 * service interface and returns the service's string, or null on any exception. onPostExecute
 * passes the reply on unchanged when it holds both user_id and token. Otherwise it falls back to
 * onLoginWithStoredUser, which builds user_id and tel_no JSON from the SDK's stored account on a
 * worker thread. A reply that fails to parse as JSON is only logged.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGioneeTokenLimitSucessTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetGioneeTokenLimitSucessTask";

    private LoginStatusListener mListener;

    public GetGioneeTokenLimitSucessTask(LoginStatusListener listener, Context context) {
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
        // An empty or null result is logged and then reported with the stored user, as a reply
        // without a token is.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject oAuthJson = new JSONObject(result);
                String uid = null;
                String tn = null;
                String ut = null;
                String ul = null;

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
                // Only user_id and token decide which path is taken; tel_no and ul are read but
                // not passed on separately, and the listener gets the whole reply with any other
                // keys. Example: {"user_id":"7","token":"t"} goes to onLogin as it is, while
                // {"user_id":"7"} goes to the stored-user fallback.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ut)) {
                    mListener.onLogin(oAuthJson.toString());
                } else {
                    onLoginWithStoredUser();
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON ends here: it is logged, and the listener is not
                // called on this path.
                LogUtil.i(TAG, e.toString());
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            onLoginWithStoredUser();
        }
    }

    /**
     * The fallback builds JSON from the SDK's stored username and user id, so the result carries
     * no token. Those accessors refuse the main thread, so they run on a worker thread and the
     * listener is called back on the main looper.
     */
    private void onLoginWithStoredUser() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String tn2 = GioneeAccount.getInstance(GioneeAccount.mContext).getUsername();
                    String uid2 = GioneeAccount.getInstance(GioneeAccount.mContext).getUserId();
                    final JSONObject result_json = new JSONObject();
                    result_json.put("user_id", uid2);
                    result_json.put("tel_no", tn2);
                    // Posting to mContext's main looper makes onLogin run on the main thread, even
                    // though the stored user was read on the worker thread.
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onLogin(result_json.toString());
                        }
                    });
                } catch (JSONException e) {
                    LogUtil.i(TAG, e.toString());
                }
            }
        }).start();
    }
}
