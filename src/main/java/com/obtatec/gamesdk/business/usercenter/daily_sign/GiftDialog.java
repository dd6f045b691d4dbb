/*
 * Shows a dialog with one sign item's image, title and description. When the item's status is "4",
 * a sign button is shown; it sends event 46, which DailySignView turns into a tap on its own sign
 * button. The dialog also listens for event 47 to show the result: 0 changes the button background
 * and 1 hides the button. dismiss releases the image loader and unregisters the listener.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;

/**
 * 显示点击礼包标签时需要弹出的简洁礼包信息对话框
 */
public class GiftDialog extends Dialog {
    private DailySignItem prize;
    private View signGiftView;
    /**
     * Sets each loaded bitmap through runOnUiThread and ignores results that have no target view.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public boolean onImageLoaded(int taskId, final View view, final Bitmap bitmap) {
            if (view != null) {
                GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ( (ImageView) view).setImageBitmap(bitmap);
                    }
                });
            }
            return true;
        }
    };
    private EventCallback eventListener = new EventCallback() {
        @Override
        public void onEvent(int eventId, Object... args) {
            if (args == null || args.length == 0) {
                return;
            }

            // args[0] must be an Integer; codes other than 0 and 1 are ignored.
            int code = (Integer) args[0];
            if (code == 0) {
                showReceivedState();
            } else if (1 == code) {
                hideGiftButton();
            }
        }
    };

    public GiftDialog(Context context, DailySignItem prize) {
        super(context, FloatResources.Themes.gift_dialog);
        this.prize = prize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FloatResources.Layouts.gift_dialog);

        setupCloseButton();
        bindPrize();
    }

    private void setupCloseButton() {
        View button = findViewById(FloatResources.Ids.gift_dialog_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDialog.this.dismiss();
            }
        });
    }

    /**
     * Does nothing when there is no prize. The event listener is registered only in the status "4"
     * branch, the only case with a visible sign button for its callbacks to change.
     */
    private void bindPrize() {
        if (prize != null) {
            ImageView icon = (ImageView) findViewById(FloatResources.Ids.gift_dialog_icon);
            imageLoader.loadImage(0, prize.imageUrl, icon, FloatResources.Drawables.gift_icon_default);

            TextView title = (TextView) findViewById(FloatResources.Ids.gift_dialog_title);
            title.setText(prize.title);

            TextView description = (TextView) findViewById(FloatResources.Ids.gift_dialog_description);
            description.setText(prize.description);

            signGiftView = findViewById(FloatResources.Ids.gift_dialog_sign_button);

            if (TextUtils.equals("4", prize.status)) {
                signGiftView.setVisibility(View.VISIBLE);

                EventCenter.register(eventListener, 47);

                signGiftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog does not sign in itself; the outcome arrives as event 47.
                        EventCenter.send(46);
                    }
                });
            } else {
                signGiftView.setVisibility(View.GONE);
            }
        }
    }

    private void showReceivedState() {
        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signGiftView.setBackgroundResource(FloatResources.Drawables.gift_dialog_sign_button_failed_bg);
            }
        });
    }

    private void hideGiftButton() {
        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signGiftView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dismiss is where cleanup happens, so the listener registered in bindPrize stops
        // receiving events once the dialog closes.
        imageLoader.release();
        EventCenter.unregister(eventListener);
    }
}
