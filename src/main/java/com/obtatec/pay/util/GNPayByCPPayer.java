/*
 * Decides whether an order JSON string is to be paid directly through WechatPayerSDK and, if so,
 * starts that payment and waits for a result broadcast. isCPPayer checks the "channel" field. pay
 * reads "trade_data", hands it to WechatPayerSDK, stores the callback and registers a receiver on
 * the activity. The receiver listens for the prefix plus the package name and forwards the
 * "cp_pay_result_code" extra to the stored callback. A single shared instance holds the callback
 * and the receiver, so each pay call overwrites the callback that the next result is delivered to.
 */
package com.obtatec.pay.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.obtatec.gsp.cppayer.wechat.WechatPayerSDK;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.gsp.PayCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 以CP的身份进行支付，由CP自行生成订单
 */
public class GNPayByCPPayer {
	private static final String TAG = "GNPayByCPPayer";

	/**
	 * Result codes handed to PayCallback.payEnd; FAILURE is the one sent when WechatPayerSDK.pay
	 * returns false.
	 */
	public static final String CP_PAY_RESULT_CODE_SUCCESS = "9000";
	public static final String CP_PAY_RESULT_CODE_CANCEL = "6001";
	public static final String CP_PAY_RESULT_CODE_FAILURE = "-1";

	/** cp支付的广播结果code */
	public static final String CP_PAY_RESULT_CODE = "cp_pay_result_code";
	/** channel的key */
	public static final String CHANNEL = "channel";
	/** trade_data的key */
	public static final String TRADE_DATA = "trade_data";
	
	/** 监听cp支付结果的广播。广播的结果码使用CP_PAY_RESULT_CODE用于获取 */
	public static final String PAYMENT_RESULT_RECEIVER_PREFIX = "payment_result_receiver_for_cp_";

	/** 微信native支付 */
	public static final String CP_WECHAT = "408";

	/**
	 * Eager singleton with a private constructor, so every caller shares one stored callback and
	 * one receiver object.
	 */
	private static GNPayByCPPayer sGNPayUtil = new GNPayByCPPayer();
	private PayCallback mPayCallback;
	private WeakReference<Activity> wRActivity;
	/**
	 * Reusing one receiver object lets registerReceiver unregister the previous registration
	 * before registering again.
	 */
	private CPPayResultBroadcastReceiver mCPPayResultBroadcastReceiver = new CPPayResultBroadcastReceiver();

	/**
	 * 判断订单是不是以CP的身份进行支付
	 * @param orderInfo 需要包含parms:channel=408(当前为固定值，即微信Native支付)
	 * 例如:{"channel":"123",“trade_data":"xxxxxx","ext":"dpny"}
	 */
	public static boolean isCPPayer(Context context, String orderInfo) {
		// False for null or empty input, malformed JSON (logged and swallowed), a missing channel
		// key or any other channel; e.g. {"channel":"408","trade_data":"x"} gives true and
		// {"channel":"123"} gives false. JSONObject.getString coerces numbers, so {"channel":408}
		// also gives true.
		boolean flag = false;
		if (!GnCommonUtil.isNull(orderInfo)) {
			try {
				JSONObject result = new JSONObject(orderInfo);
				if(result.has(CHANNEL)){
					flag = CP_WECHAT.equals(result.getString(CHANNEL));
				}
			} catch (Exception e) {
				GnLogUtil.w(e.getMessage());
			}
		}
		return flag;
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
	
	private GNPayByCPPayer() {

	}

	public static GNPayByCPPayer getInstance() {
		return sGNPayUtil;
	}

	/**
	 * @param currentActivity
	 *            当前页面
	 * @param orderInfo
	 *            订单信息
	 * @param payCallback
	 *            支付回调
	 */
	public void pay(Activity currentActivity, String orderInfo,
			PayCallback payCallback) {
		// The weak reference was just built from currentActivity, so get() below returns null only
		// when currentActivity itself was null.
		wRActivity = new WeakReference<Activity>(currentActivity);
		GnLogUtil.i(TAG, "---pay---orderInfo=" + orderInfo);
		try {
			Activity context = wRActivity.get();
			if(GnCommonUtil.isNull(context)){
				GnLogUtil.i(TAG, "currentActivity is null,return");
				payCallback.payEnd("-10005");
			}else{
				// A malformed string, or a missing trade_data or channel key, makes JSONObject
				// throw, and the outer catch passes that exception to onError.
				JSONObject result = new JSONObject(orderInfo);
				//以cp的身份支付直接拉起微信
				String tradeData = result.getString(TRADE_DATA);
				if(GnCommonUtil.isNull(tradeData)){
					payCallback.onError(new Exception("缺少参数:trade_data"));
					return;
				}
				// For any other channel no payment is started, yet the callback is still stored
				// and the receiver registered below.
				if(CP_WECHAT.equals(result.getString(CHANNEL))){
					WechatPayerSDK sdk = new WechatPayerSDK(currentActivity);
					// A false return ends the call with CP_PAY_RESULT_CODE_FAILURE before
					// registration, so no broadcast result is awaited.
					if (!sdk.pay(tradeData)) {
						payCallback.payEnd(CP_PAY_RESULT_CODE_FAILURE);
						return;
					}
				}
				// Stored before registering, so it is in place by the time onReceive can run.
				mPayCallback = payCallback;
				registerReceiver(context);
			}
		} catch (Exception e) {
			GnLogUtil.i(TAG, "Exception------" + e.getMessage());
			e.printStackTrace();
			payCallback.onError(e);
		}
	}
	
	private void registerReceiver(Activity activity) {
		try {
			// Removes an earlier registration of the same receiver on this activity; Android
			// throws IllegalArgumentException when it was not registered, which is logged and
			// ignored.
			activity.unregisterReceiver(mCPPayResultBroadcastReceiver);
		} catch (Exception e) {
			GnLogUtil.w(e.getMessage());
		}
		try {
			IntentFilter filter = new IntentFilter(getCPPayResultAction(activity));
			// Android 13 added the export flag for context-registered receivers;
			// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(mCPPayResultBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				activity.registerReceiver(mCPPayResultBroadcastReceiver, filter);
			}
		} catch (Exception e) {
			GnLogUtil.w(e.getMessage());
		}
	}
	
	/**
	 * Package-specific action, e.g. package "com.example.game" gives
	 * "payment_result_receiver_for_cp_com.example.game", so one app's results do not match another
	 * app's filter.
	 */
	public static String getCPPayResultAction(Activity activity){
		return PAYMENT_RESULT_RECEIVER_PREFIX + activity.getPackageName();
	}
	
	private class CPPayResultBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// String.valueOf turns a missing extra into the text "null", which is then passed on
			// as the state code.
			String stateCode = String.valueOf(intent.getStringExtra(CP_PAY_RESULT_CODE));
			GnLogUtil.i(TAG, "stateCode:" + stateCode);
			mPayCallback.payEnd(stateCode);
		}
	}
}
