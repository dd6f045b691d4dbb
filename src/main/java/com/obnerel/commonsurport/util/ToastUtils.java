/*
 * Shows the message briefly as a toast; must be called on a thread with a Looper.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
