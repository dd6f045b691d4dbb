/*
 * Shows short toasts through one reused Toast instance. Every public method posts a task through
 * GameServiceManager, and that task skips the toast when there is no top activity.
 */
package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.obtatec.gameservice.GameServiceManager;

public final class ToastUtils {

	/**
	 * Created on first use and afterwards only given new text with setText, so a new message
	 * replaces the one on screen.
	 */
	private static Toast toast = null;
	private static long toastShowTime = 0;
	private static long currentTime = 0;
	private static String lastText;

	private static void showToast(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			toast.show();
			toastShowTime = System.currentTimeMillis();
			lastText = text;
		} else {
			currentTime = System.currentTimeMillis();
			if (text.equals(lastText)) {
				// A repeat of the same text is shown again only when the clock has moved forward
				// since the last show.
				if (currentTime - toastShowTime > 0) {
					toastShowTime = currentTime;
					toast.show();
				}
			} else {
				toast.setText(text);
				toast.show();
				lastText = text;
				toastShowTime = currentTime;
			}
		}
	}

	public static void showResourceText(int s) {
		showText(GameUtils.getString4(s));
	}

	public static void showText(String text) {
		postText(text);
	}

	public static void postResourceText(int s) {
		postText(GameUtils.getString4(s));
	}

	public static void postText(final String text) {
		GameServiceManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				// Any exception while showing is swallowed inside the posted task and never
				// reaches the caller.
				try {
					Activity activity = GameServiceManager.getInstance().getTopActivity();
					if (activity == null) {
						return;
					}
					showToast(GameServiceManager.getInstance().getContext(), text);
				} catch (Exception e) {
				}
			}
		});
	}
}
