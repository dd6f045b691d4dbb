/*
 * Builds a bottom-anchored dialog, entirely in code, that stacks a two-frame animation between two
 * side images, a hint text, a close button and an empty spacer inside a vertical LinearLayout. The
 * window width is set to the shorter screen side. show() clears the exit flag and starts
 * animRunnable on FloatingWindowService's queue. Each run swaps the frame and reposts itself every
 * 300 ms, until the close button sets exited or the dialog is no longer showing.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class ShackDialog extends Dialog {

	private Activity activity;
	private RelativeLayout rootLayout;
	private ImageView animImage;
	private LinearLayout container;
	/**
	 * Set only by the close button and cleared by show(), so a queued frame swap that runs after
	 * closing stops without reposting.
	 */
	private boolean exited = false;

	/**
	 * Loaded when the dialog object is built; the animation picks between them by frameIndex
	 * modulo the array length.
	 */
	private Drawable[] frames = { GameUtils.getDrawable2(FloatResources.Drawables.shakeFrameFirst),
			GameUtils.getDrawable2(FloatResources.Drawables.shakeFrameSecond) };
	private int frameIndex = 0;
	

	private ShackDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	public ShackDialog(Activity activity) {
		// The only public constructor, so every instance uses this platform theme.
		this(activity, android.R.style.Theme_Wallpaper);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(createContainer());
		super.onCreate(savedInstanceState);
		setWindowGravity(Gravity.BOTTOM);
		// Children stack top to bottom in this order: images, hint text, close button, spacer.
		container.addView(createContentLayout());
		container.addView(createTextView());
		container.addView(createCloseButton());
		container.addView(createSpacer());
		// Touches outside the window do not dismiss the dialog.
		setCanceledOnTouchOutside(false);
	}
	
	@Override
	public void show() {
		super.show();
		exited = false;
		// Resetting exited lets a dialog that was closed earlier animate again when shown; the
		// first swap comes 300 ms after showing.
		FloatingWindowService.postDelayed(animRunnable, 300);
	}

	public void setWindowGravity(int gravity) {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = gravity;
		int maxWidth = getDialogWidth();
		lp.width = maxWidth;
		dialogWindow.setAttributes(lp);
	}

	private int getDialogWidth() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		int dialogWidth = 0;
		// A 1920x1080 landscape screen gives 1080, and a 1080x1920 portrait screen also gives
		// 1080; equal sides take the height.
		if (screenWidth >= screenHeight) { // landscape
			dialogWidth = screenHeight;
		} else {
			dialogWidth = screenWidth;
		}
		return dialogWidth;
	}

	private View createContainer() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		container = new LinearLayout(activity);
		container.setGravity(Gravity.BOTTOM);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(lp);
		// Alpha 5 out of 255 makes the white background almost fully transparent.
		container.setBackgroundColor(Color.argb(5, 255, 255, 255));
		return container;
	}

	private RelativeLayout createContentLayout() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout = new RelativeLayout(activity);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		rootLayout.setLayoutParams(lp);
		// No RelativeLayout rules are set, so all three images sit at the top-left corner and are
		// drawn in the order added, each over the one before.
		rootLayout.addView(createLeftImage());
		rootLayout.addView(createAnimImage());
		rootLayout.addView(createRightImage());
		return rootLayout;
	}
	
	private ImageView createAnimImage() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		animImage = new ImageView(activity);
		animImage.setLayoutParams(lp);
		animImage.setImageDrawable(frames[frameIndex]);
		return animImage;
	}

	private ImageView createLeftImage() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(lp);
		imageView.setImageDrawable(GameUtils.getDrawable2(FloatResources.Drawables.shakeLeft));
		return imageView;
	}

	private ImageView createRightImage() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(lp);
		imageView.setImageDrawable(GameUtils.getDrawable2(FloatResources.Drawables.shakeRight));
		return imageView;
	}
	
	private TextView createTextView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(activity);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.shakeItemTopMargin);
		textView.setLayoutParams(lp);
		textView.setText(FloatResources.Strings.shakeHint);
		// The size is in raw pixels from the dimension, so no further scaling by the user's font
		// setting applies.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(FloatResources.Dimens.shakeTextSize));
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		return textView;
	}

	private ImageView createCloseButton() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(GameUtils.getDimensionInt(FloatResources.Dimens.shakeCloseSize), GameUtils.getDimensionInt(FloatResources.Dimens.shakeCloseSize));
		ImageView closeImageView = new ImageView(activity);
		closeImageView.setLayoutParams(lp);
		// The params object is changed after setLayoutParams; the view holds that same object, so
		// the gravity and margin still take effect at layout.
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.shakeItemTopMargin);
		closeImageView.setImageDrawable(createCloseDrawable());
		closeImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				exited = true;
				// Removing the queued runnable stops the next swap; the exited flag covers a run
				// that was already dequeued.
				FloatingWindowService.removeCallbacks(animRunnable);
				// Records a statistics event for the close action.
				StatisHelper.getInstance().sendEvent("悬浮窗", "关闭摇一摇动画");
			}
		});
		return closeImageView;
	}

	private Drawable createCloseDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{ android.R.attr.state_pressed }, GameUtils.getDrawable2(FloatResources.Drawables.shakeClosePressed));
		// StateListDrawable uses the first entry that matches, so the empty-state fallback must
		// come after the pressed entry.
		stateListDrawable.addState(new int[]{ }, GameUtils.getDrawable2(FloatResources.Drawables.shakeCloseNormal));
		return stateListDrawable;
	}
	
	/**
	 * An invisible view the size of the close button, plus the top margin, leaves a gap below the
	 * button.
	 */
	private View createSpacer() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(GameUtils.getDimensionInt(FloatResources.Dimens.shakeCloseSize), GameUtils.getDimensionInt(FloatResources.Dimens.shakeCloseSize));
		View imageView = new View(activity);
		imageView.setLayoutParams(lp);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.shakeItemTopMargin);
		return imageView;
	}
	
	private Runnable animRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Returning without posting ends the loop for good; only a new show() starts it again.
			if (exited || !isShowing()) {
				LogUtils.logDebug("ShackDialog", "exit ===================");
				return;
			}
			// The index is incremented before use, so the first swap shows the second frame.
			frameIndex++;
			animImage.setImageDrawable(frames[frameIndex % frames.length]);
			final int maxFrameIndex = 10000;
			// Once frameIndex reaches 10001 its frame is shown and it resets to 0; the next tick
			// makes it 1, so the second frame shows on two ticks in a row at the wrap.
			if (maxFrameIndex < frameIndex) {
				frameIndex = 0;
			}
			FloatingWindowService.postDelayed(animRunnable, 300);
		}
	};
}
