/*
 * Reports a JSON token reply to a BaiduPCSListener on the main thread. A status field gives
 * onUnlogin for "unlogin" and onError otherwise. Without a status field, the access token, expiry,
 * refresh token and scope are read, and only the access token is required. A null or empty result
 * and malformed JSON both end in onError. execute must receive two strings, because doInBackground
 * reads params[0] and params[1].
 */
package com.obtatec.gsp.service.account.sdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obtatec.gsp.service.account.sdk.listener.BaiduPCSListener;
import com.obtatec.gsp.util.GnLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBaiduPCSAccessTokenTask extends AsyncTask<String, String, String> {

	private static final String TAG = "GetBaiduPCSAccessTokenTask";

	private BaiduPCSListener mListener;
	
	public GetBaiduPCSAccessTokenTask(BaiduPCSListener listener, Context context) {
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		String expireIn = params[0];
		String refreshToken = params[1];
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
					if ("unlogin".equals(json.getString("status"))) {
						mListener.onUnlogin();
					} else {
						mListener.onError(new Exception());
					}
				} else {
					String accessToken = null;
					if (json.has("access_token")) {
						accessToken = json.getString("access_token");
					}

					// The expiry is passed on as a string and is not converted to a number.
					String expiresIn = null;
					if (json.has("expires_in")) {
						expiresIn = json.getString("expires_in");
					}

					String refreshToken = null;
					if (json.has("refresh_token")) {
						refreshToken = json.getString("refresh_token");
					}

					String scope = null;
					if (json.has("scope")) {
						scope = json.getString("scope");
					}

					// Refresh token, expiry and scope may reach onComplete as null; for example,
					// {"access_token":"a"} gives onComplete("a", null, null, null).
					if (TextUtils.isEmpty(accessToken)) {
						mListener.onError(new Exception());
					} else {
						mListener.onComplete(accessToken, refreshToken,
								expiresIn, scope);
					}
				}
			} catch (JSONException e) {
				GnLogUtil.i(TAG, e.toString());
				mListener.onError(e);
			}
		} else {
			GnLogUtil.i(TAG, "result is empty");
			mListener.onError(new Exception());
		}
	}
}
