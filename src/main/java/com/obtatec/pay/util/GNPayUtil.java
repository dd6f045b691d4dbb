/*
 * Routes a payment request down one of three paths. A CP_WECHAT order goes to GNPayByCPPayer.
 * Otherwise, if an activity handles the action for the payment type, GNPayByStartActivity opens
 * it. Failing that, the class binds to the payment service in package com.obtatec.gsp and, on a
 * worker thread, waits for the connection to supply an IGnPay. It then registers a callback
 * through which the service asks the app to start a payment activity and reports the result. The
 * ServiceConnection and the worker thread share gnPay and the lock object. Outside the CP path
 * each call also registers a receiver that starts a WechatPayerSDK payment when a
 * waiting-for-CP-payment broadcast arrives.
 */
package com.obtatec.pay.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.cppayer.wechat.WechatPayerSDK;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.WriteApkcomment;
import com.obtatec.pay.gsp.IGnPay;
import com.obtatec.pay.gsp.IGnPayCallback;
import com.obtatec.pay.gsp.PayCallback;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/**
 * 调用GioneeWalletService支付 
 */
public class GNPayUtil {
	private static final String DEFAULT_CHANNEL = "W00000";

	private static final String TAG = "GNPayUtil";
	
	/**
	 * getCPWaitingPayAction appends the package name to this prefix to build the receiver's
	 * action.
	 */
	public static final String WAITING_FOR_CP_PAYMENT_PREFIX = "waiting_for_cp_payment_";

	private static GNPayUtil sGNPayUtil = new GNPayUtil();

	/**
	 * Set just before binding; onServiceConnected logs the elapsed milliseconds since then.
	 */
	private static long sGetOrderTime = 0;
	/**
	 * Monitor shared by onServiceConnected, which notifies after setting gnPay, and the worker
	 * thread, which waits while gnPay is null.
	 */
	private Integer lock = 0;
	
	private WeakReference<Activity> wRActivity;

	private IGnPay gnPay;
	private CPWatingPayBroadcastReceiver mCPPayBroadcastReceiver = new CPWatingPayBroadcastReceiver();
	
