/*
 * Listens for the mobile-number-changed broadcast and forwards the new number, read from the
 * intent extras, to the change listener stored under key 104 in the account singleton's listener
 * map.
 */
package com.obtatec.account.sdk.itf.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class ChangeMobileReceiver extends BroadcastReceiver {
	private static final String NEW_PHONE_NUMBER = "newPhoneNumber";
	private static final String CHANGE_MOBILE_SUCESS_BROADCAST_ACTION = "com.obtatec.changeMobileSucess"; 

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.e(intent.getAction());
		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals(CHANGE_MOBILE_SUCESS_BROADCAST_ACTION)) {
			Bundle data = intent.getExtras();
			String newPhoneNumber = data.getString(NEW_PHONE_NUMBER);
			
			// The map entry is cast without a check, so whatever is registered under 104 must be a
			// ChangeMobileListener.
			ChangeMobileListener changeMobileListener = (ChangeMobileListener) GioneeAccount
					.getInstance(context).GioneeAccountBaseListenerMap
					.get(104);
			changeMobileListener.onChange(newPhoneNumber);
		}
	}
}
