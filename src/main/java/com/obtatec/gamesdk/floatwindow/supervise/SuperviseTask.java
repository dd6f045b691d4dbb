/*
 * Asks the server for this app's supervision setting and, on a usable reply, starts supervision
 * timing. The reply needs a data object whose status is "open", matched without regard to case.
 * Its timeInterval, which defaults to 0, goes to SuperviseManager.startSupervise. A missing data
 * object or any other status returns early and leaves any running ticker untouched.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.bitmap.RequestTask;
import com.obtatec.gameservice.net.UrlUtils;
import com.obtatec.gameservice.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SuperviseTask extends RequestTask {

	@Override
	protected String getRequestUrl() {
		return UrlUtils.buildUrl("http://api.example/Api/Sdk_Guardian/getGuardian", buildParams());
	}
	
	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The app's package name is the only request parameter.
		params.put("packageName", GameServiceManager.getInstance().getContext().getPackageName());
		return params;
	}

	@Override
	protected void handleResponse(String text) {
		try {
			JSONObject jObject = new JSONObject(text);
			JSONObject dataObj = jObject.optJSONObject("data");
			if (dataObj == null) {
				LogUtils.logDebug("SuperviseTask", "dataObj is null");
				return;
			}
			// optString gives an empty string when the key is missing, and that fails the open
			// check.
			String isOpen = dataObj.optString("status");
			if (!"open".equalsIgnoreCase(isOpen)) {
				LogUtils.logDebug("SuperviseTask", "Supervise has closed");
				return;
			}
			// A missing or non-numeric value gives 0, which startSupervise treats as cancelling
			// the ticker.
			long timeInterval = dataObj.optLong("timeInterval", 0);
			SuperviseManager.getInstance().startSupervise(timeInterval);
		} catch (JSONException e) {
			// Malformed response text is logged and ignored.
			LogUtils.logWarnWithThrowable("SuperviseTask", LogUtils.getCallerMethodName(), e);
		}
	}

	@Override
	protected void onFailure(String text) {

	}
}
