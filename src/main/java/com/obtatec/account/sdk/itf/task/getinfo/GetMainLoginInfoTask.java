/*
 * Gets the account status and current portrait from the core account singleton, with binding
 * turned off. It reports them through GetLoginInfoTask.handleAccountStatus, so the callbacks match
 * the bound variant. Exceptions from either call are printed; a failed status call passes null,
 * which ends in onError.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.graphics.Bitmap;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetMainLoginInfoTask extends GioneeAccountBaseTask {

    private static final String TAG = "GetAccountInfoTask";

    private GetLoginInfoListener mlistener;
    Bitmap mPortrait;

    public GetMainLoginInfoTask(GetLoginInfoListener listener, Context context) {
        super(context);
        mlistener = listener;
    }

    /**
     * false makes the base task skip binding, because both values come from the singleton.
     */
    @Override
    protected boolean needBind() {
    		return false;
    }
    
    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try {
            result = GioneeCoreAccount.getInstance().getAccountStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The portrait is fetched even if the status call failed; a failure leaves it null.
        try {
            mPortrait = GioneeCoreAccount.getInstance().getCurrentPortrait();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        handleAccountStatus(result, mlistener, mPortrait);
    }

    /**
     * Logs the result under this class's TAG, then leaves parsing and the choice of callback to
     * GetLoginInfoTask.
     */
    public static void handleAccountStatus(String result, GetLoginInfoListener listener,
            Bitmap portrait) {
        LogUtil.i(TAG, "onPostExecute," + "result=" + result);
        GetLoginInfoTask.handleAccountStatus(result, listener, portrait);
    }

}
