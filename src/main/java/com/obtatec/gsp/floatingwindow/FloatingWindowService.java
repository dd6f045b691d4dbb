/*
 * Runs the floating-window overlay for a game. On creation it gathers the float, ticket, real-name
 * and anti-addiction managers, listens for shakes and starts a per-minute activity report.
 * onStartCommand restarts a once-per-second check on the main-thread handler. That check shows the
 * windows only while the app is in the foreground and the static login, background and hide flags
 * allow it. Other code sets those flags and may post to the same handler. onDestroy stops the
 * check, releases the managers and unregisters the shake listener.
 */
package com.obtatec.gsp.floatingwindow;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.download.SilentInstallScanner;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.net.ServerApi;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.shake.ShakeDetector;
import com.obtatec.gamesdk.floatwindow.ticket.TicketManager;
import com.obtatec.gameservice.adaptive.AndroidOAdaptiveService;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obnerel.commonsurport.support.SdkMng;

public class FloatingWindowService extends AndroidOAdaptiveService {
	private static final String TAG = "FloatingWindowService";
	private FloatManager mFloatManager;
	private TicketManager mTicketManager;
	private RealNameManager mRealnameManager;
	private AddtictionTipManager mAddtictionTipManager;
	private Vibrator mVibrator;
	private SensorManager mSensorManager;
	private ShakeDetector mSensorListener;
	/**
	 * Remembers the last shown or hidden state, so pause and resume are reported once per
	 * transition and not on every tick.
	 */
	private boolean mIsCurrentApp = false;
	/**
	 * Time of the last state log in milliseconds; zero lets the first call log at once.
	 */
	private long mLastTimeSendLog = 0;
	private static boolean sGameLoginFlag = false; // 游戏登录标识
	private static boolean sIsLogonGameHall = false;// SDK登录标识
	private static boolean sIsBackground = false; 
	private static boolean sHidFloatView = false; // 是否隐藏悬浮窗标识
	public static final int WASH_SCAN_CHEKCER = 0;

	/**
	 * Bound to the main looper, so the focus check and anything passed to post or postDelayed run
	 * on the UI thread.
	 */
	private static Handler sHandler = new Handler(Looper.getMainLooper());
	/**
	 * Static and never reset, so at most one scanner is started per process.
	 */
	private static SilentInstallScanner washScanTask = null;

	public static synchronized void setGameLoginFlag(boolean isLoginFlag) {
		sGameLoginFlag = isLoginFlag;
	}

	public static boolean isGameLoginFlag() {
		return sGameLoginFlag;
	}

	/**
	 * 设置是否已登录GameHall，该标志与其他显示标志一起控制悬浮窗的显示情况
	 * 
	 * @param isLoginGameHallFlag
	 */
	public static synchronized void setLoginGameHall(boolean isLoginGameHallFlag) {
		sIsLogonGameHall = isLoginGameHallFlag;
	}

	public static synchronized void setFloatViewStatusBackground(
			boolean isBackground) {
		sIsBackground = isBackground;
	}

	public static synchronized void setFloatViewStatusHide(
			boolean isFloatViewStatusHide) {
		sHidFloatView = isFloatViewStatusHide;
	}

	public static boolean isLogonGameHall() {
		return sIsLogonGameHall;
	}

	private void printFloatViewStateChangeLog(boolean isCurrentApp) {
		// Throttles logging to once per 60 seconds: a call 30000 ms after the last log is skipped,
		// one 60000 ms after is logged.
		if ((System.currentTimeMillis() - mLastTimeSendLog) >= 60000) {
			mLastTimeSendLog = System.currentTimeMillis();
			LogUtils.logDebug(TAG, "Show FloatWindows is Current App on Top:"
					+ isCurrentApp + " isGspLoginFlag: sGameLoginFlag:"
					+ sGameLoginFlag + " sIsBackground:" + sIsBackground
					+ " sHidFloatView:" + sHidFloatView + "sIsLogonGameHall:"
					+ sIsLogonGameHall);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initFloatingWindow();
		LogUtils.logDebug(TAG, "onCreate");
	}

	private void initFloatingWindow() {
		// Without the GameServiceManager context the service stops itself and the managers stay
		// null, so onStartCommand skips the focus check.
		if (GameServiceManager.getInstance().getContext() == null) {
			LogUtils.logWarn("test", "GamePlatformInner.getAppContext() == null");
			stopSelf();
			return;
		} 
		mFloatManager = FloatManager.getInstance();
		mTicketManager = TicketManager.getInstance();
		mRealnameManager = RealNameManager.getInstance();
		mAddtictionTipManager = AddtictionTipManager.getInstance();
		initSensor();
		ThreadUtils.post(mUserOnlineStatisRunnable);
	}

	SdkMng sdkMnger = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (mFloatManager != null) {
			startAppFocusCheck();
		}

		// Created and initialized once per service instance, on the first start command.
		if (sdkMnger == null) {
			sdkMnger = new SdkMng();
			sdkMnger.init(getApplicationContext());
		}
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// until it is started again.
		return START_NOT_STICKY;
	}

