/*
 * Progress values run from 0 to 100, and the dialog starts out non-cancelable. updateDialog sets
 * every field at once on the activity's UI thread and shows the dialog on its first update.
 */
package com.obtatec.gsp.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress of an apk download (GnHttpRequester.downloadApp); once finished with an error it can be
 * closed.
 */
public class GnDownloadDialog extends ProgressDialog {

    public GnDownloadDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setCancelable(false);
    }

    /**
     * Callers may be on worker threads. finished sets whether back can close the dialog, so the
     * dialog can't be dismissed while a download is still running.
     */
    public static void updateDialog(Activity activity, final GnDownloadDialog dialog, final String title,
            final int percent, final int secondaryPercent, final CharSequence msg, final boolean finished) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setTitle(title);
                dialog.setProgress(percent);
                dialog.setSecondaryProgress(secondaryPercent);
                dialog.setMessage(msg);
                dialog.setCancelable(finished);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }
}
