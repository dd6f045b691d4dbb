/*
 * Payment bridge: pay stores the order, sets the shared payInProgress flag and passes payParams to
 * GamePayManager. Its callback reports success or failure to QuickSDK's pay notifier and clears
 * the flag. If the activity resumes while the flag is still set, ActivityAdapter reports a
 * cancellation. The order id and OrderInfo from the latest pay call feed the notifier calls and
 * the getOrderId and getGoodsDes helpers, so these need an order stored by pay.
 */
package com.quicksdk.apiadapter.jinli;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.obtatec.gamesdk.floatwindow.GamePayCallBack;
import com.obtatec.gamesdk.floatwindow.GamePayManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

	private static class AdapterHolder {
		static PayAdapter INSTANCE = new PayAdapter();

		private AdapterHolder() {
		}
	}

	/**
	 * Copied from ActivityAdapter.channel once, when the singleton is created.
	 */
	private String tag = ActivityAdapter.channel;
	private OrderInfo orderInfo;
	private String orderId;
	/**
	 * Static and shared with ActivityAdapter, which reads and clears it on resume.
	 */
	public static boolean payInProgress = false;

	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
	}

	/**
	 * A missing orderInfo is reported as a failure without a CP order id.
	 */
	@Override
	public void pay(Activity activity, String orderId, String payParams,
			OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(tag, "pay");
		// Stored even when orderInfo is null; payFailed(String) below copes with a null order.
		this.orderId = orderId;
		this.orderInfo=orderInfo;
		
		if(orderInfo==null){
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			
			return;
		}
		

        try {
            Log.e(tag, payParams);
            // Set before handing off so that a resume during the external payment flow can be
            // recognised as a cancel.
            payInProgress = true;
            GamePayManager.getInstance().pay(activity, payParams, new GamePayCallBack() {
                @Override
                public void onPaySuccess() {
                    paySuccessed();
                    payInProgress = false;
                }

                @Override
                public void onPayFail(Exception e) {
                    payFailed("");
                    payInProgress = false;
                }

				@Override
				public void onCreateOrderSuccess(String s) {

				}
			});

        } catch (Exception e) {
            // Reached when the hand-off itself throws; failure is reported through the Throwable
            // overload.
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
	}

	public void paySuccessed() {
		//支付成功
		Log.d(tag, "pay success");
		// The notifier may be unset, in which case the result is only logged.
		if(QuickSDK.getInstance().getPayNotifier()!=null){
			QuickSDK.getInstance().getPayNotifier()
					.onSuccess(orderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

	/**
	 * Reads orderInfo without a null check; pay only reaches this overload after orderInfo was
	 * checked.
	 */
	public void payFailed(Throwable t) {
		//支付失败
		Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(t);

		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
		}
	}
	
	public void payFailed(String message) {
		//支付失败
		Log.e(tag, "pay failed: " + message);
	
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), message==null? "":message, "");
		}
	}
	
	public void payCanceled(){
		//支付取消
		Log.d(tag, "pay canceled");
		
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}
	
	@Override
	public String getPayParams(){
		// Pay params are the logged-in account's user id.
		String params = UserAdapter.getInstance().getAccountInfo().mUserId;
		return params;
	}
	
	public String getCallbackURL() {
		StringBuilder sb = new StringBuilder();
        // Builds the base URL followed by the channel type, a slash and the product code.
        sb.append("http://callback.sdk.quicksdk.net/callback/");
        sb.append(AppConfig.getInstance().getChannelType());
        sb.append("/");
        sb.append(AppConfig.getInstance().getProductCode());
        return sb.toString();
	}
	
	public String getGoodsDes(){
		StringBuilder shopName = new StringBuilder();
        // A count of 1 is omitted; example: count 3 and goods name "Gems" give "3Gems", count 1
        // gives "Gems".
        shopName.append(orderInfo.getCount() == 1 ? "" : orderInfo.getCount());
        shopName.append(orderInfo.getGoodsName());
		
		return shopName.toString();
	}
	
	public String getOrderId(){
		// 未传入订单号时使用 CP 订单号
		String regOrderID = orderId;
		// Example: orderId null or "" falls back to the CP order id from orderInfo.
		if(TextUtils.isEmpty(regOrderID))
			regOrderID = orderInfo.getCpOrderID();
		
		return regOrderID;
	}

}
