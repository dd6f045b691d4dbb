/*
 * Fetches the supervision setting on a background thread and, when it gives a positive interval,
 * counts played minutes with a runnable that reposts itself. At the end of the interval it shows
 * SuperviseDialog on the UI thread over the current top activity. SuperviseTask feeds the server
 * value into startSupervise. A positive value restarts the count from zero, and zero or a negative
 * value cancels any pending tick.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import android.app.Activity;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public final class SuperviseManager {

	/**
	 * The holder class, and with it the single instance, is initialised on the first getInstance()
	 * call.
	 */
	static class SingletonHolder {
		private static SuperviseManager INSTANCE = new SuperviseManager();
	}

	/**
	 * Minutes to count before the dialog; zero or below means supervision is off.
	 */
	private long intervalMinutes = 0;
	private long playedMinutes = 0;
	
	private SuperviseManager() {
	}
	
	public static SuperviseManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public void fetchConfig() {
		ThreadUtils.execute(new SuperviseTask());
	}
	
	public void startSupervise(long intervalMinutes) {
		this.intervalMinutes = intervalMinutes;
		if (0 >= this.intervalMinutes) {
			LogUtils.logDebug("SuperviseManager", "Supervise time interval = 0");
			GameServiceManager.getInstance().removeCallbacks(minuteTicker);
			// A tick may be queued on either handler, since the first is posted through
			// GameServiceManager and later ones through FloatingWindowService, so both are
			// cleared.
			FloatingWindowService.removeCallbacks(minuteTicker);
			return;
		}
		LogUtils.logDebug("SuperviseManager", "Supervise start timing");
		// A new configuration restarts the count, and earlier pending ticks are removed before
		// posting the first one.
		playedMinutes = 0;
		GameServiceManager.getInstance().removeCallbacks(minuteTicker);
		FloatingWindowService.removeCallbacks(minuteTicker);
		GameServiceManager.getInstance().postDelayed(minuteTicker, 60 * 1000L);
	}

	/**
	 * Ticks once a minute; after intervalMinutes ticks it shows the dialog once and stops
	 * rescheduling. The first tick is posted via GameServiceManager and later ones via
	 * FloatingWindowService.
	 */
	private Runnable minuteTicker = new Runnable() {

		@Override
		public void run() {
			// With an interval of 3, ticks at minutes 1, 2 and 3 raise playedMinutes to 3, and the
			// tick at minute 4 fails the test and shows the dialog, about interval + 1 minutes
			// after the start.
			if (playedMinutes < intervalMinutes) {
				playedMinutes += 1;
				LogUtils.logDebug("SuperviseManager", "mPlayGameMinute = " + playedMinutes);
				FloatingWindowService.postDelayed(minuteTicker, 60 * 1000L);
			} else {
				showSuperviseDialog();
			}

		}
	};

	public void showSuperviseDialog() {
		final Activity activity = GameServiceManager.getInstance().getTopActivity();
		// With no usable top activity nothing is shown and the ticker is not reposted, so there is
		// no retry.
		if (activity != null && !activity.isFinishing()) {
			GameServiceManager.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Errors from building or showing the dialog are only logged, so a failed show
					// does not escape the UI-thread runnable.
					try {
						new SuperviseDialog(activity).show();
						StatisHelper.getInstance().sendEvent("superviseDialog", "显示家长监护弹窗");
					} catch (Exception e) {
						LogUtils.logWarnWithThrowable("SuperviseManager", LogUtils.getCallerMethodName(), e);
					}
				}
			});
		}
	}
}
