/*
 * Fetches the current user's portrait bitmap and hands it to a listener, or sends the error code
 * -1 when no bitmap was obtained. Subclasses can override getPortrait to change where the bitmap
 * comes from, and needBind to skip the wait for the bound interface. When binding is used, the
 * fetch runs under the shared lock only once the interface is set.
 */
package com.obtatec.account.sdk.itf.task.potrait;

import android.content.Context;
import android.graphics.Bitmap;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class BaseGetCurrentPortraitTask extends GioneeAccountBaseTask {
	private static final String TAG = "GetCurrentPortraitTask";
	private AmiAccResultListener mListener;
	private Bitmap mPhoto;

	public BaseGetCurrentPortraitTask(AmiAccResultListener listener, Context context) {
		super(context);
		this.mListener = listener;
	}

	@Override
	protected String doInBackground(String... arg0) {
		LogUtil.i(TAG, "doInBackground");
		if (!needBind()) {
			try {
				mPhoto = getPortrait();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		} else if (mIsBindSuccess) {
			synchronized (mLock) {
				if (mGNAccountInterface == null) {
					try {
						mLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				try {
					mPhoto = getPortrait();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
				mLock.notify();
			}
		}
		return "";
	}

	protected Bitmap getPortrait() throws Exception {
		return mGNAccountInterface.getCurrentPortrait2();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mPhoto == null) {
			mListener.onError(-1);
		} else {
			mListener.onComplete(mPhoto);
		}
	}

}
