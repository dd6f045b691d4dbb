/*
 * Dispatches named requests from web pages to native SDK behaviour. handleAction runs side-effect
 * actions (opening web views, a toast, the dialer, the clipboard, statistics) and returns false
 * only for names it does not recognise. queryValue answers state questions as strings and returns
 * "" for unknown names. Every parameter is read through getStringOrEmpty, so a null params object
 * or a missing key becomes "".
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.res.R;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeActions {

	public static boolean handleAction(String name,Activity activity, JSONObject params){
		boolean handled = true;
		// Only this name is compared case-sensitively; every other branch uses equalsIgnoreCase.
		if("gamehall.welfare".equals(name)) {
			final String url = "http://game-portal.example/client/activity/index";
			Navigator.openWebView(activity, url, R.string.welfare_title, true);
		}
		else if("gamehall.share".equalsIgnoreCase(name)) {
			// accepted as handled without any further action
		}
		else if("gamehall.alert".equalsIgnoreCase(name)) {
			String alertStr = getStringOrEmpty(params, "alertStr");
			ToastUtils.showText(alertStr);
		}else if("gamehall.dial".equalsIgnoreCase(name)) {
			String phoneNum = getStringOrEmpty(params, "phoneNum");
			Navigator.openDialer(activity, phoneNum);
		}else if("gamehall.copy".equalsIgnoreCase(name)) {
			copyToClipboard(params);
		}else if("gamehall.sendstatis".equalsIgnoreCase(name)) {
			sendStatistics(params);
		}else if("gamehall.forum".equalsIgnoreCase(name)) {
			final String url = getStringOrEmpty(params, "url");
			// Boolean.valueOf yields true only for "true" in any case, so a missing or empty flag
			// means no login is required.
			boolean needLogin = Boolean.valueOf(getStringOrEmpty(params, "needLogin"));
			Navigator.openForumWebView(activity, GameUtils.appendGameSource(url), needLogin);
		}else {
			// Unrecognised names report false so the caller can fall back to its own handling.
			handled = false;
		}
		return handled;
	}

	public static String queryValue(String name, JSONObject params){
		String value = "";
		if("gamehall.islogin".equalsIgnoreCase(name)) {
			value = String.valueOf(AccountInfo2.isLogin());
		}
		else if("gamehall.hasnetwork".equalsIgnoreCase(name)) {
			value = String.valueOf(GameUtils.isNetworkConnected());
		}
		else if("gamehall.iswifi".equalsIgnoreCase(name)) {
			// Derived by negating the mobile-network check rather than by testing Wi-Fi directly.
			value = String.valueOf(!GameUtils.isMobileNetworkConnected());
		}
		else if("gamehall.ismount".equalsIgnoreCase(name)) {
			value = String.valueOf(StorageUtils.isExternalStorageMounted());
		}
		else if("gamehall.account.info".equalsIgnoreCase(name)) {
			value = accountInfoJson();
		}
		else if("gamehall.getserverid".equalsIgnoreCase(name)) {
			value = serverIdJson(params);
		}
		return value;

	}

	/**
	 * Returns a JSON object string with uname, nickname and uuid, or "" if building it throws
	 * JSONException.
	 */
	private static String accountInfoJson() {
		String result = "";
		try{
			JSONObject o = new JSONObject();
			o.put("uname", AccountInfo2.getUserName());
			o.put("nickname", AccountInfo2.getNickName());
			o.put("uuid", AccountInfo2.getUuid());
			result = o.toString();
		}catch(JSONException e){}
		return result;
	}
	
	/**
	 * Signs the page-supplied url and wraps the result as {"serverId": ...}; returns "" on
	 * JSONException.
	 */
	private static String serverIdJson(JSONObject params) {
		String result = "";
		try {
			final String url = getStringOrEmpty(params, "url");
			String signParams = TimeUtils.signUrl(url);
			JSONObject o = new JSONObject();
			o.put("serverId", signParams);
			result = o.toString();
		}catch (JSONException e){}
		return result;
	}

	/**
	 * Catches every exception, so a null params object or an absent key gives "". A present
	 * non-string value is coerced to its string form by org.json.
	 */
	private static String getStringOrEmpty(JSONObject params, String key){
		String result = "";
		try {
			result = params.getString(key);
		}catch(Exception e){}
		return result;
	}

	private static void copyToClipboard(JSONObject params) {
		final String content = getStringOrEmpty(params, "content");
		GameUtils.copyToClipboard(content);
	}

	private static void sendStatistics(JSONObject params){
		final String action = getStringOrEmpty(params, "action");
		final String interSrc = getStringOrEmpty(params, "intersrc");
		StatisHelper.getInstance().sendEvent(interSrc, action);
	}
}
