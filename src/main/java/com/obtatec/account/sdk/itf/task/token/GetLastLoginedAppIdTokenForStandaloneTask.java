/*
 * Fetches a token string for standalone use from the base class's interface field while holding
 * the shared lock. Before the call it builds an account app id and a token app id, the latter with
 * an optional ";channel" suffix, from the params. The resulting string, or null on failure, goes
 * to the base class's login-info handler with the listener.
 */
package com.obtatec.account.sdk.itf.task.token;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetLastLoginedAppIdTokenForStandaloneTask extends GioneeAccountBaseTask {

    protected LoginResultListener mListener;

    public GetLastLoginedAppIdTokenForStandaloneTask(LoginResultListener listener, Context context) {
        super(context);
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i("doInBackground");
        // If the interface is unset, the thread waits on the lock once. If it is still null after
        // waking, the call below throws, the exception is printed, and null is returned.
        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // params: account appid, token appid and an optional channel id appended as ";channel"
            String accountAppId = "";
            String tokenAppid_channelId = "";
            if (params.length == 3) {
                accountAppId = params[0];
                // With three params the channel is appended only when it is non-empty and channel
                // support reports true for the context. For example, {"a1", "t1", "c9"} gives
                // "t1;c9", and an empty channel gives just "t1".
                tokenAppid_channelId = params[1]
                        + (!TextUtils.isEmpty(params[2])
                        && GioneeAccount.isAmigoAccountChannelSupport(mContext) ?
                        ";" + params[2] : "");
            } else if (params.length == 2) {
                accountAppId = params[0];
                tokenAppid_channelId = params[1];
            }
            // An empty account app id falls back to params[1]. For example, {"", "t1"} sends "t1"
            // as both the account id and the token id.
            if (TextUtils.isEmpty(accountAppId))
                accountAppId = params[1];
            String gioneeAccessToken = null;
            try {
                LogUtil.i("GetLastLoginedAppIdTokenTask-->"
                        + "accountAppId" + accountAppId + ";tokenAppid_channelId=" + tokenAppid_channelId);
                gioneeAccessToken = mGNAccountInterface
                        .getTokenInfoForStandalone(accountAppId, tokenAppid_channelId);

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
