/*
 * Bridges calls from H5 pages in a WebView to native actions. Each @JavascriptInterface method
 * takes a JSON options string and parses it. The result goes to ViewRouter, an ACTION_VIEW intent,
 * JsBridgeActions or the game-hall login flow. The navigation and browser methods share one
 * lastClickTime through allowClick, so a tap on any of them blocks the others for a second. The
 * empty page hooks and reloadPage are overridden by subclasses such as WebViewActivity, and the
 * login flow relies on that to refresh the page after a successful login.
 */
package com.obtatec.gamesdk.business.core;

import com.obtatec.gameservice.GameServiceManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.core.ui.JsBridgeActions;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GNCordovaActivity extends BaseActivity {

	/**
	 * Time in milliseconds of the last accepted tap; it is updated only when allowClick returns
	 * true.
	 */
	private long lastClickTime= 0L;

	/**
	 * 页面开始载入
	 */
	@JavascriptInterface
	public void onPageStarted(String url) {
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@JavascriptInterface
	public void startlistactivity(Object obj, Object obj2,
			final String optionJson) {
		startWithNewArgs(optionJson);
	}

	@JavascriptInterface
	public void startdetailsactivity(Object obj, Object obj2,
			final String optionJson) {
		startWithNewArgs(optionJson);
	}

	private void startWithNewArgs(String optionJson) {
		if (allowClick()) {
			try {
				JSONObject object = new JSONObject(optionJson);
				// Reads the string field newArgs. A missing field or bad JSON throws and the tap
				// is dropped, though it still counts toward the one-second throttle.
				String newarg = object.getString("newArgs");
				ViewRouter.navigateFromJson(this, newarg, "");
			} catch (Exception e) {
			}
		}
	}

	@JavascriptInterface
	public void startlocalbrowser(Object obj, Object obj2,
			final String optionJson) {
		if (allowClick()) {
			try {
				JSONObject object = new JSONObject(optionJson);
				String url = object.getString("url");
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				GameUtils.startActivitySafely(this, intent);
			} catch (JSONException e) {
			}
		}
	}

	// 1秒内的重复点击忽略
	private boolean allowClick() {
		long currentTime = System.currentTimeMillis();
		// Example: if the last tap was accepted at 5000 ms, a tap at 5600 gives 600 and is refused
		// without moving lastClickTime, so a tap at 6100 gives 1100 and passes. Math.abs also
		// refuses taps when the clock has moved back by less than a second.
		if (Math.abs(currentTime - lastClickTime) < 1000) {
			return false;
		}
		lastClickTime = currentTime;
		return true;
	}

	/**
	 * 页面加载完毕
	 */
	@JavascriptInterface
	public void onWebViewPageFinished() {
	};

	@JavascriptInterface
	public boolean onEvent(final String event, final String optionJson) {
		try {
			// Matched case-insensitively and answered true even when the hall login is skipped.
			// Every other event goes to JsBridgeActions, and malformed optionJson yields false.
			if ("gamehall.notLogin".equalsIgnoreCase(event)) {
				loginToGameHall();
				return true;
			}
			return JsBridgeActions.handleAction(event,
					GNCordovaActivity.this, new JSONObject(optionJson));
		} catch (JSONException e) {
		}
		return false;
	}

	private void loginToGameHall() {
		if (FloatingWindowService.isLogonGameHall()) {
			LogUtils.logDebug("WebViewPlugin", "game has login,  start login gameHall");
			// 监听登录结果事件, 类型1时重新加载页面
			EventCenter.registerSticky(new EventCallback() {
				@Override
				public void onEvent(final int type, Object... arg1) {
					GameServiceManager.getInstance().post(new Runnable() {
						@Override
						public void run() {
							if (1 == type) {
								LogUtils.logDebug("WebViewPlugin", "start reload H5");
								reloadPage();
								return;
							}
							ToastUtils.showText(GameUtils
									.getString4(CommonRes.StringKeys.login_failed));
						}
					});
				}
			}, new int[]{1, 11});
			AccountInfo2.login();
		}
	}

	/**
	 * 支持h5获取值
	 */
	@JavascriptInterface
	public String getValue(String key, String optionJson) {
		try {
			return JsBridgeActions.queryValue(key, new JSONObject(optionJson));
		} catch (JSONException e) {
		}
		// Malformed optionJson gives an empty string rather than null.
		return "";
	}

	protected void reloadPage() {
	}
}
