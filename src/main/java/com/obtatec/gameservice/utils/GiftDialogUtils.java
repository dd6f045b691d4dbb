/*
 * Shows the key of a grabbed gift in a bottom dialog on whichever activity is on top, with a
 * button that copies the key.
 */
package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.ui.BottomDialog;

public class GiftDialogUtils {

    /** Shows a grabbed gift's key on the top activity, with a button that copies it. */
    public static void showGiftKey(String giftId, final String giftKey) {
        // Views and dialogs must be created on the UI thread, so the whole dialog is built inside
        // a task posted there.
        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = GameServiceManager.getInstance().getTopActivity();
                // With no activity on top there is nothing to attach the dialog to, so the key is
                // silently not shown.
                if (activity == null) {
                    return;
                }
                BottomDialog dialog = new BottomDialog(activity);
                TextView keyView = new TextView(activity);
                keyView.setGravity(Gravity.CENTER);
                // Selectable text lets the player copy part of the key by hand, as well as all of
                // it through the button.
                keyView.setTextIsSelectable(true);
                keyView.setText(giftKey);
                dialog.setContentView(keyView);
                dialog.addButtonRes(android.R.string.copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameUtils.copyToClipboard(giftKey);
                    }
                });
                dialog.show();
            }
        });
    }
}
