/*
 * Fetches the last-login token for an app through the base class's interface field while holding
 * the shared lock. It chooses a one-id or a two-id interface call depending on whether the
 * resolved package and pay app ids differ. The token string, or null on failure, goes to the base
 * class's login-info handler with the listener.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetLastLoginedAppIdTokenTask extends GioneeAccountBaseTask {

    protected LoginResultListener mListener;

    public GetLastLoginedAppIdTokenTask(LoginResultListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i("doInBackground");
        synchronized (mLock) {
            // Waits on the lock once if the interface is unset. If it is still null afterwards,
            // the call throws, the exception is printed, and null is returned.
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            String packageAppid = "";
            String payAppid = "";
            // Two params give the package and pay app ids, and an empty package id is replaced by
            // the pay id. Any other count uses params[0] for both ids.
            if (params.length == 2) {
                packageAppid = params[0];
                payAppid = params[1];
                if (TextUtils.isEmpty(packageAppid)) {
                    packageAppid = payAppid;
                }
            } else {
                packageAppid = params[0];
                payAppid = params[0];
            }
            String gioneeAccessToken = null;
            try {
                // Equal ids take the one-argument call. For example, {"", "p1"} resolves to "p1"
                // and "p1", while {"a", "b"} uses the two-argument call.
                if (packageAppid.equals(payAppid)) {
                    LogUtil.i("GetLastLoginedAppIdTokenTask-->paramslength" + params.length
                            + ";payAppId=" + payAppid);
                    gioneeAccessToken = mGNAccountInterface
                            .getLastAppidTokenInfo(payAppid);
                } else {
                    LogUtil.i("GetLastLoginedAppIdTokenTask-->packageAppid" + packageAppid
                            + ";payAppId=" + payAppid);
                    gioneeAccessToken = mGNAccountInterface.getLastAppidToken(packageAppid,
                            payAppid);
                }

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
        LogUtil.i("onPostExecute");
        onGetLoginInfoStringPostExecute(result, mListener);
    }

}
