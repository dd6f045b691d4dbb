/*
 * Builds an exit-confirmation dialog entirely in code and records each choice as a statistics
 * event. The view tree is built in the constructor, so the buttons exist right away; onCreate
 * sizes the window, attaches the tree and binds the default listeners. Continuing, closing,
 * tapping the image or cancelling all dismiss the dialog and call the callback's onCancel.
 * Quitting dismisses the dialog, stops the floating window service and then calls onQuit, or kills
 * the process when there is no callback.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.bitmap.BitmapCache;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

public class QuitDialog extends Dialog {
    protected TextView continueButton;
    protected TextView exitButton;

    private LinearLayout rootLayout;
    private ImageView closeButton;

    /**
     * The close icon logs the same event label as a back-key cancel, so both count as one action
     * in the statistics.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatisHelper.getInstance().sendEvent("退出", "取消退出游戏");
            cancelQuit();
        }
    };

    /**
     * Bound to the continue button and also to the image area, so tapping the image counts as
     * continuing.
     */
    private View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatisHelper.getInstance().sendEvent("退出", "继续游戏");
            cancelQuit();
        }
    };

    /**
     * Order matters here: the dialog is dismissed and the service stopped before the process may
     * be killed, because nothing runs after killProcess.
     */
    private View.OnClickListener quitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatisHelper.getInstance().sendEvent("退出", "退出游戏");
            dismiss();
            stopFloatWindow();
            // With no callback, quitting ends the app's own process at once. With a callback, the
            // callback decides what quitting does.
            if (callback == null) android.os.Process.killProcess(android.os.Process.myPid());
            else callback.onQuit();
        }
    };

    /**
     * Fires when the dialog is cancelled, for example by the back key, since the dialog stays
     * cancelable. It logs the same event as the close icon.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            StatisHelper.getInstance().sendEvent("退出", "取消退出游戏");
            cancelQuit();
        }
    };

    private Activity activity;
    private QuitGameCallback callback;

    /**
     * The context must be an Activity because of the cast. The layout is built here, before
     * onCreate, using that activity.
     */
    public QuitDialog(Context context, QuitGameCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = (Activity) context;
        this.callback = callback;
        buildLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set on the decor view, the window's root, before super.onCreate and before the content
        // is attached.
        getWindow().getDecorView().setBackgroundColor(GameUtils.getColor(CommonRes.color.quitDialogBackground));
        super.onCreate(savedInstanceState);
        // The width comes from a dimension resource and the height wraps the content, so the
        // button weights split that fixed width.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                GameUtils.getDimensionInt(CommonRes.dimen.quitDialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setContentView(rootLayout, layoutParams);
        // Runs when the dialog is first created, so any listeners passed to the public setters
        // before the first show are replaced by the defaults here.
        bindListeners();
    }

    @Override
    public void show() {
        // Returns early when the activity is null or finishing, or when the dialog is already
        // showing.
        if (isActivityGone() || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (isActivityGone() || !isShowing()) {
            return;
        }
        super.dismiss();
    }

    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Stacks the top bar, the message area and the button bar vertically. The returned view is
     * also kept in rootLayout for onCreate.
     */
    private View buildLayout() {
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(buildTopBar(activity));
        rootLayout.addView(buildMessageArea(activity));
        rootLayout.addView(buildButtonBar(activity));
        return rootLayout;
    }

    private View buildTopBar(Context context) {
        RelativeLayout barLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(CommonRes.dimen.quitTopBarHeight));
        barLayout.setLayoutParams(layoutParams);
        barLayout.addView(buildCloseButton(context));
        return barLayout;
    }

    private View buildMessageArea(Context context) {
        View messageArea;
        // The saved flag is read each time a dialog is built, so a newer fetch affects only
        // dialogs constructed after it.
        if (QuitInfoManager.getInstance().isImageShown()) {
            messageArea = buildImageArea(context);
        } else {
            LinearLayout messageLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitContentTopMargin);

            messageLayout.setOrientation(LinearLayout.HORIZONTAL);
            messageLayout.setGravity(Gravity.CENTER);
            messageLayout.setLayoutParams(layoutParams);
            messageLayout.addView(buildMessageText(context));
            messageLayout.setBackgroundColor(GameUtils.getColor(CommonRes.color.quitPanelBackground));
            messageArea = messageLayout;
        }

        return messageArea;
    }

    private View buildImageArea(Context context) {
        LinearLayout imageAreaLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(CommonRes.dimen.quitImageAreaHeight));
        layoutParams.topMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitContentTopMargin);

        imageAreaLayout.setOrientation(LinearLayout.HORIZONTAL);
        imageAreaLayout.setGravity(Gravity.CENTER);
        imageAreaLayout.setLayoutParams(layoutParams);
        imageAreaLayout.addView(buildImage(context));
        imageAreaLayout.setOnClickListener(continueListener);
        imageAreaLayout.setBackgroundColor(GameUtils.getColor(CommonRes.color.quitPanelBackground));
        return imageAreaLayout;
    }

    private View buildImage(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitImageTopMargin);
        layoutParams.leftMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitImageSideMargin);
        layoutParams.rightMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitImageSideMargin);

        ImageView image = new ImageView(context);
        String imageUrl = QuitInfoManager.getInstance().getSavedImage();
        // The URL comes from preferences, and only a bitmap already in the cache is used; nothing
        // is downloaded here.
        loadImage(image, imageUrl);
        image.setLayoutParams(layoutParams);
        return image;
    }

    private void loadImage(ImageView image, String imageUrl) {
        Bitmap bitmap = BitmapCache.getCachedBitmap(imageUrl);
        // On a cache miss, the default drawable is set as the background instead of the image
        // content, so it fills the view's bounds.
        if (bitmap == null) {
            Drawable drawable = GameUtils.getDrawable(CommonRes.drawable.quitImageDefault);
            image.setBackgroundDrawable(drawable);
        } else {
            image.setImageBitmap(bitmap);
        }
    }

    private View buildMessageText(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitMessageLeftMargin);
        layoutParams.rightMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitMessageRightMargin);

        TextView messageText = new TextView(context);
        // The message is a fixed literal, while the quit button label comes from a string
        // resource.
        messageText.setText("确定退出游戏吗？\n很高兴与你相遇，小伙伴在这等你！");
        messageText.setGravity(Gravity.START);
        messageText.setTextColor(GameUtils.getColor(CommonRes.color.quitMessageText));
        messageText.setLayoutParams(layoutParams);
        messageText.setPadding(0, GameUtils.getDimensionInt(CommonRes.dimen.quitMessagePaddingTop), 0, 0);
        return messageText;
    }

    private View buildButtonBar(Context context) {
        LinearLayout buttonLayout = createButtonRow(context);

        // The quit button is built first, but the continue button is added first, so continue sits
        // on the left and quit on the right.
        buildQuitButton(context);
        buildContinueButton(context);

        buttonLayout.addView(continueButton);
        buttonLayout.addView(exitButton);
        buttonLayout.setBackgroundColor(GameUtils.getColor(CommonRes.color.quitPanelBackground));
        return buttonLayout;
    }

    private LinearLayout createButtonRow(Context context) {
        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(CommonRes.dimen.quitButtonBarHeight));

        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.setLayoutParams(layoutParams);
        return buttonLayout;
    }

    private void buildContinueButton(Context context) {
        // Zero width with weight 1, the same as the quit button, so the two split the row equally.
        // The outer and inner margins are mirrored between the two buttons.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                GameUtils.getDimensionInt(CommonRes.dimen.quitButtonHeight), 1);
        layoutParams.leftMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitButtonOuterMargin);
        layoutParams.rightMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitButtonInnerMargin);

        continueButton = new TextView(context);
        continueButton.setLayoutParams(layoutParams);
        continueButton.setGravity(Gravity.CENTER);
        continueButton.setText("继续游戏");
        continueButton.setTextColor(GameUtils.getColor(CommonRes.color.quitButtonText));
        // Uses pixel units because getDimensionPixelSize already returns pixels; the default sp
        // unit would scale the size again.
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize(CommonRes.dimen.quitButtonTextSize));
        continueButton.setBackgroundDrawable(GameUtils.createStateDrawable(activity,
                CommonRes.drawable.continueButtonNormal, CommonRes.drawable.continueButtonPressed));
        continueButton.setVisibility(View.VISIBLE);
    }

    private void buildQuitButton(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                GameUtils.getDimensionInt(CommonRes.dimen.quitButtonHeight), 1);
        layoutParams.leftMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitButtonInnerMargin);
        layoutParams.rightMargin = GameUtils.getDimensionInt(CommonRes.dimen.quitButtonOuterMargin);

        exitButton = new TextView(context);
        exitButton.setLayoutParams(layoutParams);
        exitButton.setGravity(Gravity.CENTER);
        exitButton.setText(CommonRes.string.quitGame);
        exitButton.setTextColor(GameUtils.getColor(CommonRes.color.quitButtonText));
        exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize(CommonRes.dimen.quitButtonTextSize));
        exitButton.setBackgroundDrawable(GameUtils.createStateDrawable(activity,
                CommonRes.drawable.quitButtonNormal, CommonRes.drawable.quitButtonPressed));
        exitButton.setVisibility(View.VISIBLE);
    }

    private View buildCloseButton(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionInt(CommonRes.dimen.quitCloseSize),
                GameUtils.getDimensionInt(CommonRes.dimen.quitCloseSize));
        // Pinned to the right edge of the top bar.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = new ImageView(context);
        closeButton.setLayoutParams(layoutParams);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setBackgroundDrawable(createCloseStateDrawable());
        return closeButton;
    }

    private Drawable createCloseStateDrawable() {
        // The pressed entry must come before the empty state set. A StateListDrawable uses the
        // first entry that matches, and the empty set matches every state.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed },
                GameUtils.getDrawable(CommonRes.drawable.closePressed));
        drawable.addState(new int[] {}, GameUtils.getDrawable(CommonRes.drawable.closeNormal));
        return drawable;
    }

    /**
     * Can be called right after construction because the views already exist. It only lasts if
     * called after the first show, because onCreate binds the defaults again.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setContinueClickListener(View.OnClickListener listener) {
        continueButton.setOnClickListener(listener);
    }

    public void setQuitClickListener(View.OnClickListener listener) {
        exitButton.setOnClickListener(listener);
    }

    private void bindListeners() {
        setCloseClickListener(closeListener);
        setContinueClickListener(continueListener);
        setQuitClickListener(quitListener);
        setOnCancelListener(cancelListener);
    }

    /**
     * The shared path for every choice except quit. dismiss is guarded, so it does nothing if the
     * dialog has already closed, and onCancel is still reported.
     */
    private void cancelQuit() {
        dismiss();
        if (callback != null) callback.onCancel();
    }

    /**
     * The service class is looked up by name at runtime. If the class is not present, a warning is
     * logged and quitting continues.
     */
    private void stopFloatWindow() {
        try {
            Intent intent = new Intent(activity, Class.forName("com.obtatec.gsp.floatingwindow.FloatingWindowService"));
            activity.stopService(intent);
        } catch (ClassNotFoundException e) {
            LogUtils.logWarn("QuitDialog", "stop float service failed");
        }
    }
}
