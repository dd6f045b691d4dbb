/*
 * Fetches a user profile string from the core account singleton using a token and a second
 * argument. It then hands the string, with the listener, to the base class's shared profile
 * handler.
 */
package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class LocalGetUserProfileTask extends GioneeAccountBaseTask {
	private static final String TAG = "GetGioneeTokenTask";
	private GetUserProfileListener mListener;

	public LocalGetUserProfileTask(GetUserProfileListener listener,
			Context context) {
		super(context);
		this.mListener = listener;
	}

	// Skips the base class's pre-execute work.
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... arg0) {
		LogUtil.i(TAG, "doInBackground");
		// Expects two arguments: the token first, then the value passed as the second
		// GetUserProfile parameter.
		String GNToken = arg0[0];
		String ourGame = arg0[1];
		String result = GioneeCoreAccount.getInstance().GetUserProfile(
				GNToken, ourGame);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtil.i(TAG, "onPostExecute,result=" + result);
		// The base post-execute is not called here; only the shared profile handler runs.
		onGetUserProfilePostExecute(result, mListener);
	}

}
