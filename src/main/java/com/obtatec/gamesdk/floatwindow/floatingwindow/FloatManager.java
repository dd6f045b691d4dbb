/*
 * Keeps one floating button window attached through FloatWindowParams, with a single layout params
 * object that every sizing and positioning method edits in place and pushes to the attached view
 * with updateViewLayout. show() must run first: it lazily builds the view and params, places the
 * button near the corner chosen by the configured origin model, adds the view and starts the
 * view's auto-hide timer. showSmall, showLarge, refreshLayout, setPosition, reattach and the
 * getters then work on those fields. The showing flag guards add and remove, so repeated hide()
 * calls are harmless. release() tears everything down and drops the singleton, so the next
 * getInstance() builds a fresh manager.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gamesdk.floatwindow.util.FloatWindowParams;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.common.GnCommonConfig;

public class FloatManager {
	
	/**
	 * Cleared by release() through clearInstance, so a later getInstance() creates a new manager
	 * with a freshly read context.
	 */
	private static FloatManager instance;
	/**
	 * True between addView and removeView; show() and hide() test it so the view is not added
	 * twice or removed while detached.
	 */
	public boolean showing = false;
	private Context context;
	/**
	 * Built once on the first show() and kept across hide(), so a hide/show cycle reappears at the
	 * last position instead of the start corner; it is null again only after release().
	 */
	private WindowManager.LayoutParams layoutParams = null;
	private FloatWindowParams viewManager;
	private FloatContainView floatView = null;

	
	private FloatManager() {
		context = GameServiceManager.getInstance().getContext();
		viewManager = FloatWindowParams.getInstance();
		// The returned manager is not kept here; release() later reaches it again through
		// getInstance(context).
		LotteryDrawViewManager.getInstance(context);
	}

	public static FloatManager getInstance() {
		// The outer check skips locking once the manager exists; the inner check stops two threads
		// that both saw null from each building one.
		if (instance == null) {
			synchronized (FloatManager.class) {
			    if (instance == null) {	
				instance = new FloatManager();
			     }
			}
		}
		return instance;
	}


	public void show() {
		if (!showing) {
			if (floatView == null) {
				floatView = new FloatContainView(context);
			}
			if (layoutParams == null) {
				initLayoutParams();
			}
			viewManager.addView(floatView, layoutParams);
			showing = true;
			floatView.scheduleHide();
		}
	}

	private void initLayoutParams() {
		// Both dimensions start at the icon size, then the width is switched to WRAP_CONTENT so
		// the content decides the width while the height stays at the icon size.
		layoutParams = FloatWindowParams.createLayoutParams(GameUtils.getDimensionInt(FloatResources.Dimens.floatIconSize),
				GameUtils.getDimensionInt(FloatResources.Dimens.floatIconSize), PixelFormat.OPAQUE);
		layoutParams.type = GameUtils.getWindowType();
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		updatePosition();
	}

	/**
	 * Coordinates are offsets from the screen centre, so half the frame width or height reaches an
	 * edge. On a 1080x1920 frame with RIGHT_BOTTOM, x = 540 - offset and y = 960 - offset. An
	 * unlisted model behaves like LEFT_BOTTOM.
	 */
	private void updatePosition() {
		// Every switch branch, default included, assigns both signs, so these starting values
		// never reach the result.
		int xSign = 1;
		int ySign = -1;
		Rect frame = GameUtils.getScreenRect();
		int frameWidth = frame.width();
		int frameHeight = frame.height();
		switch (GnCommonConfig.sOriginPositionModel) {
		case LEFT_TOP:
			xSign = -1;
			ySign = -1;
			break;

		case RIGHT_BOTTOM:
			xSign = 1;
			ySign = 1;
			break;

		case LEFT_BOTTOM:
			xSign = -1;
			ySign = 1;
			break;

		case RIGHT_TOP:
			xSign = 1;
			ySign = -1;
			break;

		default:
			xSign = -1;
			ySign = 1;
			break;
		}
		layoutParams.x = xSign * (frameWidth / 2 - GameUtils.getDimensionInt(FloatResources.Dimens.floatEdgeOffset));
		layoutParams.y = ySign * (frameHeight / 2 - GameUtils.getDimensionInt(FloatResources.Dimens.floatEdgeOffset));
	}

	/**
	 * Requires a prior show(), since layoutParams and floatView must already exist. Event 31 tells
	 * the anti-addiction tip that came due meanwhile that it can show beside the small button.
	 */
	public synchronized void showSmall() {
		// Size is set first so moveToEdge pushes the new size and the edge position together in
		// one updateViewLayout call.
		applySmallSize();
		moveToEdge(GameUtils.getDimensionInt(FloatResources.Dimens.floatEdgeOffset));
		EventCenter.send(31);
	}

	public synchronized void showLarge() {
		applyLargeSize();
		moveToEdge(GameUtils.getDimensionInt(FloatResources.Dimens.floatEdgeOffset));
	}

	private void applySmallSize() {
		layoutParams.width = GameUtils.getDimensionInt(FloatResources.Dimens.floatSmallWidth);
		layoutParams.height = GameUtils.getDimensionInt(FloatResources.Dimens.floatSmallHeight);
	}
	
	private void applyLargeSize() {
		layoutParams.width = GameUtils.getDimensionInt(FloatResources.Dimens.floatIconSize);
		layoutParams.height = GameUtils.getDimensionInt(FloatResources.Dimens.floatIconSize);
		// While the popup is showing the width goes back to WRAP_CONTENT so the popup content
		// fits; otherwise the button is a square of icon size.
		if (isLarge()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		}
	}

	private void moveToEdge(int margin) {
		int screenWidth = 0;
		// Up to API 17 the width comes from getScreenRect; newer versions use the real screen
		// size. With a width of 1080 and a margin of 20, the left edge gives x = -540 + 20 = -520
		// and the right edge gives x = 520.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			screenWidth = GameUtils.getScreenRect().width();
		} else {
			screenWidth = GameUtils.getRealScreenSize().x;
		}
		LogUtils.logDebug("FloatManager", "getScreenRealPoint:" + GameUtils.getRealScreenSize().toString() + " getRectSize:" + GameUtils.getScreenRect().toString());
		// The side is kept from the current x sign, so the button snaps to whichever half it is
		// in, and an x of exactly 0 goes right.
		if (isOnLeft()) {
			layoutParams.x = -screenWidth / 2 + margin;
		} else {
			layoutParams.x = (screenWidth / 2) - margin;
		}
		viewManager.updateViewLayout(floatView, layoutParams);
	}
	
	public void setPosition(int x, int y) {
		Rect frame = GameUtils.getScreenRect();
		int frameWidth = frame.width();
		int frameHeight = frame.height();
		// Keeps the centre-relative position inside half the frame; on a 1080-wide frame x = 700
		// becomes 540 and x = -900 becomes -540, with no edge offset applied.
		layoutParams.x = clamp(x, -frameWidth / 2, frameWidth / 2);
		layoutParams.y = clamp(y, -frameHeight / 2, frameHeight / 2);
		viewManager.updateViewLayout(floatView, layoutParams);
	}
	
	private int clamp(int value, int min, int max) {
		// Expects min <= max, which holds here because the bounds are minus and plus half of a
		// non-negative size.
		return Math.min(Math.max(value, min), max);
	}

	public synchronized void refreshLayout() {
		applyLargeSize();
		viewManager.updateViewLayout(floatView, layoutParams);
	}

	/**
	 * Expects the view to be attached already: it neither checks showing nor builds the view, and
	 * unlike show() it does not start the auto-hide timer.
	 */
	public void reattach() {
		viewManager.removeView(floatView);
		floatView.togglePopup();
		viewManager.addView(floatView, layoutParams);
		showing = true;
	}

	public boolean isLarge() {
		return floatView.isPopupShowing();
	}
	
	public void pause() {
		floatView.showLotteryDialog();
	}

	public void hide() {
		if (showing) {
			viewManager.removeView(floatView);
			showing = false;
		}
	}

	public boolean isOnLeft() {
		// Null params, before the first show() or after release(), count as left; x of exactly 0
		// counts as right.
		return layoutParams == null || layoutParams.x < 0;
	}

	public int getY() {
	    return layoutParams.y;	
	}

	public int getX() {
		return layoutParams.x;
	}

	public void resume() {
		floatView.refreshFloatState();
	}

	public boolean isSmall() {
		// Smallness is inferred from the current width matching the small-width dimension, and is
		// false before the first show().
		return layoutParams != null && GameUtils.getDimensionInt(FloatResources.Dimens.floatSmallWidth) == layoutParams.width;
	}

	/**
	 * Keeps the view and params for reuse by a later show(); only the pending hide and reset
	 * timers are cancelled before the window is removed.
	 */
	public void recycle() {
		if (floatView != null) {
			floatView.cancelHide();
			floatView.cancelReset();
			hide();
		}
	}

	public void release() {
		// All steps share one try, so an exception in any of them skips the rest, clearInstance
		// included, and is only logged.
		try {
			LotteryDrawViewManager.getInstance(context).hideLotteryView();
			if (floatView != null) {
				floatView.destroy();
			}
			hide();
			floatView = null;
			layoutParams = null;
			clearInstance();
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("FloatManager", LogUtils.getCallerMethodName(), e);
		}
	}
	
	private static void clearInstance() {
		instance = null;
	}

}
