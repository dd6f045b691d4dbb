/*
 * Hosts the floating button and its menu popup in one RelativeLayout and mirrors the popup to
 * whichever side of the screen the float rests on. The popup is added before the float, so the
 * float is drawn over it. togglePopup rewrites the layout params both views share each time it
 * opens the popup. The side comes from the FloatManager singleton, and the popup is told the same
 * side so it can reorder its items and swap its background. Timer, reset and teardown calls are
 * passed straight on to FloatView.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

public class FloatContainView extends RelativeLayout {

    /**
     * Kept as fields because togglePopup edits these same params in place, and the views read them
     * on their next layout pass.
     */
    private RelativeLayout.LayoutParams floatParams;
    private RelativeLayout.LayoutParams popupParams;
    private FloatView floatView;
    private PopupView popupView;

    public FloatContainView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        createViews(context);
    }

    private void createViews(Context context) {
        floatView = new FloatView(context);
        floatParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionInt(FloatResources.Dimens.floatViewSize),
                GameUtils.getDimensionInt(FloatResources.Dimens.floatViewSize));

        popupView = new PopupView(context);
        popupParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Starts hidden; isPopupShowing treats any visibility other than VISIBLE as closed.
        popupView.setVisibility(GONE);
        addView(popupView, popupParams);

        // Half the float size: a 96 px float gives a 48 px margin, so the popup begins under the
        // float's centre and its edge stays covered by the float.
        int padding = GameUtils.getDimensionInt(FloatResources.Dimens.floatViewSize) >> 1;
        popupParams.leftMargin = padding;

        // Added last so it sits above the popup in both drawing and touch dispatch order.
        addView(floatView, floatParams);
    }

    public void togglePopup() {
        if (isPopupShowing()) {
            popupView.setVisibility(GONE);
        } else {
            // The side is read again on every open because the float may have been dragged across
            // since the last toggle.
            boolean isLeftSide = FloatManager.getInstance().isOnLeft();
            int padding = GameUtils.getDimensionInt(FloatResources.Dimens.floatViewSize) >> 1;
            // Left side: the float is pinned to the left edge and the popup is pushed right by the
            // half-size margin. The right side is the mirror image, with the margin on the popup's
            // right.
            if (isLeftSide) {
                popupParams.rightMargin = 0;
                popupParams.leftMargin = padding;
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                floatParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                floatParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                floatParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                floatParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                popupParams.rightMargin = padding;
                popupParams.leftMargin = 0;
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // Passes the side to the popup before showing it; changing from GONE to VISIBLE
            // requests a layout, which applies the param changes above.
            popupView.setShowing(isLeftSide);
            popupView.setVisibility(VISIBLE);
        }
    }

    public boolean isPopupShowing() {
        return popupView.getVisibility() == VISIBLE;
    }

    public void showLotteryDialog() {
        floatView.showLotteryDialog();
    }

    public void scheduleHide() {
        floatView.scheduleHide();
    }

    public void cancelHide() {
        floatView.cancelHide();
    }

    public void cancelReset() {
        floatView.cancelReset();
    }

    public void refreshFloatState() {
        floatView.resetState();
    }

    /**
     * Stops FloatView's pending timers and event subscription before both children are detached.
     */
    public void destroy() {
        floatView.destroy();
        removeAllViews();
    }
}
