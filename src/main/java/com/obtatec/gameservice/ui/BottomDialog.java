/*
 * Builds a dialog pinned to the bottom of the screen whose title, message, custom content view and
 * buttons are collected first and applied only when the dialog is created. The public setters
 * write into a DialogController. onCreate inflates the fixed layout, anchors the window to the
 * bottom and lets the controller fill in the views, so every setter must run before the first
 * show. show and dismiss do nothing while the host activity is null or finishing.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

/**
 * 底部弹出窗口
 *
 */
public class BottomDialog extends Dialog {
    /**
     * The constructor casts the context to Activity, so a non-Activity context throws
     * ClassCastException. Its finishing state gates show and dismiss, and its theme supplies the
     * button backgrounds.
     */
    protected Activity activity;

    /**
     * Holds everything queued before creation; setupViews reads it once, when the dialog is
     * created.
     */
    private final DialogController controller;
    private ListView listView;

    /**
     * Looked up only when at least one button was queued and stays null otherwise; styleButtons
     * needs both buttons to be set.
     */
    protected Button positiveButton;
    protected Button negativeButton;
    private Resources resources;

    public BottomDialog(Context context) {
        // The window style comes from the shared resource table, so the window's look is fixed
        // before any view exists.
        super(context, CommonRes.style.bottomDialog);
        activity = (Activity) context;
        controller = new DialogController(this);
        resources = context.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because this class's own setContentView overloads only
        // record a custom view and do not replace the layout.
        super.setContentView(CommonRes.layout.bottomDialog);
        setWindowGravity(Gravity.BOTTOM);
        // Must run after the layout is set, because it finds the title, message, content and
        // button views by id inside that layout.
        controller.setupViews();
    }

    /**
     * Changes only the gravity in the current window attributes and writes them back. The window
     * already exists once the Dialog constructor has run, so this can be called before or after
     * show.
     */
    public void setWindowGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // Returns early when the activity is null or finishing, or when the dialog is already
        // showing, so repeated calls do nothing.
        if (isActivityGone() || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The same guard in reverse: nothing happens if the activity is gone or the dialog is not
        // showing.
        if (isActivityGone() || !isShowing()) {
            return;
        }
        super.dismiss();
    }

