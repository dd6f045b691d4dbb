/*
 * Opens a payment page through an implicit activity intent and waits for the outcome as a
 * broadcast. getAction maps a payment type (7 single, 8 unified) to an action, returning "" when
 * no installed activity handles it. pay builds the intent with the order, a channel read from the
 * APK comment, the caller's package and extras from the bundle, then registers the result receiver
 * and starts the activity. The receiver is static and registered once per process on the
 * application context; each result reads "pay_result_code" and goes to the callback stored by the
 * latest pay call.
 */
package com.obtatec.pay.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.WriteApkcomment;
import com.obtatec.pay.gsp.PayCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 直接startActivity进行支付
 */
public class GNPayByStartActivity {
	/**
	 * Sent as "cp_channel_id" when the activity is null or the APK comment yields no channel.
	 */
	private static final String DEFAULT_CHANNEL = "W00000";

	private static final String TAG = "GNPayByStartActivity";

	public static final String PAY_INTENT_PARA = "intentPara";

	/** 支付的返回code */
	public static final String PAY_RESULT_CODE = "pay_result_code";

	/** 监听支付结果的广播。广播的结果码使用PAY_RESULT_CODE用于获取 */
	public static final String PAYMENT_RESULT_RECEIVER_PREFIX = "payment_result_receiver_";

	/** 单笔支付时需启动 */
	public static final String SINGLE_PAYMENT_BY_ACTIVITY = "com.obtatec.gsp.tradedata.SINGLE_PAYMENT_BY_ACTIVITY";
	/** 统一支付时需启动 */
	public static final String UNIFIED_PAYMENT_BY_ACTIVITY = "com.obtatec.gsp.UNIFIED_PAYMENT_BY_ACTIVITY";

	/**
	 * The only type codes getAction recognises; any other value yields "".
	 */
	public static final int SINGLE_PAYMENT_TYPE = 7;
	public static final int UNIFIED_PAYMENT_TYPE = 8;

	private static GNPayByStartActivity sGNPayUtil = new GNPayByStartActivity();
	private PayCallback mPayCallback;
	private WeakReference<Activity> wRActivity;

	/**
	 * Created lazily from the singleton instance, so onReceive reads that instance's mPayCallback.
	 */
	private static BroadcastReceiver sPayResultBroadcastReceiver;

	/**
	 * Depends on the device as well as the type: type 7 with no activity for
	 * SINGLE_PAYMENT_BY_ACTIVITY returns "", and GNPayUtil.pay then falls back to binding the
	 * payment service.
	 */
	public static String getAction(Context context, int type) {
		String action = "";
		if (type == SINGLE_PAYMENT_TYPE) {
			if(isActionAvailable(context, SINGLE_PAYMENT_BY_ACTIVITY)){
				action = SINGLE_PAYMENT_BY_ACTIVITY;
			}
		} else if (type == UNIFIED_PAYMENT_TYPE) {
			if(isActionAvailable(context, UNIFIED_PAYMENT_BY_ACTIVITY)){
				action = UNIFIED_PAYMENT_BY_ACTIVITY;
			}
		}
		return action;
	}
	
	/**
	 * True when at least one installed activity resolves an implicit intent with this action.
	 */
	public static boolean isActionAvailable(Context context, String action) {
		PackageManager packageManager = context.getPackageManager();
		Intent it = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(it,
				PackageManager.GET_ACTIVITIES);
		if (list.size() > 0) {
			return true;
		}
		return false;
	}
	
	private GNPayByStartActivity() {

	}

	public static GNPayByStartActivity getInstance() {
		return sGNPayUtil;
	}

	/**
	 * @param currentActivity
	 *            当前页面
	 * @param orderInfo
	 *            订单信息
	 * @param payCallback
	 *            支付回调
	 * @param action
	 *            启动支付页面的action
	 */
	public void pay(Activity currentActivity, String orderInfo,
			PayCallback payCallback, String action, Bitmap icon, Bundle bundlePara) {
		wRActivity = new WeakReference<Activity>(currentActivity);
		GnLogUtil.i(TAG, "---pay---orderInfo=" + orderInfo);
		try {
			// The reference was built from currentActivity on the previous line, so null here
			// means the caller passed null.
			Activity context = wRActivity.get();
			String tempChannel = null;
			if(GnCommonUtil.isNull(context)){
				GnLogUtil.i(TAG, "currentActivity is null,渠道号设置为默认值:" + DEFAULT_CHANNEL);
				tempChannel = DEFAULT_CHANNEL;
			}else{
				// A null or empty value read from the APK comment is replaced by DEFAULT_CHANNEL.
				tempChannel = WriteApkcomment.readApkComentInfo(context);
				GnLogUtil.d("读取apk的渠道号是:" + tempChannel);
				if (!GnCommonUtil.isNotNull(tempChannel)) {
					tempChannel = DEFAULT_CHANNEL;
				}
			}
			GnLogUtil.d("渠道号tempChannel是:" + tempChannel);
			// A null activity is reported as "-10005" through payEnd and nothing is started.
			if(GnCommonUtil.isNull(context)){
				GnLogUtil.i(TAG, "currentActivity is null,return");
				payCallback.payEnd("-10005");
			}else{
				Intent intent = new Intent(action);
				// A caller-supplied Bundle is written into directly, so "GnEType", "a" and
				// "CallingPid" remain in it after the call.
				if (GnCommonUtil.isNull(bundlePara)) {
					bundlePara = new Bundle();
				}
				try {
					bundlePara.putString("GnEType", GnCommonConfig.sGnEType.toString());
					bundlePara.putString("a", GnCommonConfig.sAppId);
					// CallingPid is this process's own pid here, whereas GNPayUtil uses the pid
					// supplied by the bound service.
					bundlePara.putInt("CallingPid", android.os.Process.myPid());
					intent.putExtras(bundlePara);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// CLEAR_TASK only takes effect together with NEW_TASK; the pair starts the payment
				// activity in a task cleared of any earlier activities.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("order", orderInfo);
				intent.putExtra("cp_channel_id", tempChannel);
				intent.putExtra("use_cp_channel", "1");
				intent.putExtra("packageName", context.getPackageName());
				
				GnLogUtil.i(TAG, "start activity with flag new task");
				// Callback and receiver are set before startActivity, so a result broadcast sent
				// soon after launch finds both.
				mPayCallback = payCallback;
				registerReceiver(context);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			GnLogUtil.i(TAG, "Exception------" + e.getMessage());
			e.printStackTrace();
		}

	}

	private void registerReceiver(Context context) {
		// Double-checked lock under the class monitor ensures the receiver is created and
		// registered at most once.
		if (sPayResultBroadcastReceiver == null) {
			synchronized (GNPayByStartActivity.class) {
				if (sPayResultBroadcastReceiver == null) {
					sPayResultBroadcastReceiver = new PayResultBroadcastReceiver();
					// The action uses the package of the first context passed in; later calls do
					// not change the filter.
					String actionName = PAYMENT_RESULT_RECEIVER_PREFIX	+ context.getPackageName();
					IntentFilter filter = new IntentFilter(actionName);
					// Registered on the application context, so it outlives the paying activity
					// and is never tied to its lifecycle.
					context.getApplicationContext().registerReceiver(sPayResultBroadcastReceiver, filter);
				}
			}
		}
	}

	private class PayResultBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// A missing extra becomes the text "null" and is passed on as the state code.
			String stateCode = String.valueOf(intent.getStringExtra(PAY_RESULT_CODE));
			GnLogUtil.i(TAG, "stateCode:" + stateCode);
			mPayCallback.payEnd(stateCode);
		}
	}
}
