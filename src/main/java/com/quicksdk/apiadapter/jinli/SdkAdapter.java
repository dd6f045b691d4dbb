/*
 * Passes the framework's init and exit requests to the channel's GamePlatform and reports each
 * result to the matching QuickSDK notifier. init reads the channel_app_key config value and starts
 * the channel on a background thread. exit opens the channel's quit flow and turns its quit or
 * cancel callback into success or failure on the UI thread. Each report helper checks that the
 * notifier is not null before calling it. A single shared instance comes from a holder class.
 */
package com.quicksdk.apiadapter.jinli;

import android.app.Activity;
import android.util.Log;

import com.obtatec.gamesdk.floatwindow.GamePlatform;
import com.obtatec.gameservice.ui.QuitGameCallback;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	/**
	 * The tag is the channel name from ActivityAdapter, so logs from both adapters share it.
	 */
	private static String TAG = ActivityAdapter.channel;

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Nothing in this class assigns it, so isShowExitDialog always returns true.
	 */
	private boolean showExitDialog = true;

	@Override
	public void checkUpdate(Activity activity) {
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(TAG, "exit");
		try {

			// Both callbacks move to the UI thread before notifying. Only an exception thrown
			// directly by quitGame reaches the catch, and that failure is reported on the caller's
			// thread.
			GamePlatform.quitGame(activity, new QuitGameCallback() {

				@Override
				public void onQuit() {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							exitSuccessed();
						}
					});
				}

				@Override
				public void onCancel() {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							exitFailed("exit cancel");
						}
					});

				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	/**
	 * A null message becomes "", so the notifier never gets null from this overload. The second
	 * argument is always empty.
	 */
	public void exitFailed(String msg) {
		Log.e(TAG, "exit failed :" + msg);
		if (QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier()
					.onFailed((msg == null ? "" : msg), "");
	}

	/**
	 * t.getMessage() is passed on unchanged and may be null, unlike the String overload.
	 */
	public void exitFailed(Throwable t) {
		Log.e(TAG, "exit failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
	}

	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onSuccess();
	}

	@Override
	public String getChannelSdkVersion() {
		return "5.0.3.b";
	}

	@Override
	public String getSdkSubVersion() {
		return "41";
	}

	@Override
	public void init(final Activity activity) {
		Log.d(TAG, "init");
		try {
			// The channel SDK's init runs on a new thread, so this catch sees only failures
			// starting the thread; an exception inside run() is caught and reported there.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String appKey = AppConfig.getInstance().getConfigValue(
								"channel_app_key");
						GamePlatform.init(activity, appKey);
						// Runs on the background thread, so the init notifier's onSuccess is
						// called off the UI thread.
						initSuccessed();
					} catch (Exception e) {
						ExCollector.reportError(e, ExNode.INIT);
						initFailed(e);
					}
				}
			}).start();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String msg) {
		Log.e(TAG, "init failed:" + msg);
		if (QuickSDK.getInstance().getInitNotifier() != null)
			QuickSDK.getInstance().getInitNotifier()
					.onFailed((msg == null ? "" : msg), "");

	}

	public void initFailed(Throwable t) {
		Log.e(TAG, "init failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getInitNotifier() != null)

			QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
	}

	public void initSuccessed() {
		Log.d(TAG, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null)

			QuickSDK.getInstance().getInitNotifier().onSuccess();
	}

	/**
	 * Writes the whole stack trace in one log call between begin and end markers. It is static so
	 * UserAdapter can reuse it.
	 */
	public static void printThrowableInfo(Throwable throwable) {
		Log.e(TAG, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		PrintWriter pwriter = new PrintWriter(writer);
		throwable.printStackTrace(pwriter);
		Log.e(TAG, writer.toString());
		Log.e(TAG, "====printThrowableInfo end====");
	}

	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	/**
	 * The JVM initializes this holder on the first getInstance call, which creates the one
	 * instance without explicit locking.
	 */
	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();
	}
}