    protected boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stored. setupViews copies it into the title view at creation, and a null title
        // hides that view.
        controller.title = title;
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setContentView(View view) {
        // A custom view is recorded only while no list items are flagged. It is added to the
        // content panel at creation, not here.
        if (!controller.hasListItems) {
            controller.customView = view;
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent, so the layout's root layout params are not applied;
        // setupViews supplies match-parent width and wrap-content height instead.
        View view = getLayoutInflater().inflate(layoutResId, null);
        setContentView(view);
    }

    /**
     * Both public add methods queue their item as BUTTON_POSITIVE, and nothing is shown until
     * creation.
     */
    public void addButtonRes(int positiveRes, OnClickListener listener) {
        addButtonItem(resources.getString(positiveRes), listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void addButton(CharSequence text, DialogInterface.OnClickListener listener) {
        addButtonItem(text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    private void addButtonItem(CharSequence text, DialogInterface.OnClickListener listener, int whichButton) {
        controller.buttonItems.add(new ButtonItem(text, listener, whichButton));
    }

    /**
     * Called only on Lollipop or later, after setupViews has found both buttons. Both buttons get
     * the theme's action-bar item background and the text colour lists from resources.
     */
    private void styleButtons() {
        TypedArray a = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarItemBackground });

        positiveButton.setBackgroundDrawable(a.getDrawable(0));
        negativeButton.setBackgroundDrawable(a.getDrawable(0));

        // Recycled only after both drawables are read, because a TypedArray cannot be read after
        // it is recycled.
        a.recycle();

        ColorStateList positiveTextColor = resources.getColorStateList(CommonRes.color.positiveButtonText);
        positiveButton.setTextColor(positiveTextColor);

        ColorStateList negativeTextColor = resources.getColorStateList(CommonRes.color.negativeButtonText);
        negativeButton.setTextColor(negativeTextColor);
    }

    /**
     * Collects dialog content before the layout exists and applies it in a single pass. Its public
     * fields are the state that the outer setters share with setupViews.
     */
    public class DialogController {
        private BottomDialog dialog;

        public CharSequence message;
        public View customView;
        public ListConfig listConfig;
        public CharSequence title;
        public ArrayList<BottomDialog.ButtonItem> buttonItems = new ArrayList<BottomDialog.ButtonItem>();
        public boolean hasListItems = false;

        /**
         * The default horizontal centering adds no rule. Any other RelativeLayout verb is added to
         * the content panel's layout params at creation.
         */
        public int contentRule = RelativeLayout.CENTER_HORIZONTAL;

        public DialogController(BottomDialog dialog) {
            this.dialog = dialog;
        }

        private void setupViews() {
            if (title != null) {
                TextView titleView = (TextView) dialog.findViewById(CommonRes.id.dialogTitle);
                titleView.setText(title);
            } else {
                TextView titleView = (TextView) dialog.findViewById(CommonRes.id.dialogTitle);
                titleView.setVisibility(View.GONE);
            }

            if (message != null) {
                TextView messageView = (TextView) dialog.findViewById(CommonRes.id.dialogMessage);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
                // A scrolling movement method lets a long message scroll inside its own text view.
                messageView.setMovementMethod(new ScrollingMovementMethod());
            }

            FrameLayout panel = (FrameLayout) dialog.findViewById(CommonRes.id.dialogContent);
            // Example: if contentRule is RelativeLayout.ALIGN_PARENT_LEFT, that rule is added to
            // the panel's existing params. The default value leaves the layout unchanged.
            if (contentRule != RelativeLayout.CENTER_HORIZONTAL) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.getLayoutParams();
                layoutParams.addRule(contentRule);
                panel.setLayoutParams(layoutParams);
            }

            if (customView != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                panel.addView(customView, layoutParams);
            }

            if (hasListItems) {
                listView.setAdapter(controller.listConfig.adapter);
                listView.setOnItemClickListener(controller.listConfig.itemClickListener);
            }

            // The buttons are looked up and the button panel is made visible only when items were
            // queued. A dialog with no buttons keeps the layout's default panel visibility.
            if (hasButtonItems()) {
                positiveButton = (Button) dialog.findViewById(CommonRes.id.positiveButton);
                negativeButton = (Button) dialog.findViewById(CommonRes.id.negativeButton);
                LinearLayout buttonPanel = (LinearLayout) dialog.findViewById(CommonRes.id.buttonPanel);
                if (buttonPanel.getVisibility() != View.VISIBLE) buttonPanel.setVisibility(View.VISIBLE);
                addButtons();
            }
        }

        private boolean hasButtonItems() {
            return !buttonItems.isEmpty();
        }

        private void addButtons() {
            for (ButtonItem item : buttonItems) {
                configureButton(item.text, item.listener, item.whichButton);
            }
            // configureButton calls hasMultipleButtons, which reads the size of this list, so the
            // list can be cleared only after the loop ends. Clearing it keeps a later recreation
            // from applying the same items again.
            buttonItems.clear();

            // On versions before Lollipop the layout backgrounds stay in place, apart from the
            // single-button background that configureButton may set.
            if (GameUtils.isLollipopOrLater()) {
                styleButtons();
            }
        }

        private boolean hasMultipleButtons() {
            return buttonItems.size() > 1;
        }

        private void configureButton(CharSequence text, final OnClickListener listener, final int whichButton) {
            Button button = getButton(whichButton);
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so the listener runs with the dialog
                    // already closed. A null listener just closes the dialog.
                    dismiss();
                    if (listener != null) listener.onClick(BottomDialog.this, whichButton);
                }
            });

            // Example: with one queued item on a device before Lollipop, size 1 is not greater
            // than 1, so that single button gets the single-button background.
            if (!hasMultipleButtons() && !GameUtils.isLollipopOrLater()) {
                button.setBackgroundResource(CommonRes.drawable.singleButtonBackground);
            }
        }

        /**
         * Maps the DialogInterface constants to the two buttons found in the layout; any other
         * value gives null.
         */
        private Button getButton(int whichButton) {
            Button result = null;
            switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                result = positiveButton;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                result = negativeButton;
                break;
            }
            return result;
        }
    }

    /**
     * A queued button: its label, its click listener and which of the two buttons it targets.
     */
    private static class ButtonItem {
        private CharSequence text;
        private DialogInterface.OnClickListener listener;
        private int whichButton;

        public ButtonItem(CharSequence text, DialogInterface.OnClickListener listener, int whichButton) {
            this.text = text;
            this.listener = listener;
            this.whichButton = whichButton;
        }

    }

    /**
     * Pairs an adapter with its item click listener for content shown as a list.
     */
    private class ListConfig {
        private BaseAdapter adapter;
        private AdapterView.OnItemClickListener itemClickListener;

    }
}
