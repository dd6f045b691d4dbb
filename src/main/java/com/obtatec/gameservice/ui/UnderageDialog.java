/*
 * Builds, in code rather than from layout files, a modal dialog telling an underage player that
 * login is restricted and stating the playing-time limits, with one confirm button that closes the
 * dialog and ends the app's own process. The whole view tree is built in the constructor, so the
 * button exists right after construction. The window background, content size and exit listener
 * are applied in onCreate, which Dialog runs during the first show. show and dismiss do nothing
 * once the owning activity is finishing.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;

public class UnderageDialog extends Dialog {
    private static final String TAG = UnderageDialog.class.getSimpleName();

    private LinearLayout rootLayout;
    private Activity activity;
    /**
     * Protected so subclasses can reach the button; its click handler is replaced by the exit
     * listener when onCreate runs.
     */
    protected TextView confirmButton;

    public UnderageDialog(Context context) {
        super(context);
        // Must come before any content is installed on the window, which is why it sits in the
        // constructor rather than in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cast throws ClassCastException for a non-Activity context, so callers must pass an
        // Activity.
        this.activity = (Activity) context;
        createRootView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setBackgroundColor(
                GameUtils.getColor(CommonRes.ColorKeys.WINDOW_BACKGROUND));
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                GameUtils.getDimensionInt(CommonRes.DimenKeys.ROOT_WIDTH),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The root gets the configured ROOT_WIDTH and is as tall as its three rows need.
        super.setContentView(rootLayout, params);
        // This runs on the first show, so a listener given to setConfirmListener before that is
        // overwritten by the exit listener; one set afterwards replaces it.
        bindListeners();
    }

    @Override
    public void show() {
        // A finishing activity cannot host a new window, so the call is dropped.
        if (isActivityUnavailable()) {
            return;
        }
        // Repeated calls while the dialog is visible do nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Also skipped while the activity is finishing, leaving the window to go away with the
        // activity.
        if (isActivityUnavailable()) return;
        if (isShowing()) {
            super.dismiss();
        }
    }

    private boolean isActivityUnavailable() {
        return activity == null || activity.isFinishing();
    }

    /**
     * The order of the addView calls is the on-screen order: title, notice, then button row.
     */
    private View createRootView() {
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(createTitleLayout(activity));
        rootLayout.addView(createNoticeLayout(activity));
        rootLayout.addView(createButtonLayout(activity));
        return rootLayout;
    }

    private View createTitleLayout(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.addView(createTitleText(context));
        layout.setBackgroundColor(GameUtils.getColor(
                CommonRes.ColorKeys.CONTENT_BACKGROUND));
        return layout;
    }

    private View createTitleText(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.MARGIN_LEFT);
        params.rightMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.MARGIN);
        params.topMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.MARGIN);
        // The bottom margin is five less than the other margins, which pulls the notice row
        // slightly closer to the title.
        params.bottomMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.MARGIN)-5;

        TextView textView = new TextView(context);
        textView.setText("未成年登录受限");
        textView.setGravity(Gravity.CENTER);
        // Plain setTextSize uses sp units, so this is 16sp.
        textView.setTextSize(16);
        textView.setTextColor(GameUtils.getColor(CommonRes.ColorKeys.TEXT_PRIMARY));
        textView.setLayoutParams(params);
        textView.setPadding(0, 0, 0, 0);
        return textView;
    }

    private View createNoticeLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(params);

        layout.addView(createNoticeText(context));
        layout.setBackgroundColor(GameUtils.getColor(
                CommonRes.ColorKeys.FOOTER_BACKGROUND));
        return layout;
    }

    private View createNoticeText(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.MARGIN_LEFT);
        params.rightMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.MARGIN);
        // A raw value not resolved through GameUtils, so it is 8 pixels at any screen density; the
        // 10-pixel top padding below works the same way.
        params.topMargin = 8;

        TextView textView = new TextView(context);
        // The two leading tabs indent the first line of the paragraph, and the trailing newline
        // leaves a blank line under it.
        textView.setText("\t\t应国家文化部要求，为防止未成年人沉迷移动网络游戏，未成年玩家每日22时至次日8时禁止登录，每天游戏时间不得超过1.5小时，法定节假日每日游戏时间不得超过3小时。\n");
        textView.setGravity(Gravity.START);
        textView.setTextColor(GameUtils.getColor(CommonRes.ColorKeys.TEXT_PRIMARY));
        textView.setLayoutParams(params);
        textView.setPadding(0, 10, 0, 0);
        textView.setTextSize(14);
        return textView;
    }

    private View createButtonLayout(Context context) {
        LinearLayout layout = createButtonRow(context);
        initConfirmButton(context);
        layout.addView(confirmButton);
        layout.setBackgroundColor(GameUtils.getColor(
                CommonRes.ColorKeys.FOOTER_BACKGROUND));
        return layout;
    }

    private LinearLayout createButtonRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(CommonRes.DimenKeys.ROW_HEIGHT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(params);
        return layout;
    }

    private void initConfirmButton(Context context) {
        // Zero width with weight 1 lets the button take all the row width left after its two
        // BUTTON_MARGIN margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, GameUtils.getDimensionInt(CommonRes.DimenKeys.BUTTON_HEIGHT), 1);
        params.leftMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.BUTTON_MARGIN);
        params.rightMargin = GameUtils.getDimensionInt(
                CommonRes.DimenKeys.BUTTON_MARGIN);
        confirmButton = new TextView(context);
        confirmButton.setLayoutParams(params);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setText(CommonRes.StringKeys.CONFIRM_TEXT);
        confirmButton.setTextColor(GameUtils.getColor(
                CommonRes.ColorKeys.BUTTON_TEXT));
        // The unit is set to pixels, so the value from getDimensionPixelSize2 is used without
        // further density scaling.
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize2(
                CommonRes.DimenKeys.TEXT_SIZE));
        // Built from a normal and a pressed image id, so the button looks different while pressed.
        confirmButton.setBackgroundDrawable(GameUtils.createStateDrawable(activity,
                CommonRes.DrawableIds.BUTTON_NORMAL,  CommonRes.DrawableIds.BUTTON_PRESSED));
        confirmButton.setVisibility(View.VISIBLE);
    }


    /**
     * Can be called any time after construction, since the button is created in the constructor;
     * onCreate explains how this interacts with the default listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    private void bindListeners() {
        setConfirmListener(exitListener);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener is set by the
     * time onCreate binds it.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The window is dismissed first, then the process is killed, which ends every activity
            // running in it.
            dismiss();

            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
        }
    };

}
