/*
 * Refreshes a GVC bundle through the core account singleton in the background and reports it to a
 * listener once execution ends. The background step stores the bundle in a field and returns
 * nothing, and the post-execute step reads that field: null means error, anything else is passed
 * on as success.
 */
package com.obtatec.account.sdk.itf.task.gvc;

import android.content.Context;
import android.os.Bundle;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.RefreshGvcListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;

public class RefreshGvcTask extends GioneeAccountBaseTask {
	private static final String TAG = "GetGioneeTokenTask";
	private RefreshGvcListener mListener;
	Bundle gvcResult;

	public RefreshGvcTask(RefreshGvcListener listener, Context context) {
		super(context);
		this.mListener = listener;
	}

	@Override
	public boolean needBind() {
		return false;
	}

	@Override
	protected String doInBackground(String... arg0) {

		try {
			gvcResult = GioneeCoreAccount.getInstance().RefreshGvc();
		} catch (Exception e) {

		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (gvcResult == null) {
			mListener.onError(null);
		} else {
			mListener.onSucess(gvcResult);
		}
	}

}
