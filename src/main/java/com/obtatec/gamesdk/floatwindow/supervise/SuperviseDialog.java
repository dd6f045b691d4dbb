/*
 * Shows a centred dialog, built in code, with a message above a single full-width button, in a
 * vertical LinearLayout whose width comes from a dimension resource. The back key is swallowed and
 * outside touches are ignored, and nothing in this class dismisses the dialog. The button asks
 * Navigator to open customer service, but only when a current top activity exists and is not
 * finishing; the dialog stays open after the click. SuperviseManager creates and shows it.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

class SuperviseDialog extends Dialog {

	/**
	 * Used to build the views; the click handler looks up the current top activity instead.
	 */
	protected Activity activity;

	public SuperviseDialog(Activity activity) {
		super(activity);
		// Requested in the constructor, before onCreate sets the content, because features must be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(createContentView());
		setWindowGravity(Gravity.CENTER);
		// Outside touches do nothing, and together with the empty back handler this leaves the
		// dialog on screen.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onBackPressed() {
		return;
	}

	private View createContentView() {
		// The width is fixed by the dimension resource; the height wraps the message and the
		// button.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GameUtils.getDimensionInt(FloatResources.Dimens.superviseDialogWidth),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.addView(createMessageView());
		contentLayout.addView(createButton());
		// The button text uses the same colour resource, so its text matches the panel background.
		contentLayout.setBackgroundColor(GameUtils.getColor2(FloatResources.Colors.dialogBackground));
		return contentLayout;
	}

	private View createMessageView() {
		TextView messageView = new TextView(activity);
		messageView.setText(FloatResources.Strings.superviseMessage);
		// No extra pixels are added and each line's height is multiplied by 1.3.
		messageView.setLineSpacing(0, 1.3f);
		messageView.setLayoutParams(createMessageParams());
		// The size is in raw pixels taken from the dimension.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(FloatResources.Dimens.superviseMessageTextSize));
		messageView.setTextColor(GameUtils.getColor2(FloatResources.Colors.superviseMessageText));
		return messageView;
	}

	private LinearLayout.LayoutParams createMessageParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.superviseMessageTopMargin);
		params.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.superviseMessageSideMargin);
		params.rightMargin = GameUtils.getDimensionInt(FloatResources.Dimens.superviseMessageSideMargin);
		return params;
	}

	private View createButton() {
		TextView viewButton = new TextView(activity);
		viewButton.setBackgroundDrawable(
				GameUtils.createStateDrawable(activity, FloatResources.Drawables.superviseButtonNormal, FloatResources.Drawables.superviseButtonPressed));
		viewButton.setTextColor(GameUtils.getColor2(FloatResources.Colors.dialogBackground));
		viewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(FloatResources.Dimens.dialogButtonTextSize));
		LinearLayout.LayoutParams layoutParams = createButtonParams();
		viewButton.setText(FloatResources.Strings.superviseButtonText);
		viewButton.setLayoutParams(layoutParams);
		viewButton.setGravity(Gravity.CENTER);
		viewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shadows the field: the activity is fetched when the button is clicked, so a
				// dialog outliving its original activity still checks the one currently on top.
				Activity activity = GameServiceManager.getInstance().getTopActivity();
				if (activity != null && !activity.isFinishing()) {
					// The string tag tells the customer service screen where it was opened from.
					Navigator.openCustomerServiceFrom("superviseDialog");
				}
			}
		});
		return viewButton;
	}

	private LinearLayout.LayoutParams createButtonParams() {
		// The button fills the width minus its side margins and has a fixed height from the
		// dimension.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionInt(FloatResources.Dimens.dialogButtonHeight));
		layoutParams.rightMargin = GameUtils.getDimensionInt(FloatResources.Dimens.superviseButtonSideMargin);
		layoutParams.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.superviseButtonSideMargin);
		layoutParams.bottomMargin = GameUtils.getDimensionInt(FloatResources.Dimens.superviseButtonBottomMargin);
		layoutParams.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.superviseButtonTopMargin);
		layoutParams.gravity = Gravity.BOTTOM;
		return layoutParams;
	}

	private void setWindowGravity(int gravity) {
		Window dialogWindow = getWindow();
		// Only the gravity changes; the window width and height stay as the dialog theme sets
		// them.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = gravity;
		dialogWindow.setAttributes(lp);
	}
}
