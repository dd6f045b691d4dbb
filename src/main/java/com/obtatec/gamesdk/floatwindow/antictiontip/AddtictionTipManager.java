/*
 * Shows a small reminder window next to the floating ball on a repeating alarm. Each tip hides
 * itself after five seconds, and a tip is held back while the ball cannot host it. parseConfig
 * reads an open flag and an interval from JSON. If they allow it, show creates the view, registers
 * a broadcast receiver for the alarm action, schedules the alarm and subscribes to event 31. Each
 * alarm delivery either displays the tip at once or sets pendingShow, and event 31 later shows a
 * pending tip. reset removes the view, cancels the alarm and unregisters the receiver.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gamesdk.floatwindow.util.FloatWindowParams;
import com.obtatec.gameservice.adaptive.DeviceCompat;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.json.JSONException;
import org.json.JSONObject;

public class AddtictionTipManager {
	private static AddtictionTipManager instance;
	private AddtictionTipView tipView;
	/**
	 * True from displayTip's addView until hideTip's removeView; the receiver checks it so the
	 * same view is not added to the window twice.
	 */
	public boolean tipShowing = false;
	/**
	 * Set when an alarm arrives while the ball is hidden, not small, or a tip is already up;
	 * cleared by displayTip and by reset.
	 */
	public boolean pendingShow = false;
	/**
	 * Passed unchanged to DeviceCompat.scheduleAlarm as the repeat interval; parseConfig only
	 * assigns it when the configured value is positive.
	 */
	public int tipInterval;
	private Context context;
	private BroadcastReceiver tipReceiver;
	private PendingIntent alarmIntent;
	private AlarmManager alarmManager;
	/**
	 * parseConfig sets this to true whenever the JSON parses, even if the open flag is off; reset
	 * sets it back to false.
	 */
	private boolean enabled = false;

	/**
	 * displayTip posts this with a 5000 ms delay, so every displayed tip removes itself unless the
	 * close button got there first.
	 */
	private Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			hideTip();
		}
	};
	private WindowManager.LayoutParams tipLayoutParams;
	private FloatWindowParams windowHelper;
	/**
	 * 防沉迷提示管理是单例模式。
	 */
	private AddtictionTipManager() {
		windowHelper = FloatWindowParams.getInstance();
		// A null context makes registerReceiver return early, so no receiver or alarm is ever set
		// up.
		context = GameServiceManager.getInstance().getContext();
	}

	public static AddtictionTipManager getInstance() {
		if (instance == null) {
			// 这里采用双重检测的方法来创建单例模式
			synchronized (AddtictionTipManager.class) {
				if (instance == null) {
					instance = new AddtictionTipManager();
				}
			}
		}
		return instance;
	}

	public void show() {
		// Locks on the singleton itself, which exists because show can only be called on the
		// instance getInstance returned.
		synchronized (instance) {
			if (tipView == null) {
				tipView = new AddtictionTipView(context);
			}
			// The receiver and the PendingIntent must exist before the alarm is scheduled, because
			// registerReceiver creates the PendingIntent that scheduleAlarm hands to the alarm
			// manager.
			registerReceiver();
			registerEventListener();
			tipView.setCloseListener(new View.OnClickListener() {
				public void onClick(View view) {
					hideTip();
				}
			});
		}
	}

	private void registerEventListener() {
		EventCenter.register(new EventCallback() {

			@Override
			public void onEvent(final int eventId, final Object... obj) {
				// Display is posted through GameServiceManager rather than run on the event
				// thread; the pendingShow check runs inside the posted task, so a tip shown
				// meanwhile is not shown twice.
				GameServiceManager.getInstance().post(new Runnable() {
					@Override
					public void run() {
						if (!pendingShow) {
							return;
						}
						displayTip();
					}
				});
			}
		}, 31);
	}

	private void registerReceiver() {
		if (context == null) {
			return;
		}
		tipReceiver = new TipBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(("com.obtatec.gameservice.ADDICTION_MESSAGE"));
		// From API 33 a dynamically registered receiver must declare its export state;
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to it.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(tipReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(tipReceiver, filter);
		}

		Intent intent = new Intent();
		intent.setAction("com.obtatec.gameservice.ADDICTION_MESSAGE");
		// Request code 0 with the same action identifies the same PendingIntent, which is the one
		// cancelAlarm later passes to AlarmManager.cancel.
		alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		scheduleAlarm();
	}

	static public class TipBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows the tip only when the ball is visible, small, and no tip is already up; in
			// every other case it leaves a pending flag for event 31 to act on.
			if (FloatManager.getInstance().showing
					&& FloatManager.getInstance().isSmall()
					&& !getInstance().tipShowing) {
				getInstance().displayTip();
			} else {
				getInstance().pendingShow = true;
			}
			// Scheduling again on every delivery restarts the interval from the moment this alarm
			// fired.
			getInstance().scheduleAlarm();
		}
	}

	private void scheduleAlarm() {
		// The start time is the current elapsed-realtime clock, which keeps running through deep
		// sleep; how the start and interval become an alarm is left to DeviceCompat.
		long firstime = SystemClock.elapsedRealtime();
		if (alarmManager == null) {
			alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
		}
		DeviceCompat.scheduleAlarm(alarmManager, alarmIntent, firstime, tipInterval);
	}

	private void cancelAlarm() {
		if (alarmManager != null) {
			alarmManager.cancel(alarmIntent);
		}
	}

	public void updateTip() {
		// Only repositions a tip already on screen, for example after the ball moves to the other
		// edge; otherwise it does nothing.
		if (tipShowing) {
			tipView.setOnLeft(FloatManager.getInstance().isOnLeft());
			updateLayoutPosition();
			windowHelper.updateViewLayout(tipView, tipLayoutParams);
		}
	}

	public void displayTip() {
		// Layout params are built once and reused; later calls only change their x and y.
		if (tipLayoutParams == null) {
			createLayoutParams();
		}
		updateLayoutPosition();
		tipView.setOnLeft(FloatManager.getInstance().isOnLeft());
		windowHelper.addView(tipView, tipLayoutParams);
		tipShowing = true;
		pendingShow = false;
		// Each display queues its own hide task five seconds out.
		FloatingWindowService.postDelayed(hideRunnable, 5000L);
	}

	private void createLayoutParams() {
		int width = GameUtils.getDimension(FloatResources.Dimens.addictionTipWidth);
		int height = GameUtils.getDimension(FloatResources.Dimens.addictionTipHeight);
		tipLayoutParams = FloatWindowParams.buildLayoutParams(width, height,
				android.R.style.Animation_Dialog);
	}

	public void hideTip() {
		if (tipView != null) {
			// pendingShow is left alone here, so a tip deferred before the hide still shows on the
			// next event 31.
			windowHelper.removeView(tipView);
			tipShowing = false;
		}
	}

	private void updateLayoutPosition() {
		tipLayoutParams.x = computeXOffset(FloatManager.getInstance().isOnLeft());
		// The tip's vertical position follows the ball's current y.
		tipLayoutParams.y = FloatManager.getInstance().getY();
	}

	private int computeXOffset(boolean isLeft) {
		// For example, with screen width 1080, ball 120, tip 400 and arrow 20, the offset is -540
		// + 120 + 200 + 10 = -210; the left side returns -210 and the right side returns the
		// mirror, 210.
		int tipXOffset = -GameUtils.getScreenRect().width()/2 + GameUtils.getDimension(FloatResources.Dimens.floatBallWidth) // 浮动小球的宽度
				+ (GameUtils.getDimension(FloatResources.Dimens.addictionTipWidth)/2) // 防沉迷提示框的宽
				+ (GameUtils.getDimension(FloatResources.Dimens.tipArrowWidth)/2); // 三角形的宽度
		if (isLeft) {
			return tipXOffset;
		} else {
			return -tipXOffset;
		}
	}
	
	public void parseConfig(String result){
		// Invalid JSON returns with no state change; optString and optInt give "" and 0 for
		// missing keys, so a missing key never turns the tip on. For example,
		// {"openStatus":"1","timeInterval":30} sets tipInterval to 30 and calls show.
		JSONObject jsonobj = null;
		try {
			jsonobj = new JSONObject(result);
		} catch (JSONException e) {
			return;
		}
		String status = jsonobj.optString("openStatus");
		int interval = jsonobj.optInt("timeInterval");
		enabled = true;
		if ("1".equals(status) && (interval>0)) {
			tipInterval = interval;
			show();
		}
	}
	
	public boolean isEnabled(){
		synchronized (instance) {
			return enabled;
		}
	}
	
	public void reset() {
		// The tip is hidden while tipView is still set; nulling it first would make hideTip skip
		// the removal. The receiver reference is cleared after unregistering, so a second reset
		// does not unregister it again.
		hideTip();
		pendingShow = false;
		enabled = false;
		tipView = null;
		cancelAlarm();
		if (tipReceiver != null) {
			context.unregisterReceiver(tipReceiver);
			tipReceiver = null;
		}
	}
}
