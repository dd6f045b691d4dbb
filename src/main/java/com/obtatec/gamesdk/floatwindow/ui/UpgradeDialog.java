/*
 * Subclass of CustomDialog that overrides its layout hooks to build the dialog in code, styled
 * from FloatResources and CommonRes values. The result is a vertical root holding a title bar, a
 * divider, a message area and a button area. These hooks assign the inherited view fields
 * (rootLayout, titleLayout, titleView, messageLayout, messageView, buttonLayout and both buttons).
 * setTitleColor and setPositiveColors read those fields, so they belong after the layout is built.
 * Gravity requests and the parent's button-background step are both overridden as no-ops.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.gameupgrade.CustomDialog;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * Float-window version of CustomDialog that builds its layout in code from FloatResources values.
 */
public class UpgradeDialog extends CustomDialog {

	public UpgradeDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().getDecorView().setBackgroundColor(GameUtils.getColor(FloatResources.Colors.dialog_window_background));
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Left empty, so any gravity request is ignored and the window keeps the gravity it already
	 * has.
	 */
	@Override
	public void setWindowGravity(int gravity) {
		//do nothing
	};
	
	@Override
	protected void initViews() {
		// The root fills the width and wraps its height. Children stack top to bottom in the order
		// they are added: title, divider, message, then buttons.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootLayout = new LinearLayout(activity);
            rootLayout.setLayoutParams(layoutParams);
            rootLayout.setBackgroundColor(GameUtils.getColor(FloatResources.Colors.dialog_background));
            rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(createTitleLayout(activity));
        rootLayout.addView(createDivider(activity));
        rootLayout.addView(createMessageLayout(activity));
        rootLayout.addView(createButtonLayout(activity));
	}
	
