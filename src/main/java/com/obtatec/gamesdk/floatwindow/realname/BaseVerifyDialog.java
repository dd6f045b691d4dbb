/*
 * Builds a centred, untitled dialog for the real-name verification screens, which subclasses fill
 * with their own body and title content. On onCreate it tints the window background and stacks a
 * fixed-width title bar above the subclass body. The title bar holds a close button and then
 * whatever populateTitleBar adds. The dialog ignores the back key and touches outside it, so it
 * closes only through the close button, which dismisses every dialog via RealNameManager, or
 * through code.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

public abstract class BaseVerifyDialog extends Dialog {
    protected Activity activity;
    protected ImageView closeButton;
    /**
     * Read only while onCreate builds the close button, so it must be set before the dialog is
     * first shown; changing it later does not hide or show an existing button.
     */
    public boolean closeHidden = false;

    public BaseVerifyDialog(Activity activity) {
        super(activity);
        // A window feature has to be requested before any content is set, so this is done in the
        // constructor, ahead of setContentView in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().getDecorView().setBackgroundColor(GameUtils.getColor2(CommonRes.Colors.dialog_background));
        super.onCreate(savedInstanceState);
        // buildContentView calls the subclass hooks createBody and populateTitleBar, so any
        // subclass state they use must be ready before the dialog is first shown.
        super.setContentView(buildContentView());
        applyGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(false);
    }

    private View buildContentView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                GameUtils.getDimensionInt(FloatResources.Dimens.dialog_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout contentLayout = new LinearLayout(this.activity);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(buildTitleBar());
        contentLayout.addView(createBody());
        return contentLayout;
    }

    private View buildTitleBar() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionInt(FloatResources.Dimens.dialog_width),
                GameUtils.getDimensionInt(FloatResources.Dimens.title_bar_height));
        RelativeLayout layout = new RelativeLayout(this.activity);
        layout.setLayoutParams(p);
        layout.addView(buildCloseButton());
        // The subclass receives the RelativeLayout after the close button is already in it, so its
        // views share that layout with the button and can be positioned against it.
        populateTitleBar(layout);
        return layout;
    }

    private View buildCloseButton() {
        closeButton = new ImageView(this.activity);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        p.rightMargin = GameUtils.getDimensionInt(FloatResources.Dimens.close_button_margin_right);
        closeButton.setLayoutParams(p);
        GameUtils.setStateBackground(closeButton, GameUtils.getDrawable2(CommonRes.DrawableIds.close_normal),
                GameUtils.getDrawable2(CommonRes.DrawableIds.close_pressed));
        if (closeHidden) {
            closeButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through RealNameManager rather than calling dismiss on
                // this dialog alone.
                RealNameManager.getInstance().dismissAll();
            }
        });
        return closeButton;
    }

    private void applyGravity(int gravity) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /**
     * Left empty so the back key does nothing; together with setCanceledOnTouchOutside(false), the
     * user cannot dismiss the dialog except with the close button.
     */
    @Override
    public void onBackPressed() {
    }

    protected abstract View createBody();

    protected abstract void populateTitleBar(View titleBar);
}
