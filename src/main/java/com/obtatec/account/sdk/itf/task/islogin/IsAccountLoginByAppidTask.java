/*
 * Asks the bound account interface whether an app id is logged in and reports login, logout or
 * error to a listener. The background step waits on the shared lock until the base class supplies
 * the interface, then queries it. Any exception or error thrown by the query sets a flag, and the
 * post-execute step checks that flag before it looks at the boolean result.
 */
package com.obtatec.account.sdk.itf.task.islogin;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class IsAccountLoginByAppidTask extends GioneeAccountBaseTask {
	private static final String TAG = "IsAccountLoginByAppidTask";
	private IsLoginedListener mListener;
	private String mAppid;
	private boolean mHasError;

	public IsAccountLoginByAppidTask(IsLoginedListener listener, Context context) {
		super(context);
		this.mListener = listener;
	}

	@Override
	protected String doInBackground(String... arg0) {
		LogUtil.i(TAG, "doInBackground");
		// Without a successful bind the answer is "false", so the listener is told logout, not
		// error.
		if (!mIsBindSuccess) {
			return "false";
		}
		mAppid = arg0[0];
		boolean isAccountLoginByAppid = false;
		synchronized (mLock) {
			if (mGNAccountInterface == null) {
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			try {
				 isAccountLoginByAppid = mGNAccountInterface
						.isAccountLoginByAppid(arg0[0]);
			} catch (Exception e) {
				mHasError = true;
				LogUtil.e(e);
			} catch (Error e) {
				mHasError = true;
				LogUtil.e(e);
			}
			mLock.notify();
		}
		return isAccountLoginByAppid + "";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + mAppid + "_" + getPackageName()+ "_" +result);
		if(mHasError){
			mListener.onError(91019);
		}else if (Boolean.parseBoolean(result)) {
			mListener.onLogin();
		} else {
			mListener.onUnLogin();
		}
	}

}
