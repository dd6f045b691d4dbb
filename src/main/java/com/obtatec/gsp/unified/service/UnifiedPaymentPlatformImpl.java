/*
 * Routes pay and login requests through one version check that picks the wallet apk bundled in the
 * assets, the installed apk, the H5 page, or an apk fetched from the server. pay first rejects
 * repeated clicks and checks the order JSON. It then calls unifiedCheck, whose callback either
 * opens the H5 page with the token or hands the order to PayImpl. The apk's result code is mapped
 * onto UnifiedPayCallback. The singleton, the base helper, the last click time and the assets apk
 * version are static and shared by every caller. getInstance must run first, because it sets the
 * helper that init, pay, loginAccount and unifiedCheck use.
 */
package com.obtatec.gsp.unified.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.service.GnBaseInstallListener;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.service.pay.PayImpl;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.obtatec.gsp.unified.h5.PayWebViewActivity;
import com.obtatec.gsp.unified.listener.CheckServerNewVersionCallback;
import com.obtatec.gsp.unified.listener.UnifiedCheckCallback;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.gsp.PayCallback;

import org.json.JSONObject;

/**
 * Entry point for pay and login; each call is routed to the installed com.obtatec.gsp apk, an
 * integrated apk install, or the H5 page, depending on versions.
 */
public class UnifiedPaymentPlatformImpl extends UnifiedPaymentPlatform{
	// 保存上次有效点击时的时间
    private static long sClickTime = 0;
    /**
     * Created once by getInstance and never replaced; the constructor ignores the context it is
     * given.
     */
    private static UnifiedPaymentPlatform sGnCommplatform;
    /**
     * Reassigned on every getInstance call from that call's context, and dereferenced by init,
     * pay, loginAccount and unifiedCheck without a null check.
     */
    private static GnCommplatformImplForBase sGnCommplatformImplForBase;
    /**
     * unifiedCheck takes the bundled-apk branch only when GnCommonUtil.isNotNull accepts this
     * value and it compares at or above the target version.
     */
    private static String sAssetsApkVersionName = "";
    
    private UnifiedPaymentPlatformImpl(Context context){
    	
    }
    
    /**
     * Synchronized so that concurrent first calls create one instance; later calls return it but
     * still refresh the base helper.
     */
    public static synchronized UnifiedPaymentPlatform getInstance(Context context) {
        if (sGnCommplatform == null) {
        	sGnCommplatform = new UnifiedPaymentPlatformImpl(context);
        }
        sGnCommplatformImplForBase= GnCommplatformImplForBase.getInstance(context);
        return sGnCommplatform;
    }
    
    /**
     * Static, so it changes routing for every later unifiedCheck call; it must be set before pay
     * or loginAccount for the bundled apk to be preferred.
     */
    public static void setAssetsApkVersionName(String versionName){
    	sAssetsApkVersionName = versionName;
    }

