/*
 * Base service that, on API 26 and later, runs itself in the foreground with a notification under
 * the subclass's id for its whole lifetime, and refuses binding.
 */
package com.obtatec.gameservice.adaptive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AndroidOAdaptiveService extends Service {
	@Override
	public void onCreate() {
		super.onCreate();
		DeviceCompat.startForegroundCompat(this, getResId());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		DeviceCompat.stopForegroundCompat(this);
		super.onDestroy();
	}

	protected abstract int getResId();
}
