/*
 * Logs an account in through the bound account interface and, on success, returns basic profile
 * fields as JSON to a listener. The background step waits for the interface under the shared lock
 * and picks a login call by argument count. On success it fetches a BI info map keyed by the third
 * argument. The post-execute step turns that map into JSON, or reports the result code on failure.
 */
package com.obtatec.account.sdk.itf.task.loginaccount;

import android.content.Context;
import android.os.RemoteException;

import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class CallLoginPtTask extends GioneeAccountBaseTask {
	private static final String TAG = "CallLoginPtTask";
	private ResultListener mListener;
	private Context mContext;
	private HashMap<String, String> mMap;
	private boolean loginSuceess;
	private int mResultCode = 0;

	public CallLoginPtTask(ResultListener listener, Context context) {
		super(context);
		this.mListener = listener;
		this.mContext = context;
	}

	@Override
	protected String doInBackground(String... arg0) {
		LogUtil.i(TAG, "doInBackground");
		synchronized (mLock) {
			if (mGNAccountInterface == null) {
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			try {
				// With six arguments the longer login is tried first, and only a returned code of
				// 1 counts as success. If that call throws, the three-argument login is used
				// instead and mResultCode keeps its starting value of 0.
				if (arg0.length == 6) {
					try {
						mResultCode = mGNAccountInterface.loginAccountPt(arg0[0],
								arg0[1], arg0[2], arg0[3], arg0[4], arg0[5]);
						if (1 == mResultCode) {
							loginSuceess = true;
						}
					} catch (Exception e) {
						loginSuceess = mGNAccountInterface.callAccountLoginPt(arg0[0],
								arg0[1], arg0[2]);
					}

				} else {
					loginSuceess = mGNAccountInterface.callAccountLoginPt(arg0[0],
							arg0[1], arg0[2]);
				}
				if (loginSuceess) {
					mMap = (HashMap<String, String>) mGNAccountInterface.getBIInfo(arg0[2]);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			mLock.notify();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + loginSuceess);
		String resultJSON=null;
		if (loginSuceess) {
			try {
				BiInfo bi = getBiInfo(mMap);
				JSONObject json = new JSONObject();
				json.put("user_id", bi.getUid());
				json.put("player_na", bi.getPlayerNickName());
				json.put("pid", bi.getPlayerId());
				json.put("tel_no", bi.getTn());
				resultJSON =json.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If building the JSON throws, success is still reported, with a null string.
			mListener.onSuccess(resultJSON);
		} else {
			mListener.onFail(mResultCode);
		}
	}

}
