/*
 * Requests the user score through the bound account interface's generic request call and reports
 * it to an AmiAccResultListener as a LoginInfo. doInBackground takes mLock and waits once if the
 * interface field is null. It sends request code GET_SCORE with an empty string and a null third
 * argument, notifies, and returns the raw reply. onPostExecute calls onComplete when the reply has
 * "score" and onError(null) otherwise.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

import org.json.JSONObject;

public class GetScoreTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetBiInfoTask";

    private AmiAccResultListener mListener;

    Context mContext;

    /**
     * Code passed to request(); it differs from GET_UR (2001) in BaseGetUrTask.
     */
    private static final int GET_SCORE = 2003;

    public GetScoreTask(AmiAccResultListener listener, Context context) {
        super(context);
        mListener = listener;
        mContext = context;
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

            String result = null;
            try {
                // Any Exception or Error is logged and leaves result null, which is reported as
                // onError.
                result = mGNAccountInterface.request(GET_SCORE, "", null);
            } catch (Exception e) {
               LogUtil.e(e);
            } catch (Error e) {
                LogUtil.e(e);
            }
            // The notify happens before the return, so a waiting thread can proceed as soon as the
            // synchronized block exits.
            mLock.notify();
            return result;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (TextUtils.isEmpty(result)) {
            mListener.onError(null);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("score")) {
                    LoginInfo loginInfo = new LoginInfo();
                    // Only score is set on the new LoginInfo. For example, {"score":120} gives
                    // onComplete with score 120, while {"score":"abc"} makes getInt throw
                    // JSONException and falls through to onError.
                    int score = 0;
                    if (jsonObject.has("score")) {
                        score = jsonObject.getInt("score");
                    }
                    loginInfo.setScore(score);
                    mListener.onComplete(loginInfo);
                    return;
                }

            } catch (Exception e) {
                LogUtil.e(e);

            }
            // Reached when "score" is missing or parsing failed.
            mListener.onError(null);
        }
    }
};
