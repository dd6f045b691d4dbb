/*
 * Makes one getInfo call on the bound account interface off the main thread, then turns the JSON
 * reply into one listener callback on the main thread. A reply with a status field gives onUnlogin
 * for "unlogin" and onError for any other status. Without a status field, the id and token fields
 * must both be present for onComplete. A RemoteException, an empty reply or malformed JSON all end
 * in onError.
 */
package com.obtatec.gsp.service.account.sdk.task;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;

import com.obtatec.account.aidl.GSPAccountInterface;
import com.obtatec.gsp.service.account.sdk.listener.AmigoTokenListener;
import com.obtatec.gsp.util.GnLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAmigoTokenTask extends AsyncTask<String, String, String> {

	private GSPAccountInterface mGSPAccountInterface;
	private static final String TAG = "GetAmigoTokenTask";
	private AmigoTokenListener mListener;

	public GetAmigoTokenTask(final AmigoTokenListener listener,
			GSPAccountInterface gspInterface) {
		mListener = listener;
		mGSPAccountInterface = gspInterface;
	}

	@Override
	protected String doInBackground(String... params) {
		GnLogUtil.i(TAG, "doInBackground");
		String result = null;
		try {
			// params[0] is the string passed to execute; a RemoteException drops the interface
			// reference and leaves result null, which onPostExecute reports as an error.
			result = mGSPAccountInterface.getInfo(params[0]);
		} catch (RemoteException e) {
			e.printStackTrace();
			mGSPAccountInterface = null;
		}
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
					// tn is taken from "u" and then overwritten by "user_id" when both are
					// present; for {"u":"7","user_id":"9","token":"k"}, tn is "9".
					String tn = null;
					if (json.has("u")) {
						tn = json.getString("u");
					}
					if (json.has("user_id")) {
						tn = json.getString("user_id");
					}

					// username comes from the "tn" key and userName from "ul", and either may stay
					// null without causing an error.
					String username = null;
					if (json.has("tn")) {
						username = json.getString("tn");
					}

					String token = null;
					if (json.has("token")) {
						token = json.getString("token");
					}

					String userName = null;
					if (json.has("ul")) {
						userName = json.getString("ul");
					}

					// Only tn and token are required; a reply of {"token":"k"} alone leads to
					// onError.
					if (TextUtils.isEmpty(tn) || TextUtils.isEmpty(token)) {
						mListener.onError(new Exception());
					} else {
						mListener.onComplete(token, tn, username, userName);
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
