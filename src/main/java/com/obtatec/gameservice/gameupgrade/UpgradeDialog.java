/*
 * Builds a fixed-layout dialog entirely in code, with a header holding a centered title and an
 * optional close icon, a body area that subclasses fill by overriding createMessageView, a row of
 * cancel and confirm buttons, and a bottom strip. The constructor assembles the whole view tree
 * into contentLayout, so the setters can be called before show, and onCreate later attaches that
 * tree at a width taken from a resource. show and dismiss do nothing once the owning activity is
 * gone or when the dialog is already in the requested state.
 */
package com.obtatec.gameservice.gameupgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;

public class UpgradeDialog extends Dialog {
	
	/**
	 * Held as an Activity because show and dismiss check whether it is finishing; the constructor
	 * sets it by casting the passed context.
	 */
	protected Activity activity;
	private LinearLayout contentLayout;
	private LinearLayout buttonLayout;
	protected Button confirmButton;
	protected Button cancelButton;
	private ImageView closeImage;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		View decorView = getWindow().getDecorView();
		decorView.setBackgroundColor(GameUtils.getColor2(CommonRes.ColorIds.windowBackground));
		
		super.onCreate(savedInstanceState);
		// Width comes from a dimension resource while height wraps the content, so the dialog
		// grows with whatever createMessageView adds.
		int width = GameUtils.getDimensionInt(CommonRes.DimenIds.dialogWidth);
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams windownLayoutParams = new ViewGroup.LayoutParams(width,height);
		super.setContentView(contentLayout, windownLayoutParams);
	}
	
	public UpgradeDialog(Context context) {
		super(context);
		
		// Must run before any content is set on the window; without it the default dialog title
		// bar would appear above the custom header, which carries the title instead.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The cast throws ClassCastException for a context that is not an Activity, so this dialog
		// can only be built from an activity.
		activity = (Activity) context;
		// Building the views here rather than in onCreate lets callers set the title, buttons and
		// close icon right after construction; every setter dereferences views created by this
		// call.
		createContentView();
	}
	
	@Override
	public void show() {
		
		// Showing over a finishing or missing activity is skipped, and a second show while already
		// visible does nothing.
		if(isActivityGone()){
			return;
		}
		
		if(isShowing()){
			return;
		}
		
		super.show();
	}
	
	@Override
	public void dismiss() {
		
		// When the activity is finishing this returns without dismissing, and dismissing a hidden
		// dialog does nothing, so the close and cancel handlers can call it without checking state
		// first.
		if(isActivityGone()){
			return;
		}
		
		if(!isShowing()){
			return;
		}
		
		super.dismiss();
	}
	
	private boolean isActivityGone() {
		return activity == null || activity.isFinishing();
	}
	
	private View createContentView() {
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
		View headerView = createHeaderLayout(activity);
		contentLayout.addView(headerView);
		contentLayout.addView(createMessageView(activity));
		contentLayout.addView(createButtonBar(activity));
		contentLayout.addView(createBottomPadding(activity));
		return contentLayout;
	}
	
	private View createHeaderLayout(Context context){
		RelativeLayout headerLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionInt(CommonRes.DimenIds.headerHeight));
		headerLayout.setBackgroundDrawable(GameUtils.getDrawable2(CommonRes.DrawableIds.headerBackground));
		headerLayout.setLayoutParams(rlp);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView = new TextView(context);
		titleView.setLayoutParams(titleParams);
		titleView.setTextColor(GameUtils.getColor(CommonRes.ColorKeys.TEXT_PRIMARY));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(CommonRes.DimenIds.buttonTextSize));
		headerLayout.addView(titleView);
		headerLayout.addView(createCloseImage(context));
		return headerLayout;
	}
	
	/**
	 * Returns an empty centered vertical container for subclasses to replace with the dialog body;
	 * it runs during the base constructor, before the subclass constructor body.
	 */
	protected View createMessageView(Context context) {

		LinearLayout messageView = new LinearLayout(context);
		LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageView.setOrientation(LinearLayout.VERTICAL);
		messageView.setGravity(Gravity.CENTER);
		messageView.setBackgroundColor(GameUtils.getColor2(CommonRes.ColorIds.contentColor));
		messageView.setLayoutParams(messageLayoutParams);
		
		return messageView;
	}

	private View createButtonBar(Context context) {
		LinearLayout buttonBar = createButtonRow(context);
		// These methods assign the cancelButton and confirmButton fields instead of returning
		// views, so they must run before the two addView calls; cancel is added first and so sits
		// on the left.
		createCancelButton(context);
		createConfirmButton(context);
		buttonBar.addView(cancelButton);
		buttonBar.addView(confirmButton);
		
		return buttonBar;
	}
	
	private View createBottomPadding(Context context) {
		
		LinearLayout bottomLayout = new LinearLayout(context);
		LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionInt(CommonRes.DimenIds.bottomHeight));
		bottomLayout.setBackgroundColor(GameUtils.getColor2(CommonRes.ColorIds.contentColor));
		int paddingBottom = GameUtils.getDimensionInt(CommonRes.DimenIds.bottomPaddingTop);
		bottomLayout.setPadding(bottomLayout.getPaddingLeft(), paddingBottom, bottomLayout.getPaddingRight(), bottomLayout.getPaddingBottom());
		bottomLayout.setBackgroundDrawable(GameUtils.getDrawable2(CommonRes.DrawableIds.bottomBackground));
		bottomLayout.setLayoutParams(bottomLayoutParams);
		
		return bottomLayout;
	}
	
	private LinearLayout createButtonRow(Context context) {
		
		buttonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
		buttonLayout.setBackgroundColor(GameUtils.getColor2(CommonRes.ColorIds.contentColor));
		// shouldShowButtons is called from the base constructor, so an override runs before the
		// subclass constructor has initialized that subclass's own fields.
		final int direct = shouldShowButtons() ? View.VISIBLE : View.GONE;
		buttonLayout.setVisibility(direct);
		buttonLayout.setLayoutParams(buttonLayoutParams);
		
		return buttonLayout;
	}
	
	protected void createConfirmButton(Context context) {
		// Width 0 with weight 1 makes the two buttons split the row evenly; a GONE button takes no
		// share, so a single visible button fills the row.
		LinearLayout.LayoutParams confirLayoutParams = new LinearLayout.LayoutParams(
				0,
				GameUtils.getDimensionInt(CommonRes.DimenIds.buttonHeight),1f);
		// Confirm's left margin and cancel's right margin both use buttonSpacing, so the gap
		// between the two buttons is twice that value.
		confirLayoutParams.leftMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.buttonSpacing);
		confirLayoutParams.rightMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.buttonRightMargin);
		confirmButton = new Button(context);
		confirmButton.setLayoutParams(confirLayoutParams);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextColor(GameUtils.getColor2(CommonRes.ColorIds.contentColor));
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(CommonRes.DimenIds.buttonTextSize));
		confirmButton.setBackgroundDrawable(GameUtils.getDrawable2(CommonRes.DrawableIds.confirmButtonBackground));
		// Stays hidden until setConfirmButton gives it text and a handler.
		confirmButton.setVisibility(View.GONE);
	}
	
	protected void createCancelButton(Context context) {
		LinearLayout.LayoutParams confirLayoutParams = new LinearLayout.LayoutParams(
				0,
				GameUtils.getDimensionInt(CommonRes.DimenIds.buttonHeight),1f);
		confirLayoutParams.leftMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.buttonLeftMargin);
		confirLayoutParams.rightMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.buttonSpacing);

		cancelButton = new Button(context);
		cancelButton.setLayoutParams(confirLayoutParams);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setTextColor(GameUtils.getColor2(CommonRes.ColorIds.contentColor));
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(CommonRes.DimenIds.buttonTextSize));
		cancelButton.setBackgroundDrawable(GameUtils.getDrawable2(CommonRes.DrawableIds.cancelButtonBackground));
		cancelButton.setVisibility(View.GONE);
	}
	
	private View createCloseImage(Context context) {
		RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
				GameUtils.getDimensionInt(CommonRes.DimenIds.closeIconSize), GameUtils.getDimensionInt(CommonRes.DimenIds.closeIconSize));
		imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		imageLayoutParams.topMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.closeTopMargin);
		imageLayoutParams.rightMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.closeRightMargin);
		closeImage = new ImageView(context);
		closeImage.setLayoutParams(imageLayoutParams);
		closeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		closeImage.setBackgroundDrawable(createCloseDrawable());
		closeImage.setVisibility(View.GONE);

		return closeImage;
	}
	
	private Drawable createCloseDrawable() {
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable picks the first matching state set, so the pressed entry must come
		// before the empty set, which matches every state; in the reverse order the pressed image
		// would never show.
		drawable.addState(new int[] { android.R.attr.state_pressed },GameUtils.getDrawable2(CommonRes.DrawableIds.closePressed));
		drawable.addState(new int[0], GameUtils.getDrawable2(CommonRes.DrawableIds.closeNormal));
		return drawable;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Writes into the custom header instead of the window title, which the constructor
		// removed.
		titleView.setText(title);
	}
	
	public void setCloseListener(final View.OnClickListener listener) {
		// A click dismisses the dialog first and then calls the listener, which may be null;
		// calling this method also makes the icon visible.
		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		closeImage.setVisibility(View.VISIBLE);
	}
	
	public void setConfirmButton(CharSequence msg,final View.OnClickListener listener) {
		confirmButton.setText(msg);
		confirmButton.setVisibility(View.VISIBLE);
		// Unlike cancel and close, this handler does not dismiss, so the listener decides whether
		// the dialog stays open.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
	
	public void setCancelButton(CharSequence msg, final View.OnClickListener listener) {
		cancelButton.setText(msg);		
		cancelButton.setVisibility(View.VISIBLE);
		// Dismisses before invoking the listener, which may be null.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
	
	/**
	 * Subclasses return false to hide the whole button row; it is read once, while the constructor
	 * builds that row.
	 */
	protected boolean shouldShowButtons() {
		return true;
	}
	
	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
	 * close icon without touching its click handler.
	 */
	public void setCloseVisibility(int status){
		closeImage.setVisibility(status);
	}
}
