/*
 * Writes user properties held in an Md object through the core account singleton, using a token
 * and a second argument, and reports success or failure to a listener. The boolean outcome crosses
 * from the background step to the post-execute step as the text "true" or "false".
 */
package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Md;

public class LocalSetUserProfileTask extends GioneeAccountBaseTask {
	private static final String TAG = "GetGioneeTokenTask";
	private SetUserProfileListener mListener;
	private Md mMd;

	public LocalSetUserProfileTask(SetUserProfileListener listener,
			Context context, Md md) {
		super(context);
		this.mListener = listener;
		this.mMd = md;
	}

	@Override
	protected String doInBackground(String... arg0) {
		LogUtil.i(TAG, "doInBackground");
		boolean result = false;
		// Missing arguments or a thrown exception leave result false, so the listener gets
		// onError.
		try {
			String GNToken = arg0[0];
			String ourGame = arg0[1];
			result = GioneeCoreAccount.getInstance().SetUserProperties(GNToken,
					ourGame, mMd);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return result + "";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + result);
		if (Boolean.parseBoolean(result)) {
			mListener.onComplete(null);
		} else {
			mListener.onError(null);
		}
	}

}
