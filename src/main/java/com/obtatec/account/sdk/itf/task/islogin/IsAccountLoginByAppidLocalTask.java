/*
 * Checks, through the local core account singleton and not a bound service, whether an account is
 * logged in for an app id, and reports login or logout to a listener.
 */
package com.obtatec.account.sdk.itf.task.islogin;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class IsAccountLoginByAppidLocalTask extends GioneeAccountBaseTask {
	private static final String TAG = "IsAccountLoginByAppidLocalTask";
	private IsLoginedListener mListener;

	public IsAccountLoginByAppidLocalTask(IsLoginedListener listener,
			Context context) {
		super(context);
		this.mListener = listener;
	}

	@Override
	protected boolean needBind() {
		return false;
	}

	@Override
	protected String doInBackground(String... arg0) {
		LogUtil.i(TAG, "doInBackground");
		// Expects at least one execute argument, the app id, in first place.
		String appid = arg0[0];
		// The boolean crosses to the post-execute step as the text "true" or "false" and is parsed
		// back there, so any other text counts as logged out.
		return GioneeCoreAccount.getInstance().isAccountLoginByAppid(appid)
				+ "";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + result);
		if (Boolean.parseBoolean(result)) {
			mListener.onLogin();
		} else {
			mListener.onUnLogin();
		}
	}

}
