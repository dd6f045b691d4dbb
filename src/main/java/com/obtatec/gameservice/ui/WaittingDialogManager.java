/*
 * Shows a non-cancelable wait dialog with a text message through one shared instance. show posts a
 * task through GameServiceManager; that task builds the dialog and schedules the real show 500 ms
 * later on this class's handler, so an operation that calls dismiss before then never displays
 * anything. pendingShow acts as a token: only the most recent show task may proceed, and dismiss
 * clears it along with any scheduled show.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

public class WaittingDialogManager {
    private static long showDelayMillis = 500;
    private volatile static WaittingDialogManager instance;
    private Activity activity;
    private AlertDialog dialog;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so the delayed
     * show runs on that thread.
     */
    private Handler handler = new Handler();
    private volatile Runnable pendingShow;

    private WaittingDialogManager() {
    }

    public static synchronized WaittingDialogManager getInstance() {
        if (instance == null) {
            instance = new WaittingDialogManager();
        }
        return instance;
    }

    public void show(final Activity activity, final CharSequence text) {
        Runnable showTask = new Runnable() {

            @Override
            public void run() {
                // A newer show call or a dismiss has replaced or cleared the token, so this older
                // request is abandoned.
                if (pendingShow != this) {
                    return;
                }
                pendingShow = null;
                // The shared configured delay is passed, not a per-call value.
                showDialog(activity, text, showDelayMillis);
            }
        };
        pendingShow = showTask;
        GameServiceManager.getInstance().post(showTask);
    }

    private void showDialog(final Activity activity, final CharSequence text, long delayMillis) {
        // Must be set before createDialog, which builds the dialog from this field.
        this.activity = activity;
        if (dialog == null) {
            dialog = createDialog();
        }
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(GameUtils.getDimensionInt(CommonRes.DimenKeys.PADDING_HORIZONTAL),
                GameUtils.getDimensionInt(CommonRes.DimenKeys.PADDING_VERTICAL),
                GameUtils.getDimensionInt(CommonRes.DimenKeys.PADDING_HORIZONTAL),
                GameUtils.getDimensionInt(CommonRes.DimenKeys.PADDING_VERTICAL));
        view.setLineSpacing(0, 1.3f);
        dialog.setView(view);
        handler.postDelayed(showRunnable, delayMillis);
    }

    public void dismiss() {
        pendingShow = null;
        handler.removeCallbacks(showRunnable);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity = null;
        // With the dialog nulled, the next show builds a fresh one for the new activity.
        dialog = null;
        LogUtils.logDebug("WaittingDialog", "dismiss=============");
    }

    private Runnable showRunnable = new Runnable() {

        @Override
        public void run() {
            if (dialog != null) {
                dialog.show();
                LogUtils.logDebug("WaittingDialog", "Show=============");
            }
        }
    };

    private AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        return builder.create();
    }

}
