/*
 * Drives the grab button of a ticket card through its states and sends the grab request.
 * handleGrabClick checks for a request already running for that ticket id, for a network
 * connection and for SDK setup. It then records the id and runs GrabTicketRunnable on a
 * ThreadUtils worker while the card shows its loading icon. The runnable posts the id, removes it
 * from the pending set, writes the result into the ticket's grabbed flag and sends event 18 with
 * the ticket and a message, after which refreshButtonState picks the final look.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.welfare.WelfareHelper;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.common.GnCommonConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class TicketButtons extends WelfareHelper {

	/**
	 * Repeated taps while a request for the same ticket id is pending are ignored.
	 */
	public static void handleGrabClick(final TicketData data, final Button grabButton, final View loadingIcon) {
		if (isRequesting(data.ticketId)) {
			return;
		}
		
		// Offline taps switch the button to its retry look and send no request.
		if (!GameUtils.isNetworkConnected()) {
			setButtonState(grabButton, FloatResources.color.retry_button_text, FloatResources.string.ticket_retry_grab,
					FloatResources.drawable.retry_button_bg, true, loadingIcon);
			ToastUtils.showResourceText(FloatResources.string.network_unavailable);
			return;
		}

		if (!GameUtils.isSdkInitialized()) {
			ToastUtils.showResourceText(FloatResources.string.sdk_not_ready);
			return;
		}

		addRequest(data.ticketId);
		ThreadUtils.execute(new GrabTicketRunnable(data));
		grabButton.setVisibility(View.INVISIBLE);
		loadingIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * A pending request shows the loading icon instead of the button. Otherwise, grabbed or status
	 * 7 gives the disabled grabbed text, status 5 or 6 a disabled grab button, and any other
	 * status an enabled grab button.
	 */
	public static void refreshButtonState(TicketData data, Button button, View loadingIcon) {
		if (isRequesting(data.ticketId)) {
			button.setVisibility(View.INVISIBLE);
			loadingIcon.setVisibility(View.VISIBLE);
			return;
		}

		int textId = FloatResources.string.ticket_grab;
		int background = FloatResources.drawable.grab_button_bg;
		int textColor = FloatResources.color.grab_button_text;
		boolean enabled = true;
		int ticketState = data.status;
		if (!data.grabbed && 7 != ticketState) {
			// States 5 and 6 keep the grab text but disable the button
			if (5 == ticketState || 6 == ticketState) {
				textId = FloatResources.string.ticket_grab;
				background = FloatResources.drawable.disabled_button_bg;
				textColor = FloatResources.color.disabled_button_text;
				enabled = false;
			}
		} else {
			// 已领取
			textId = FloatResources.string.ticket_grabbed;
			background = FloatResources.drawable.disabled_button_bg;
			textColor = FloatResources.color.disabled_button_text;
			enabled = false;
		}

		setButtonState(button, textColor, textId, background, enabled, loadingIcon);
	}

	private static class GrabTicketRunnable implements Runnable {

		private TicketData data;

		public GrabTicketRunnable(TicketData data) {
			this.data = data;
		}

		@Override
		public void run() {
			String jsonString = HttpUtils.post("http://voucher-service.example/Api/Sdk_Voucher/grabVoucher",
					buildRequestParams());
			// The id is removed before the event is sent, so the refresh that follows shows the
			// result rather than the loading icon.
			removeRequest(data.ticketId);
			handleResponse(jsonString);
		}

		protected HashMap<String, String> buildRequestParams() {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("ticketId", data.ticketId);
			params.put("apiKey", GnCommonConfig.sAppId);
			params.put("jarVersion", GameUtils.getChannelId());
			return params;
		}

		private void handleResponse(String jsonString) {
			checkGrabResult(jsonString);
			String msg = getResultMessage(jsonString);
			dispatchEvent(18, data, msg);
		}

		/**
		 * An invalid response marks the ticket not grabbed, and a valid one copies data.status
		 * into grabbed. A parse error is logged and leaves grabbed as it was.
		 */
		private void checkGrabResult(String jsonString) {
			if (!HttpUtils.isValidResponse(jsonString)) {
				setGrabbed(false);
				return;
			}

			try {
				JSONObject json = new JSONObject(jsonString);
				JSONObject jsonData = json.getJSONObject("data");
				boolean status = jsonData.optBoolean("status");
				setGrabbed(status);
				if (true == status) {
					ToastUtils.showResourceText(FloatResources.string.ticket_grab_success);
					StatisHelper.getInstance().sendEvent("\u798f\u5229", "\u62a2\u6e38\u620f\u5238\u6210\u529f");
				}
			} catch (Exception e) {
				LogUtils.logWarnWithThrowable("GiftGrabRunnable", LogUtils.getCallerMethodName(), e);
			}
		}

		private void setGrabbed(boolean grabbed) {
			data.grabbed = grabbed;
		}

		/**
		 * The server msg is used only when the test file exists. Otherwise, or when msg is empty,
		 * the failure string is returned, and the panel shows that only for a failed grab.
		 */
		private String getResultMessage(String jsonString) {
			String defaultMsg = GameUtils.getString(FloatResources.string.ticket_grab_failed);
			String msg = "";
			if (GameUtils.isTestFileExists()) {
				try {
					JSONObject json = new JSONObject(jsonString);
					msg = json.optString("msg", defaultMsg);
				} catch (Exception e) {
				}
			}

			return TextUtils.isEmpty(msg) ? defaultMsg : msg;
		}

		private void dispatchEvent(int action, Object... args) {
			EventCenter.send(action, args);
		}

	}

}
