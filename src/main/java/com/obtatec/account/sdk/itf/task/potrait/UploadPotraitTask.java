/*
 * Uploads a bitmap as the user's portrait through the bound account interface and turns the JSON
 * reply into a listener callback. The background step waits under the shared lock for the
 * interface, then sends request code 2002 with an empty string and the bitmap. It keeps the reply
 * in mResult for the post-execute step.
 */
package com.obtatec.account.sdk.itf.task.potrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONObject;

public class UploadPotraitTask extends GioneeAccountBaseTask {
	private static final String TAG = "VerifyTask";
	private AmiAccResultListener mListener;
	private static final int UPLOAD_POTRAIT = 2002;
	private Bitmap mBitmap;
	private String mResult = "";

	public UploadPotraitTask(Context context, AmiAccResultListener listener,
			Bitmap bitmap) {
		super(context);
		this.mListener = listener;
		this.mContext = context;
		this.mBitmap = bitmap;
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
				mResult = mGNAccountInterface.request(UPLOAD_POTRAIT, "",
						mBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mLock.notify();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + result);
		// An empty reply is an error with no code. This includes a request that threw, because
		// mResult then keeps its starting value "".
		if (TextUtils.isEmpty(mResult)) {
			mListener.onError(null);
			return;
		}
		try {
			JSONObject json = new JSONObject(mResult);
			int status = 0;
			int r = 0;
			if (json.has("status")) {
				status = json.getInt("status");
			}
			if (json.has("r")) {
				r = json.getInt("r");
			}
			// Only status 1 is success; otherwise r is the error code, or 0 when r is absent. For
			// example {"status":0,"r":5} gives onError(5).
			if (status == 1) {
				mListener.onComplete(null);
			} else {
				mListener.onError(r);
			}
		} catch (Exception e) {
			mListener.onError(null);
		}

	}
}
