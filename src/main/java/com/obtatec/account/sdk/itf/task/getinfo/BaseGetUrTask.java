/*
 * Fetches a JSON "ur" reply through a subclass hook in the background step and turns it into a
 * LoginInfo for an AmiAccResultListener. doInBackground stores the raw reply in mAccountInfo. When
 * needBind() is true, it first takes mLock and waits on it if the interface field is still null,
 * then calls requestUrInfo. onPostExecute parses the stored string. A reply carrying "ur" leads to
 * onComplete; an empty reply, one without "ur", or one that fails to parse leads to onError(null).
 * Subclasses supply requestUrInfo and may override needBind.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.UrConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseGetUrTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetBiInfoTask";
    /**
     * Raw JSON reply written in the background step and read in onPostExecute; it stays null if
     * requestUrInfo throws.
     */
    private String mAccountInfo;
    private AmiAccResultListener mListener;
    Context mContext;

    /**
     * Request code visible to subclasses; this class does not use it itself.
     */
    protected static final int GET_UR = 2001;

    public BaseGetUrTask(AmiAccResultListener listener, Context context) {
        super(context);
        mListener = listener;
        mContext = context;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        // Without binding, the hook runs directly and no lock is taken.
        if (!needBind()) {
            try {
                mAccountInfo = requestUrInfo();
            } catch (Exception e) {
                LogUtil.e(e);
            } catch (Error e) {
                LogUtil.e(e);
            }
        } else {
            // Holding mLock serialises the request with other tasks that share the lock. The wait
            // is only entered when the interface field is null, and the notify after the request
            // wakes one other waiting thread.
            synchronized (mLock) {
                if (mGNAccountInterface == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    mAccountInfo = requestUrInfo();
                } catch (Exception e) {
                    LogUtil.e(e);
                } catch (Error e) {
                    LogUtil.e(e);
                }
                mLock.notify();
            }
        }
        // The return value carries nothing; the result travels in mAccountInfo.
        return "";
    }

    /**
     * Returns the JSON reply or throws; any Exception or Error is logged and leaves mAccountInfo
     * null.
     */
    protected abstract String requestUrInfo() throws Exception;

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (TextUtils.isEmpty(mAccountInfo)) {
            mListener.onError(null);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(mAccountInfo);
                if (jsonObject.has("ur")) {
                    LoginInfo loginInfo = new LoginInfo();
                    // ur starts at 10 and gv at 0; both are set on loginInfo only after the gur
                    // list has been built.
                    int ur = 10;
                    if (jsonObject.has("ur")) {
                        ur = jsonObject.getInt("ur");
                    }
                    int gv = 0;
                    if (jsonObject.has("gv")) {
                        gv = jsonObject.getInt("gv");
                    }
                    // Each gur element becomes one UrConfig, appended in order. For example,
                    // [{"beginscore":0,"endscore":99,"userrank":1}] adds one config with begin 0,
                    // end 99, rank 1 and no alis. A key that is missing leaves that config field
                    // at its default. An element that is not an object throws ClassCastException,
                    // which reaches the catch and ends in onError.
                    if (jsonObject.has("gur")) {
                        JSONArray urJSONArray = jsonObject.getJSONArray("gur");
                        for (int i = 0; i < urJSONArray.length(); i++) {
                            UrConfig urConfig = new UrConfig();
                            JSONObject configIemjsonObject = (JSONObject) urJSONArray.get(i);
                            if (configIemjsonObject.has("beginscore")) {
                                urConfig.setBeginScore(configIemjsonObject.getInt("beginscore"));
                            }
                            if (configIemjsonObject.has("endscore")) {
                                urConfig.setEndScore(configIemjsonObject.getInt("endscore"));
                            }
                            if (configIemjsonObject.has("alis")) {
                                urConfig.setAlis(configIemjsonObject.getString("alis"));
                            }
                            if (configIemjsonObject.has("userrank")) {
                                urConfig.setUserrank(configIemjsonObject.getInt("userrank"));
                            }
                            loginInfo.getUrConfigs().add(urConfig);
                        }
                    }

                    loginInfo.setGv(gv);
                    loginInfo.setUr(ur);

                    mListener.onComplete(loginInfo);
                    // Returning here skips the shared onError below, which is reached when "ur" is
                    // missing or parsing threw.
                    return;
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
            mListener.onError(null);
        }
    }
}
