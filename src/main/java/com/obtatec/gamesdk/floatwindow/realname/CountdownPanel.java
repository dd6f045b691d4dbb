/*
 * Shows a short countdown dialog that closes all real-name dialogs about three seconds after it
 * opens, or at once if its button is tapped. createBody builds a fixed-height RelativeLayout with
 * the title text at the top left and the countdown button at the bottom. show() displays 3 and
 * schedules tickRunnable through FloatingWindowService. Each tick updates the button text and
 * reschedules itself until the count is used up. The tick chain and the click handler both end by
 * calling RealNameManager.dismissAll().
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

class CountdownPanel extends BaseVerifyDialog {
    private Button countdownButton;
    /**
     * Number of countdown steps already shown. show() raises it from 0 to 1, and each tick adds
     * one until it reaches 3. It is never reset, so one panel instance counts down only once;
     * RealNameManager creates a new panel for each countdown.
     */
    private int tickCount = 0;

    public CountdownPanel(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateTitleBar(View titleBar) {
        titleBar.setBackgroundDrawable(GameUtils.getDrawable2(FloatResources.Drawables.countdownTitleBackground));
    }

    @Override
    protected View createBody() {
        // The height comes from a dimension resource. The title is added before the button, so the
        // button, which is aligned to the parent's bottom, is drawn above it if they overlap.
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(FloatResources.Dimens.countdownPanelHeight)));
        // buildCloseButton returns the title TextView, which createTitleParams positions with top
        // and left margins.
        layout.addView(buildCloseButton());
        layout.addView(buildContentView());
        layout.setBackgroundColor(GameUtils.getColor2(FloatResources.Colors.dialogBackground));
        return layout;
    }

    private View buildContentView() {
        countdownButton = new Button(activity);
        countdownButton.setBackgroundDrawable(GameUtils.createStateDrawable(activity,
                FloatResources.Drawables.countdownButtonNormal, FloatResources.Drawables.countdownButtonPressed));
        countdownButton.setTextColor(GameUtils.getColor2(FloatResources.Colors.dialogBackground));
        countdownButton.setPadding(GameUtils.getDimensionPixelSize2(CommonRes.Dimens.buttonPadding),
                GameUtils.getDimensionPixelSize2(CommonRes.Dimens.buttonPadding),
                GameUtils.getDimensionPixelSize2(CommonRes.Dimens.buttonPadding),
                GameUtils.getDimensionPixelSize2(CommonRes.Dimens.buttonPadding));
        countdownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionInt(FloatResources.Dimens.countdownButtonTextSize));
        // These params stretch the button to the full width less the side margins and pin it to
        // the bottom edge.
        RelativeLayout.LayoutParams lp = buildTitleBar();
        countdownButton.setLayoutParams(lp);
        countdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap ends the countdown early. dismissAll also closes this panel, and removing
                // the queued tick keeps it from firing after the panel is gone.
                RealNameManager.getInstance().dismissAll();
                FloatingWindowService.removeCallbacks(tickRunnable);
            }
        });

        return countdownButton;
    }
   /*
    * layout params for the countdown button, aligned to the parent bottom
    */
    private RelativeLayout.LayoutParams buildTitleBar() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(FloatResources.Dimens.countdownButtonHeight));
        layoutParams.rightMargin = GameUtils.getDimensionInt(FloatResources.Dimens.countdownButtonSideMargin);
        layoutParams.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.countdownButtonSideMargin);
        layoutParams.bottomMargin = GameUtils.getDimensionInt(FloatResources.Dimens.countdownButtonBottomMargin);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return layoutParams;
    }

    private TextView buildCloseButton() {
        TextView textView = new TextView(activity);
        textView.setLayoutParams(createTitleParams());
        textView.setText(FloatResources.Strings.countdownTitle);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionInt(FloatResources.Dimens.countdownTitleTextSize));
        textView.setTextColor(GameUtils.getColor2(FloatResources.Colors.countdownTitleText));
        return textView;
    }
   /*
    * layout params for the title text
    */
    private RelativeLayout.LayoutParams createTitleParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.countdownTitleTopMargin);
        layoutParams.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.countdownTitleLeftMargin);
        return layoutParams;
    }

    /**
     * Each run shows the number of seconds left and then posts itself again after 1000 ms.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // If the panel was dismissed some other way, the tick returns without reposting, which
            // ends the chain.
            if (isShowing()) {
                // Trace after show(): tickCount=1 shows 2 and becomes 2; tickCount=2 shows 1 and
                // becomes 3; tickCount=3 closes everything. The panel therefore shows 3, 2, 1 and
                // closes about three seconds after opening.
                if (3 <= tickCount) {
                    RealNameManager.getInstance().dismissAll();
                } else {
                    countdownButton.setText(String.format(GameUtils.getString4(FloatResources.Strings.countdownFormat),
                            3 - tickCount));
                    tickCount++;
                    FloatingWindowService.postDelayed(tickRunnable, 1000);
                }
            }
        }
    };

    @Override
    public void show() {
        super.show();
        // The first number is shown right away and counted as a step, so the first tick displays 2
        // rather than 3.
        countdownButton.setText(String.format(GameUtils.getString4(FloatResources.Strings.countdownFormat),
                3));
        tickCount++;
        FloatingWindowService.postDelayed(tickRunnable, 1000);
    }
}
