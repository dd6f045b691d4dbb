/*
 * Reads a user profile string for an app id and user id through the core account singleton in the
 * background. It then hands that string and the stored listener to the base class's shared profile
 * post-execute handler.
 */
package com.evbeto.account.sdk.itf.task.profile;

import android.content.Context;

import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.GetUserProfileListener;
import com.evbeto.account.sdk.itf.task.SSUIAccountBaseTask;
import com.evbeto.account.sdk.itf.utils.LogUtil;

public class LocalGetUserProfileTask extends SSUIAccountBaseTask {
    private static final String TAG = "GetSSUITokenTask";

    private GetUserProfileListener mListener;

    public LocalGetUserProfileTask(GetUserProfileListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    /**
     * The body is empty and there is no super call, so whatever the base class does before
     * execution is not run for this task.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");
        String appid = params[0];
        String uid = params[1];
        return GioneeCoreAccount.getInstance().GetUserProfile(appid, uid);
    }

    @Override
    protected void onPostExecute(String result) {
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        onGetUserProfilePostExecute(result, mListener);
    }
}
