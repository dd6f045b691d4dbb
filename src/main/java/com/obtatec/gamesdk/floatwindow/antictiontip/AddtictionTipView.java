package com.obtatec.gamesdk.floatwindow.antictiontip;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * The anti-addiction bubble beside the float button: the tip text and a close button. Its arrow
 * points at the button, on the left or on the right of the bubble.
 */
public class AddtictionTipView extends RelativeLayout {

    private TextView tipText;
    private ImageView closeButton;

    public AddtictionTipView(Context context) {
        super(context);
        tipText = new TextView(context);
        tipText.setText(FloatResources.Strings.addictionTip);
        tipText.setGravity(Gravity.CENTER_VERTICAL);
        tipText.setTextColor(GameUtils.getColor2(FloatResources.Colors.popupText));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionInt(FloatResources.Dimens.addictionTipTextSize));
        // The text fills the whole bubble. Padding from setOnLeft, not layout rules, keeps it
        // clear of the arrow and close button.
        addView(tipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        closeButton = new ImageView(context);
        closeButton.setImageDrawable(GameUtils.getDrawable2(FloatResources.Drawables.addictionTipClose));
        int closeSize = GameUtils.getDimensionInt(FloatResources.Dimens.addictionTipCloseSize);
        LayoutParams closeParams = new LayoutParams(closeSize, closeSize);
        // The close button stays in the top right corner whichever side the arrow is on.
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeButton, closeParams);
        // Starts with the arrow on the left; callers switch sides with setOnLeft.
        setOnLeft(true);
    }

    public void setCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * onLeft: the float button is on the left, so the arrow and its padding are on the left.
     */
    public void setOnLeft(boolean onLeft) {
        int arrow = GameUtils.getDimensionInt(FloatResources.Dimens.tipArrowWidth);
        int closeSize = GameUtils.getDimensionInt(FloatResources.Dimens.addictionTipCloseSize);
        if (onLeft) {
            setBackgroundDrawable(GameUtils.getDrawable2(FloatResources.Drawables.addictionTipLeft));
            // The close button is always on the right, so right padding always includes closeSize
            // and only the arrow's padding moves. With arrow 10 and close 20: left 10, right 20;
            // otherwise left 0, right 30.
            tipText.setPadding(arrow, 0, closeSize, 0);
        } else {
            setBackgroundDrawable(GameUtils.getDrawable2(FloatResources.Drawables.addictionTipRight));
            tipText.setPadding(0, 0, arrow + closeSize, 0);
        }
    }
}