	/**
	 * Only a call with type WASH_SCAN_CHEKCER creates and starts a scanner. Any other type leaves
	 * washScanTask null, so a later call can still start one.
	 */
	public static void checkWash(int type, String tag) {
		if (washScanTask == null) {
			switch (type) {
			case WASH_SCAN_CHEKCER:
				washScanTask = new SilentInstallScanner(tag);
				break;
			}
			if (washScanTask != null) {
				washScanTask.start();
			}
		}
	}

	private void initSensor() {
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (mSensorManager != null) {
			// 得到一个加速计传感器
			Sensor sensor = mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				mSensorListener = new ShakeDetector() {
					@Override
					public void onShake() {
						// A shake acts only while the user has hidden the window: it clears the
						// hide flag and runs the focus check at once instead of waiting for the
						// next tick.
						if (sHidFloatView) {
							StatisHelper.getInstance().sendEvent(
									"悬浮窗",
									"通过摇一摇显示悬浮窗");

							setFloatViewStatusHide(false);
							sHandler.post(mAppFocusCheckRunnable);
							LogUtils.logDebug(TAG, "显示悬浮窗====================");
							if (mVibrator == null) {
								LogUtils.logDebug(TAG, "无法获取震动传感器====================");
							} else {
								mVibrator.vibrate(300);
							}
						}

					}
				};
				// 注册listener，第三个参数是检测的精确度
				mSensorManager.registerListener(mSensorListener, sensor,
						SensorManager.SENSOR_DELAY_UI);
			}
		}

	}

	/**
	 * 检测当前应用是否处于前台，以便控制悬浮窗的显示和隐藏
	 */
	private Runnable mAppFocusCheckRunnable = new Runnable() {

		public void run() {
			showOrHideWindows(AppForegroundManager.getInstance()
					.isAppInForeground());
			// Reschedules itself every 1000 ms; the loop ends only when the runnable is removed
			// from sHandler.
			sHandler.postDelayed(mAppFocusCheckRunnable, 1000);
		}

		// 原则上：悬浮窗必须显示在前台应用中，同时用户没有隐藏悬浮窗
		private void showOrHideWindows(boolean isCurrentApp) {
			if (isShowFloatView(isCurrentApp)) {
				printFloatViewStateChangeLog(isCurrentApp);
				showWindows();
			} else {
				printFloatViewStateChangeLog(isCurrentApp);
				hideWindows();
			}
		}

		private boolean isShowFloatView(boolean isCurrentApp) {
			// All five must hold: the app is in the foreground, the game login is set, the overlay
			// is not backgrounded, the user has not hidden it, and GameHall is logged in. Any
			// single false hides the windows.
			return isCurrentApp && sGameLoginFlag && !sIsBackground
					&& !sHidFloatView && sIsLogonGameHall
					;
		}
	};

	private Runnable mUserOnlineStatisRunnable = new Runnable() {
		@Override
		public void run() {
			if (AppForegroundManager.getInstance().isAppInForeground()) {
				StatisHelper.getInstance().sendEvent("悬浮窗", "用户处于活动状态");
			}
			// Reposts itself through ThreadUtils every 60 seconds, so an activity event goes out
			// each minute while the app is in the foreground.
			ThreadUtils.postDelayed(mUserOnlineStatisRunnable, 60 * 1000);// 一分钟检测一次
		}
	};

	private void startAppFocusCheck() {
		// Removing first keeps a single check loop when onStartCommand runs several times.
		sHandler.removeCallbacks(mAppFocusCheckRunnable);
		sHandler.post(mAppFocusCheckRunnable);
	}

	private void hideWindows() {
		foreToBackStatis();
		mFloatManager.hide();
		mTicketManager.hideView();
		mAddtictionTipManager.hideTip();
	}

	private void showWindows() {
		backToForeStatis();
		mFloatManager.show();
		mTicketManager.show();
		// Because this runs on every one-second tick while the windows show, the request is
		// repeated each tick for as long as neither manager is enabled.
		if (!mRealnameManager.isEnabled() && !mAddtictionTipManager.isEnabled()) {
			ServerApi.requestAntiAddictionInfo();
		}
	}

	private void foreToBackStatis() {
		if (mIsCurrentApp) {
			mIsCurrentApp = false;
			StatisHelper.getInstance().reportPause();
		}
	}

	private void backToForeStatis() {
		if (!mIsCurrentApp) {
			mIsCurrentApp = true;
			StatisHelper.getInstance().reportResume();
		}
	}

	public static void removeCallbacks(Runnable runnable) {
		sHandler.removeCallbacks(runnable);
	}

	public static void post(Runnable runnable) {
		sHandler.post(runnable);
	}

	public static void postDelayed(Runnable runnable, long delayMills) {
		sHandler.postDelayed(runnable, delayMills);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected int getResId() {
		return FloatResources.Ids.floatWindow;
	}

	@Override
	public void onDestroy() {
		// Cleanup runs before the superclass teardown.
		exit();
		super.onDestroy();
		LogUtils.logDebug(TAG, "Service exit");
	}

	private void exit() {
		sHandler.removeCallbacks(mAppFocusCheckRunnable);
		if (mFloatManager != null) {
			mFloatManager.release();
		}
		if (mAddtictionTipManager != null) {
			mAddtictionTipManager.reset();
		}
		ServerApi.cancelTicketTimer();
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(mSensorListener);
			sHandler.removeCallbacks(mUserOnlineStatisRunnable);
		}
	}

}
