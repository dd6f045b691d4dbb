/*
 * Turns a JSON token reply into one SinaWeiboListener callback on the main thread. A status field
 * selects onUnlogin, onUnbind or onUnrefresh by exact, case-sensitive match, and any other status
 * leads to onError. Without a status field, access_token and uid must both be non-empty for
 * onComplete. Malformed JSON or a null or empty result also ends in onError.
 */
package com.obtatec.gsp.service.account.sdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obtatec.gsp.service.account.sdk.listener.SinaWeiboListener;
import com.obtatec.gsp.util.GnLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSinaWeiboAccessTokenTask extends AsyncTask<String, String, String> {

	private static final String TAG = "GetSinaWeiboAccessTokenTask";

	private SinaWeiboListener mListener;

	public GetSinaWeiboAccessTokenTask(SinaWeiboListener listener, Context context) {
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = null;
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		GnLogUtil.i(TAG, "onPostExecute");

		if (!TextUtils.isEmpty(result)) {
			JSONObject json;
			try {
				json = new JSONObject(result);
				if (json.has("status")) {
					String resultStr = json.getString("status");
					// The status is logged before matching, so an unexpected value shows in the
					// log before it becomes an error.
					GnLogUtil.i(TAG, "status=" + resultStr);

					if ("unlogin".equals(resultStr)) {
						mListener.onUnlogin();
					} else if ("unBind".equals(resultStr)) {
						mListener.onUnbind();
					} else if ("unRefresh".equals(resultStr)) {
						mListener.onUnrefresh();
					} else {
						mListener.onError(new Exception());
					}
				} else {
					String accessToken = null;
					if (json.has("access_token")) {
						accessToken = json.getString("access_token");
					}

					String uid = null;
					if (json.has("uid")) {
						uid = json.getString("uid");
					}

					// For example, {"access_token":"a"} with no uid goes to onError, while adding
					// "uid":"5" gives onComplete("a", "5").
					if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(uid)) {
						GnLogUtil.i(TAG, "accessToken is empty or uid is empty");
						mListener.onError(new Exception());
					} else {
						mListener.onComplete(accessToken, uid);
					}
				}
			} catch (JSONException e) {
				GnLogUtil.i(TAG, e.toString());
				mListener.onError(e);
			}
		} else {
			// A null or empty result goes straight to onError, and nothing is logged for it.
			mListener.onError(new Exception());
		}
	}
}
