/*
 * Writes the profile values held in the Md object to the core account singleton for an app id
 * (params[0]) and a user id (params[1]). The boolean outcome is turned into a string and parsed
 * back, so the listener gets either onComplete or onError.
 */
package com.evbeto.account.sdk.itf.task.profile;

import android.content.Context;

import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.SetUserProfileListener;
import com.evbeto.account.sdk.itf.task.SSUIAccountBaseTask;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.vo.Md;

public class LocalSetUserProfileTask extends SSUIAccountBaseTask {
    private static final String TAG = "GetSSUITokenTask";

    private SetUserProfileListener mListener;

    private Md mMd;

    public LocalSetUserProfileTask(SetUserProfileListener listener, Context context, Md mMd) {
        super(context);
        mListener = listener;
        this.mMd = mMd;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        boolean sucess = false;
        try {
            String appid = params[0];
            String uid = params[1];
            sucess = GioneeCoreAccount.getInstance().SetUserProperties(appid, uid, mMd);

        } catch (Exception e) {
            LogUtil.e(e);
        }
        // Concatenation yields "true" or "false". Any exception leaves sucess false, so every
        // failure reaches the listener as onError.
        return sucess + "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        // parseBoolean is true only for "true" in any letter case, so a null result also maps to
        // onError. Both callbacks receive null.
        boolean success = Boolean.parseBoolean(result);
        if (success) {
            mListener.onComplete(null);
        } else {
            mListener.onError(null);
        }
    }
}
