package com.obnerel.commonsurport.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obnerel.commonsurport.support.comm.GspSdkReceiver;

public class SdkMng {

	/**
	 * Registers GspSdkReceiver for screen on/off and unlock, broadcasts that only a registered
	 * receiver gets.
	 */
	public void init(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Each call registers a new receiver, so calling init twice delivers every screen
		// broadcast twice.
		context.registerReceiver(new GspSdkReceiver(), filter);
	}
}
