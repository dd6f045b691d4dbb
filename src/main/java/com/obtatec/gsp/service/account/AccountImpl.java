/*
 * Holds one process-wide instance that opens the login screen and keeps the account service's
 * remote interface in a public static field. loginAccount ignores calls that arrive within two
 * seconds of the last accepted one, and otherwise starts AssistActivity with the notice flag and
 * the request code. Binding fills sGSPAccountInterface through mServiceConnection. Unbinding or a
 * disconnect sets it back to null, so every reader must check it for null before use.
 */
package com.obtatec.gsp.service.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obtatec.account.aidl.GSPAccountInterface;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.service.activity.AssistActivity;
import com.obtatec.gsp.util.GnLogUtil;

public class AccountImpl implements IAccount {

	public static final String A_APP_ID = "a";
	public static final String REQUEST_CODE = "requestCode";
	public static final int AUTO_LOGIN = 1;
	public static final String SHOW_NOTICE = "showNotice";
	public static final String SHOW_LOGINING_LAYOUT = "showLoginingLayout";
	public static final String FOR_PAY_PLAYER_ID = "playerId";
	public static final String FOR_PAY_APP_ID = "app_id";
	public static final String MODE = "mode";
	public static final String PID = "pid";
	public static final String COME_FROM_PACKAGE_NAME = "packageName";

	public static final int SHIELD_VISITOR = 6;

	/**
	 * Set when the service connects and cleared on unbind or disconnect; every caller shares it
	 * through this static field.
	 */
	public static GSPAccountInterface sGSPAccountInterface = null;
	private static AccountImpl sInstance = null;

	/**
	 * Monitor that onServiceConnected holds while it publishes the interface and then notifies on,
	 * so a thread waiting on it wakes only once the field is set.
	 */
	private final Object mLock = new Object();

	/**
	 * Time in milliseconds of the last accepted login request; the starting zero lets the first
	 * call through.
	 */
	private long mClickTime = 0L;

	public class IntentGoalConstants {
		public final static String INTENT_GOAL = "intent_goal";
		public final static int GET_USING_NORMAL_ACCOUNTINFO = 1100; // 获得正常账号信息
	}

	private AccountImpl(Context context) {
	}

	/**
	 * Binds through the application context, so the binding does not depend on the caller's
	 * activity; the intent is limited to the service's package. The interface arrives later in
	 * mServiceConnection, not when this returns.
	 */
	private void bindAccount(Context context) throws Exception {
		GnLogUtil.i("---开始绑定账号");
		Intent intent = new Intent(GSPAccountInterface.class.getName());
		intent.setPackage("com.obtatec.gsp");
		context.getApplicationContext().bindService(intent, mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Clears the shared interface before unbinding, and swallows any exception, such as one from
	 * unbinding when not bound.
	 */
	public void unBindAccount(Context context) {
		try {
			GnLogUtil.i("---解绑定账号");
			sGSPAccountInterface = null;
			context.getApplicationContext().unbindService(mServiceConnection);
		} catch (Exception e) {
		}
	}

	/**
	 * Always returns the same instance, and the context passed in is not kept.
	 */
	public static synchronized IAccount getInstance(Context context) {
		if (sInstance == null) {
			synchronized (AccountImpl.class) {
				if (sInstance == null) {
					sInstance = new AccountImpl(context);
				}
			}
		}
		return sInstance;
	}

	@Override
	public void loginAccount(Activity activity, int requestCode,
			boolean isShowNotice, IGnUiListener uiListener) {
		if (dearUserTMDClickTooFast()) {
			return;
		}
		Intent intent = new Intent(activity, AssistActivity.class);
		// The notice flag goes under the MODE key as a boolean.
		intent.putExtra(MODE, isShowNotice);
		intent.putExtra(REQUEST_CODE, requestCode);
		activity.startActivity(intent);
	}

	/**
	 * Returns true if under 2000 ms have passed since the last accepted call; otherwise it records
	 * the current time and returns false. Example: a call accepted at 10000 makes one at 11500 be
	 * rejected without moving the mark, so a call at 12000 passes.
	 */
	private boolean dearUserTMDClickTooFast() {
		if (System.currentTimeMillis() - mClickTime < 2000) {
			return true;
		} else {
			mClickTime = System.currentTimeMillis();
		}

		return false;
	}

	protected ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			synchronized (mLock) {
				GnLogUtil.e("---账号绑定成功 onServiceConnected");
				sGSPAccountInterface = GSPAccountInterface.Stub
						.asInterface(service);
				// Notifies inside the lock after the assignment, so the woken thread sees the new
				// interface.
				mLock.notify();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			// The binding is kept, so with BIND_AUTO_CREATE the system can reconnect and call
			// onServiceConnected again.
			sGSPAccountInterface = null;
			GnLogUtil.e("---账号解除绑定 onServiceDisconnected");
		}
	};

}
