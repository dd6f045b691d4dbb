/*
 * Base of the service's dialogs built in code. The constructor drops the window title and calls
 * the subclass's initViews, which fills the view fields. onCreate then sets rootLayout as the
 * content, centres the window and styles positiveButton. The setters for title, message, buttons
 * and close listener write straight to those fields, so they work before show() but only once
 * initViews has assigned them. createCloseButton also stores the icon in closeButton, which
 * showCloseButton and setCancelListener then use.
 */
package com.obtatec.gameservice.gameupgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * A dialog whose subclass builds its views in code (initViews fills rootLayout with the title,
 * message and button layouts); the views are built at construction, so they can be set up before
 * show().
 */
public abstract class CustomDialog extends Dialog {

    protected Activity activity;
    protected LinearLayout rootLayout;
    protected RelativeLayout titleLayout;
    protected TextView titleView;
    protected LinearLayout messageLayout;
    protected TextView messageView;
    protected ImageView closeButton;
    protected LinearLayout buttonLayout;
    protected Button negativeButton;
    protected Button positiveButton;
    protected View extraView;

    public CustomDialog(Activity activity) {
        super(activity);
        // The no-title feature has to be requested before any content is set; content is only set
        // later in onCreate, so asking here keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        // Called from this constructor, so a subclass's own field initialisers have not run yet
        // when initViews executes; it may use activity, which is set just above.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootLayout);
        setWindowGravity(Gravity.CENTER);
        // Needs positiveButton assigned by initViews; a subclass may override this to style more
        // buttons.
        applyButtonBackground();
    }

    public void setWindowGravity(int gravity) {
        Window window = getWindow();
        // The attributes object is edited and then passed back with setAttributes, which is what
        // makes the window take the new gravity.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        window.setAttributes(params);
    }

    protected abstract void initViews();

    protected abstract View createTitleLayout(Context context);

    protected abstract TextView createTitleView(Context context);

    protected abstract ViewGroup createMessageLayout(Context context);

    protected abstract View createButtonLayout(Context context);

    protected void applyButtonBackground() {
        positiveButton.setBackgroundResource(CommonRes.drawable.singleButtonBackground);
    }

    /** The close icon at the right of the title bar, hidden until showCloseButton. */
    protected View createCloseButton(Context context) {
        int size = GameUtils.getDimensionInt(CommonRes.DimenIds.closeIconSize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.closeRightMargin);
        closeButton = new ImageView(context);
        // The id is looked up by name on each call, so every dialog's close icon carries the same
        // id.
        closeButton.setId(GameUtils.getResourceId("dialog_close_button", "id"));
        closeButton.setLayoutParams(params);
        GameUtils.setStateBackground(closeButton, GameUtils.getDrawable2(CommonRes.drawable.closeNormal),
                GameUtils.getDrawable2(CommonRes.drawable.closePressed));
        closeButton.setVisibility(View.GONE);
        return closeButton;
    }

    protected void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    /** Shows the positive button; a click dismisses the dialog, then calls the listener. */
    public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        // A null listener still gets the dismiss; a non-null one receives this dialog and
        // BUTTON_POSITIVE.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    /** The close icon's action. */
    public void setCancelListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