	@Override
	public void init(Context context, GnEType type, String appId) {
		sGnCommplatformImplForBase.initUnifiedPaymentPlatform(context, type, appId);
	}
	

	
	@Override
	public void pay(final Activity activity, final Bundle bundlePara, final UnifiedPayCallback callback) {
		// The click check runs before validation, so a call with a bad bundle still starts the
		// 2000 ms window.
		if(!checkActionTime(callback)){
			return;
		}
		if(GnCommonUtil.isNull(bundlePara)){
			callback.onError(new Exception("-10000"));
			return;
		}
		final String orderResponseInfo = bundlePara.getString("order_response_info","");
		if(GnCommonUtil.isNull(orderResponseInfo)){
			callback.onError(new Exception("-10000"));
			return;
		}
		// H5 is offered only when the order string parses and holds a non-empty token_id; a parse
		// failure lands in the catch and just turns H5 off instead of failing the payment.
		boolean isSupportH5Pay = true;
		try {
			JSONObject jsonObject = new JSONObject(orderResponseInfo);
			String tokenId = jsonObject.optString("token_id");
			if(GnCommonUtil.isNull(tokenId)){
				throw new Exception("tokenId is null");
			}
		} catch (Exception e) {
			isSupportH5Pay = false;
			GnLogUtil.w("", "下单接口不支持h5支付:" + e+",下单数据："+orderResponseInfo);
		}
		// Only the raw string is captured, so each branch parses the JSON again for the field it
		// needs.
		unifiedCheck(activity, isSupportH5Pay, "3.0.9.a", new UnifiedCheckCallback() {
			
			@Override
			public void onH5(){
				try {
					JSONObject jsonObject = new JSONObject(orderResponseInfo);
					String tokenId = jsonObject.getString("token_id");
					if(GnCommonUtil.isNull(tokenId)){
						throw new Exception("tokenId is null");
					}
					PayWebViewActivity.startPayWebViewActivity(activity, tokenId, "pay");
					PayWebViewActivity.setUnifiedPayCallback(callback);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onError(new Exception("-10000"));
				} 
			}

			@Override
			public void onApk() {
				try {
					JSONObject jsonObject = new JSONObject(orderResponseInfo);
					String outOrderNo = jsonObject.getString("out_order_no");	
					String submitTime = jsonObject.getString("submit_time");	
					// getString throws when out_order_no or submit_time is missing, and the catch
					// below turns that into the "-10000" error.
					String orderInfo = (new GnOrderInfo(outOrderNo, submitTime)).getOrderInfo();
					PayCallback payCallback = new PayCallback() {
						
						@Override
						public void payEnd(String backCode) {
							if("9000".equals(backCode)){
								callback.onSuccess();
							}else{
								callback.onError(new Exception(backCode));
							}
						}
						
						@Override
						public void onError(Exception e) {
							callback.onError(e);
						}
					};
					// The installed version is read again here, separately from the read in
					// unifiedCheck, to choose the last argument of PayImpl.pay.
					String version = GnCommonUtil.getVersionName(activity, "com.obtatec.gsp");
					// Compared part by part, numeric parts as numbers: "4.0.10.a" sorts above
					// "4.0.4.a" and takes the mode 8 branch.
					if(GioneeUtil.compareVersionName(version, "4.0.4.a") < 0){
						PayImpl.getInstance().pay(activity, orderInfo, bundlePara, payCallback,1);
					} else {
						PayImpl.getInstance().pay(activity, orderInfo, bundlePara, payCallback,8);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onError(new Exception("-10000"));
				}
			}

			@Override
			public void onError(Exception e) {
				callback.onError(e);
			}
		});
	}
	
	/**
	 * A rejected call does not move sClickTime, so the window counts from the last accepted call:
	 * accepted at 0 ms, rejected at 1500 ms, accepted at 2100 ms.
	 */
	private boolean checkActionTime(UnifiedPayCallback callback){
        if (System.currentTimeMillis() - sClickTime < 2000L) {
            GnLogUtil.i("2000毫秒之内重复请求支付，忽略请求");
            callback.onError(new Exception("-10001"));
            return false;
        }
        sClickTime = System.currentTimeMillis();
        return true;
	}
	
	public void loginAccount(final Activity activity, final int requestCode,
			final boolean isAutoLogin, final IGnUiListener gnUiListener) {
		// H5 is passed as unsupported, so login never reaches onH5; an installed apk below 3.0.9.a
		// falls through to the server check.
		unifiedCheck(activity, false, "3.0.9.a",new UnifiedCheckCallback() {
			
			@Override
			public void onApk() {
				sGnCommplatformImplForBase.loginAccountNotCheck(activity, requestCode, isAutoLogin, gnUiListener);
			}
		});

	}
	
	/**
	 * Order of preference: integrated assets apk at or above the target version, then the
	 * installed apk, then H5, then the server update. Versions are compared part by part,
	 * numeric parts as numbers.
	 */
	public void unifiedCheck(final Activity activity, boolean isSupportH5Pay, String targetApkVersion, final UnifiedCheckCallback unifiedCheckCallback) {
		final String packageName = "com.obtatec.gsp";
		// Read before the bundled-apk branch but used only when that branch is not taken.
		String versionName = GnCommonUtil.getVersionName(activity, packageName);
		// 如果有集成金立钱包apk，优先走集成
		if(GnCommonUtil.isNotNull(sAssetsApkVersionName)){
			if(GioneeUtil.compareVersionName(sAssetsApkVersionName, targetApkVersion) >= 0){
				GnLogUtil.w("apk有集成金立钱包apk，优先走集成逻辑");
				GnBaseInstallListener baseInstallListener = new GnBaseInstallListener(activity, unifiedCheckCallback, sGnCommplatformImplForBase) {
					
					@Override
					public void onComplete() {
						unifiedCheckCallback.onApk();
					}
				};
				// The early return keeps the installed-apk check from also running; onApk fires
				// only from the listener's onComplete, after check has finished.
				sGnCommplatformImplForBase.check(activity, baseInstallListener);
				return;
			}else{
				GnLogUtil.w("apk有集成金立钱包apk，但是版本小于当前接口的要求，忽略集成apk");
			}
		}
		GnLogUtil.w("apk没有集成金立钱包apk，走接口依赖版本校验");
		// With the part-by-part comparison, an installed "3.0.10.a" counts as at or above
		// "3.0.9.a" and goes straight to onApk.
		if(GioneeUtil.compareVersionName(versionName, targetApkVersion) >= 0){
			// 本地已经安装且符合本地已经支持apk
			GnLogUtil.w("本地apk支持");
			unifiedCheckCallback.onApk();
		} else {
			// 不符合本地已经支持的条件，并且支持H5支付
			if(isSupportH5Pay){
				// 跳转h5支付
				GnLogUtil.w("h5支持");
				unifiedCheckCallback.onH5();
			} else {
				GnLogUtil.w("检查服务是否有新版本");
				// 不支持H5支付
				sGnCommplatformImplForBase.checkServerNewVersion(activity, targetApkVersion, new CheckServerNewVersionCallback() {
					
					@Override
					public void onNoNewVersion() {
						// The page opens in download_apk mode with an empty token, and at the same
						// time the caller receives onError.
						PayWebViewActivity.startPayWebViewActivity(activity, "", "download_apk");
						unifiedCheckCallback.onError(new Exception("请先下载安装Amigo_Play"));
						GnLogUtil.w("请先下载安装Amigo_Play");
					}
					
					@Override
					public void onHasNewVersion() {
						// onApk is delivered only from onComplete, after the server apk is
						// installed, so the pay or login carries on once the install is done.
						GnBaseInstallListener baseInstallListener = new GnBaseInstallListener(activity, unifiedCheckCallback, sGnCommplatformImplForBase) {
							
							@Override
							public void onComplete() {
								GnLogUtil.w("应用升级服务器下载安装成功");
								unifiedCheckCallback.onApk();
							}
						};
						sGnCommplatformImplForBase.check(activity, baseInstallListener);
					}
				});
			}
		}
	}

}