	@Override
	protected View createTitleLayout(Context context) {
        titleLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_title_height));
        titleLayout.setLayoutParams(params);
        // The title view's rules anchor it between the views with ids dialog_icon and
        // dialog_close_button; createIcon assigns the first id, and the close button is expected
        // to carry the second.
        titleLayout.addView(createIcon(context));
        titleLayout.addView(createCloseButton(context));
        titleLayout.addView(createTitleView(context));
        showCloseButton();
        return titleLayout;
    }
	
	private ImageView createIcon(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_icon_size), GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_icon_size));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_icon_margin_left);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(params);
        icon.setId(FloatResources.Ids.dialog_icon);
        icon.setBackgroundDrawable(GameUtils.getDrawable(FloatResources.Drawables.dialog_icon));
        return icon;
    }
	
	@Override
	protected TextView createTitleView(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title wraps its text but is bounded on the left by the icon and on the right by the
        // close button, so a long title cannot run under either.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, FloatResources.Ids.dialog_icon);
        layoutParams.addRule(RelativeLayout.LEFT_OF, FloatResources.Ids.dialog_close_button);
        layoutParams.leftMargin = GameUtils.getDimensionPixelSize(CommonRes.Dimens.dialog_title_margin_left);
        titleView = new TextView(context);
        titleView.setLayoutParams(layoutParams);
        titleView.setIncludeFontPadding(false);
        titleView.setTextColor(GameUtils.getColor(FloatResources.Colors.dialog_title_text));
        // getDimensionPixelSize already returns pixels, so the size is passed in COMPLEX_UNIT_PX
        // to avoid a second density or font scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_title_text_size));
        return titleView;
    }
	
	/**
	 * titleView stays null until createTitleView has run, so call this only after the layout is
	 * built.
	 */
	public void setTitleColor(int color) {
	    titleView.setTextColor(color);
	}
	
	private View createDivider(Context context) {
        // The divider is a plain view painted with a color, spanning the full width at a height of
        // dialog_divider_size pixels.
        View view = new ImageView(context);
        view.setBackgroundColor(GameUtils.getColor(FloatResources.Colors.dialog_divider));
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_divider_size)));
        return view;
    }
	
	@Override
	protected ViewGroup createMessageLayout(Context context) {
        messageLayout = new LinearLayout(context);
        // The message area takes a fixed height from dimens rather than wrapping, so the dialog's
        // height does not follow the length of the text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_message_height));
        messageLayout.setLayoutParams(params);
        messageLayout.setBackgroundColor(GameUtils.getColor(FloatResources.Colors.dialog_message_background));
        
        messageView = new TextView(context);
       
        messageView.setPadding(GameUtils.getDimensionPixelSize(CommonRes.Dimens.dialog_message_padding_left), GameUtils.getDimensionPixelSize(CommonRes.Dimens.dialog_message_padding_top), 
                GameUtils.getDimensionPixelSize(CommonRes.Dimens.dialog_message_padding_right), GameUtils.getDimensionPixelSize(CommonRes.Dimens.dialog_message_padding_bottom));
        
        messageView.setTextColor(GameUtils.getColor(CommonRes.Colors.dialog_message_text));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_message_text_size));
      
        // Adds no extra spacing and multiplies line height by 1.265; a line normally 40 px tall
        // takes about 50.6 px.
        messageView.setLineSpacing(0, 1.265f);
        
        
       
        messageLayout.addView(messageView);
        return messageLayout;
    }
	
	/**
	 * closeButton is created during createTitleLayout, so this only works after the layout is
	 * built.
	 */
	public void setCloseListener(View.OnClickListener listener) {
		closeButton.setOnClickListener(listener);
	}
	
	/**
	 * Left empty, so the buttons keep the flat background colors set in createButtonRow.
	 */
	@Override
	protected void applyButtonBackground() {
	}
	
	@Override
	protected View createButtonLayout(Context context) {
        buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayout.setLayoutParams(params);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        // The whole button area and both of its buttons start as GONE and stay hidden until other
        // code makes them visible.
        buttonLayout.setVisibility(View.GONE);
        buttonLayout.setBackgroundColor(GameUtils.getColor(CommonRes.Colors.dialog_button_background));
        buttonLayout.addView(createButtonRow(context));
        return buttonLayout;
    }
   
    private LinearLayout createButtonRow(Context context) {
        LinearLayout row = new LinearLayout(context);     
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_button_height));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(layoutParams);
        
        // Both buttons share these params with weight 1, so they split the row evenly when both
        // are visible; if one is GONE, the other fills the row.
        LinearLayout.LayoutParams paramsBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        negativeButton = new Button(context);
        negativeButton.setLayoutParams(paramsBottom);
        negativeButton.setVisibility(View.GONE);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_button_text_size));
        negativeButton.setTextColor(GameUtils.getColor(CommonRes.Colors.dialog_negative_text));
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setBackgroundColor(GameUtils.getColor(FloatResources.Colors.dialog_negative_background));
        positiveButton = new Button(context);
        positiveButton.setLayoutParams(paramsBottom);
        positiveButton.setVisibility(View.GONE);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_button_text_size));
        positiveButton.setTextColor(GameUtils.getColor(FloatResources.Colors.dialog_positive_text));
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setBackgroundColor(GameUtils.getColor(FloatResources.Colors.dialog_positive_background));
        
        LinearLayout.LayoutParams extraLayoutParams = new LinearLayout.LayoutParams(GameUtils.getDimensionPixelSize(FloatResources.Dimens.dialog_divider_size), LinearLayout.LayoutParams.WRAP_CONTENT);
        extraView = new View(context);
        extraView.setLayoutParams(extraLayoutParams);
        extraView.setBackgroundColor(GameUtils.getColor(FloatResources.Colors.dialog_divider));
        extraView.setVisibility(View.GONE);
      
        row.addView(negativeButton);
        row.addView(positiveButton);
        return row;
    }
    
    /**
     * positiveButton is assigned in createButtonRow, so call this only after the layout is built.
     */
    public void setPositiveColors(int normalColor, int pressedColor) {
    	GameUtils.setStateBackground(positiveButton, 
    			new ColorDrawable(normalColor), new ColorDrawable(normalColor));
    	positiveButton.setTextColor(pressedColor);
    }
}