	private ServiceConnection mAlixPayConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name,	IBinder service) {
			GnLogUtil.d("GSPSDK", "支付sdk内部绑定钱包服务耗时---->" + (System.currentTimeMillis() - sGetOrderTime));
			// gnPay is set before the notify. A worker that checks under the lock either sees it
			// non-null and skips waiting, or is already waiting when the notify arrives.
			gnPay = IGnPay.Stub.asInterface(service);
			GnLogUtil.i(TAG, "onServiceConnected");
			synchronized (lock) {
				lock.notify();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Cleared on disconnect, so a later pay call waits for a fresh connection; unBindPay
			// clears it too.
			gnPay = null;			
		}
	};

	private GNPayUtil() {

	}
	
	public static GNPayUtil getInstance() {
		return sGNPayUtil;
	}
	
	/**
	 * 将位图转换成byte数组
	 * @param icon
	 * @return
	 */
	public byte[] bitmap2Bytes(Bitmap icon) {
		// Returns null for a null bitmap or when compression throws. PNG is lossless, so Android
		// ignores the quality argument of 100.
		byte[] res = null;
		if (icon != null) {
			try {
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				icon.compress(Bitmap.CompressFormat.PNG, 100, output);
				res = output.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * 支付接口
	 * @param currentActivity 当前页面
	 * @param orderInfo 订单信息
	 * @param payCallBack 支付回调
	 * @param payType 支付类型
	 */
	public void pay(final Activity currentActivity, final String orderInfo, final PayCallback payCallBack, final int payType,final Bitmap icon, final Bundle bundlePara) {
		// Routing order matters: the CP check comes first and returns before any receiver is
		// registered or the service is bound.
		if (GNPayByCPPayer.isCPPayer(currentActivity, orderInfo)) {
			GNPayByCPPayer.getInstance().pay(currentActivity, orderInfo, payCallBack);
			return;
		}
		// Registered for every non-CP call, including ones delegated to GNPayByStartActivity
		// below.
		registerReceiver(currentActivity);
		String action = GNPayByStartActivity.getAction(currentActivity, payType);
		if(!"".equals(action)){
			GNPayByStartActivity.getInstance().pay(currentActivity, orderInfo, payCallBack, action, icon, bundlePara);
			return;
		}
		// Only a weak reference is kept while binding; a cleared reference later leads to
		// payEnd("-10005").
		wRActivity = new WeakReference<Activity>(currentActivity);
		GnLogUtil.i(TAG, "---pay---orderInfo=" + orderInfo);
		sGetOrderTime = 0;
		sGetOrderTime = System.currentTimeMillis();

		try {
			// bindService returning false is turned into an exception and reported as "-10005";
			// the worker thread is then never started.
			bindPay(currentActivity);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				payCallBack.payEnd("-10005");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return;
		}

		// The wait runs on a new thread because Android delivers onServiceConnected on the main
		// thread, and blocking the main thread would hold back the notify it is waiting for.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 等待支付服务绑定完成
					synchronized (lock) {
						// If gnPay is already set from an earlier connection, the wait is skipped.
						if (gnPay == null) {
							lock.wait();
						}
					}
					
					Activity context = wRActivity.get();
					String tempChannel = null;
					if(GnCommonUtil.isNull(context)){
						GnLogUtil.i(TAG, "currentActivity is null,渠道号设置为默认值:" + DEFAULT_CHANNEL);
						tempChannel = DEFAULT_CHANNEL;
					}else{
						tempChannel = WriteApkcomment.readApkComentInfo(context);
						GnLogUtil.d("读取apk的渠道号是:" + tempChannel);
						if (!GnCommonUtil.isNotNull(tempChannel)) {
							tempChannel = DEFAULT_CHANNEL;
						}
					}
					GnLogUtil.d("渠道号tempChannel是:" + tempChannel);
					// Final copy so the anonymous IGnPayCallback can read the resolved channel.
					final String channel = tempChannel;
							
					// The service calls startActivity with the action to open and its own caller
					// pid, and calls payEnd with the outcome; payType tells it which kind of
					// payment is requested.
					gnPay.registerCallback(new IGnPayCallback.Stub() {
						@Override
						public void startActivity(int iCallingPid, String action) throws android.os.RemoteException {
							GnLogUtil.i(TAG, "startActivity ----" +
									"iCallingPid=" + iCallingPid + 
									",action=" + action + 
									",orderInfo=" + orderInfo			
									);

							Activity context = wRActivity.get();
							// With the activity gone, the outcome is routed through this
							// callback's own payEnd, which forwards "-10005" to payCallBack.
							if (GnCommonUtil.isNull(context)) {
								GnLogUtil.i(TAG, "currentActivity is null,return");
								payEnd("-10005");
								return;
							}

							Intent intent = new Intent(action);
							
							Bundle bundle = bundlePara;
							if (GnCommonUtil.isNull(bundle)) {
								bundle = new Bundle();
							}
							try {
								bundle.putString("GnEType", GnCommonConfig.sGnEType.toString());
								bundle.putString("a", GnCommonConfig.sAppId);
								// CallingPid here is the pid the service passed in, not this
								// process's pid.
								bundle.putInt("CallingPid", iCallingPid);
								intent.putExtras(bundle);
							} catch (Exception e) {
								e.printStackTrace();
							}
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.putExtra("order", orderInfo);
							intent.putExtra("cp_channel_id", channel);
							intent.putExtra("use_cp_channel", "1");
							intent.putExtra("packageName", context.getPackageName());
							
							GnLogUtil.i(TAG, "intent.getExtras()="	+ intent.getExtras());
							context.startActivity(intent);
							GnLogUtil.i(TAG, "orderInfo---" + orderInfo);
							GnLogUtil.i(TAG, "start activity with flag new task");
						}

						@Override
						public void payEnd(String stateCode) throws android.os.RemoteException {
							GnLogUtil.i(TAG, "payEnd ----stateCode----" + stateCode);
							// The service's state code is forwarded unchanged; the activity check
							// afterwards only logs.
							payCallBack.payEnd(stateCode);
							if (GnCommonUtil.isNull(wRActivity.get())) {
								GnLogUtil.i(TAG, "currentActivity is null,payEnd");
							}
						}
					}, payType);
				} catch (Exception e) {
					// Any failure on the worker thread, such as an interrupted wait or a
					// RemoteException from registerCallback, ends up here.
					GnLogUtil.w("支付sdk异常：" + e);
				}
			}
		}).start();
	}
	
	/**
	 * 支付接口
	 * @param currentActivity 当前页面
	 * @param orderInfo 订单信息
	 * @param payCallBack 支付回调
	 * @param payType 支付类型
	 */
	public void pay(Activity currentActivity, String orderInfo, PayCallback payCallBack,
			int payType,Bitmap icon) {
		// Passes a null bundle, so each intent built later gets a fresh Bundle.
		pay(currentActivity, orderInfo, payCallBack, payType, icon, null);
	}
	
	/**
	 * 绑定支付服务
	 * @param context
	 * @throws Exception
	 */
	private void bindPay(Context context) throws Exception {
		GnLogUtil.i("---开始绑定支付");

		// The action is IGnPay's fully qualified name, and setPackage makes the intent explicit,
		// which Android 5.0 and later require for bindService.
		Intent intent = new Intent(IGnPay.class.getName());
		intent.setPackage("com.obtatec.gsp");
		// Bound on the application context so the binding is not tied to the activity; unBindPay
		// unbinds through the same context.
		if (!context.getApplicationContext().bindService(intent, mAlixPayConnection,Context.BIND_AUTO_CREATE)) {
			throw new Exception("bindService failed");
		}
	}
	
	/**
	 * 解绑支付服务
	 * @param context
	 */
	public void unBindPay(Context context) {
		try {
			GnLogUtil.i("---解绑支付");
			// Cleared before unbinding so the next pay call waits for a new connection;
			// unbindService throws IllegalArgumentException when nothing is bound, which is caught
			// below.
			gnPay = null;
			context.getApplicationContext().unbindService(mAlixPayConnection);
		} catch (Exception e) {
			GnLogUtil.i("---解除支付异常：" + e);
		}
	}

	@SuppressWarnings("unused")
	private void compatible() {
		if (!GnCommonUtil.isGionee()) {
			Activity context = wRActivity.get();
			try {
				Intent intent = new Intent(
						"com.obtatec.gsp.pay.components.activities.TempActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				GnLogUtil.e(TAG, "---pay---=" + e);
				try {
					GnLogUtil.e(TAG, "当前gsp版本:"
							+ GnCommonUtil.getVersionName(context,
									"com.obtatec.gsp") + ",切换为旧版本的启动方式");
					// 适配老版本gsp
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(new ComponentName("com.obtatec.gsp",
							"com.obtatec.pay.components.activities.TempActivity"));
					context.startActivity(intent);
				} catch (Exception e1) {
					e1.printStackTrace();
					GnLogUtil.e(TAG, "---pay---=" + e1);
				}
			}
		}
	}

	private void registerReceiver(Activity activity) {
		try {
			// Unregistering first removes an earlier registration of the same receiver; the
			// IllegalArgumentException thrown when none exists is logged and ignored.
			activity.unregisterReceiver(mCPPayBroadcastReceiver);
		} catch (Exception e) {
			GnLogUtil.w(e.getMessage());
		}
		try {
			IntentFilter filter = new IntentFilter(getCPWaitingPayAction(activity));
			activity.registerReceiver(mCPPayBroadcastReceiver, filter);
			GnLogUtil.i(TAG, "CPWatingPayBroadcastReceiver注册成功:" + activity.hashCode());
		} catch (Exception e) {
			GnLogUtil.w(e.getMessage());
		}
	}

	public static String getCPWaitingPayAction(Activity activity){
		// Package-specific action, e.g. package "com.example.game" gives
		// "waiting_for_cp_payment_com.example.game".
		return WAITING_FOR_CP_PAYMENT_PREFIX + activity.getPackageName();
	}
	
	private class CPWatingPayBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Reads the same "channel" and "trade_data" keys that GNPayByCPPayer reads from an
			// order's JSON, but here they come as intent extras.
			String channel = intent.getStringExtra(GNPayByCPPayer.CHANNEL);
			String tradeData = intent.getStringExtra(GNPayByCPPayer.TRADE_DATA);
			GnLogUtil.i(TAG, "channel:" + channel);
			GnLogUtil.i(TAG, "tradeData:" + tradeData);
			// Unlike GNPayByCPPayer.pay, no callback is stored here, so this receiver does not
			// report the outcome of the payment it starts.
			if(GNPayByCPPayer.CP_WECHAT.equals(channel)){
				WechatPayerSDK sdk = new WechatPayerSDK(context);
				sdk.pay(tradeData);
			}else{
				GnLogUtil.w(TAG, "忽略不支持的支付渠道:" + channel);
			}
		}
	}
	
	/**
	 * Unchecked exception, so methods that throw it need not declare it.
	 */
	public static class GNIconTooLargeException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public GNIconTooLargeException(String message) {
			super(message);
		}
	}
}
