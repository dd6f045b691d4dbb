/*
 * Sends every value from the Md object, plus the app id and user id from params, to the interface
 * field of the base class while holding the shared lock. The boolean outcome travels to
 * onPostExecute as "true" or "false". There it is turned into an onComplete or onError call on the
 * listener, both with a null argument.
 */
package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Md;

public class SetUserProfileTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetGioneeTokenTask";

    private SetUserProfileListener mListener;

    private Md mMd;

    public SetUserProfileTask(SetUserProfileListener listener, Context context, Md mMd) {
        super(context);
        mListener = listener;
        this.mMd = mMd;
    }

    @Override
    protected String doInBackground(String... params) {
        LogUtil.i(TAG, "doInBackground");

        synchronized (mLock) {
            // Waits on the lock once if the interface is unset. If it is still null after waking,
            // the call below throws inside the try, the exception is logged, and the result stays
            // "false".
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            boolean sucess = false;
            try {
                // A null getGnd value is passed as -1, because the mixed ternary unboxes it and
                // unboxing null would throw.
                sucess = mGNAccountInterface.setProfileInfo(params[0],
                        // appId
                        params[1],
                        // uid
                        mMd.getFim(), //fim
                        mMd.getFam(), //fam
                        mMd.getRem(), //rem
                        mMd.getNim(), //nim
                        mMd.getGnd() == null ? -1 : mMd.getGnd(), //gnd
                        mMd.getBid(), //bid
                        mMd.getCsl(), //csl
                        mMd.getPhm(), //phm
                        mMd.getQq(), //qq
                        mMd.getAdr(), //adr
                        mMd.getLoc(), //loc
                        mMd.getJob(), //job
                        mMd.getEdu()); //edu

            } catch (Exception e) {
                LogUtil.e(e);
            } catch (Error e) {
                LogUtil.e(e);
            }
            // The notify runs after both success and failure, waking one other thread waiting on
            // the lock. parseBoolean later treats null or any text other than "true" as failure.
            mLock.notify();
            return sucess + "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute,result=" + result);
        boolean success = Boolean.parseBoolean(result);
        if (success) {
            mListener.onComplete(null);
        } else {
            mListener.onError(null);
        }
    }
}
