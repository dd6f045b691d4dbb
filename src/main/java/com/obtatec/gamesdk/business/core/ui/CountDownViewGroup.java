/*
 * Lays out a countdown of day, hour, minute and second digits in CountDownItem tiles, with a
 * title, label and icon inflated from one layout. startCountdown sets the seconds left and the
 * colours, then posts tickTask. tickTask decrements the count, splits it into hours, minutes and
 * seconds and hands them to updateDigits, which derives days and the tens and ones digits. The
 * tick chain lives on the shared GameServiceManager handler rather than on this view, so it runs
 * until it reaches zero or stopCountdown removes it.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * Day/hour/minute/second countdown that ticks once a second on the GameServiceManager handler and sends
 * event 15 when it reaches zero.
 */
public class CountDownViewGroup extends RelativeLayout {
    private CountDownItem dayView;

    private CountDownItem hourTensView;
    private CountDownItem hourOnesView;
    private CountDownItem minuteTensView;
    private CountDownItem minuteOnesView;
    private CountDownItem secondTensView;
    private CountDownItem secondOnesView;

    private TextView titleView;
    private TextView labelView;
    private ImageView iconView;

    private long remaining;

    private Runnable tickTask = new Runnable() {

        @Override
        public void run() {
            // Zero sends the event without rescheduling, which ends the chain; a start with time 0
            // sends it on the first run without updating the digits.
            if (remaining == 0) {
                EventCenter.send(15);
            } else {
                // The first run decrements at once, so startCountdown(10, ...) first shows 9 and
                // sends the event on the eleventh run.
                remaining -= 1;

                // Example: 90061 seconds gives 1 second, 1501 minutes mod 60 = 1 minute, and 25
                // hours, which updateDigits shows as day 1, hours 01, minutes 01, seconds 01.
                long[] times = { (remaining % (60)), ((remaining / 60) % 60), (remaining / 60) / 60 };
                updateDigits(times[2], times[1], times[0]);
                GameServiceManager.getInstance().postDelayed(tickTask, 1000);
            }
        }
    };

    public CountDownViewGroup(Context context) {
        this(context, null);
    }

    public CountDownViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, FloatResources.Layouts.countDownViewGroup, this);
        findDayView();
        findIconView();
        findHourViews();
        findMinuteViews();
        findSecondViews();
        findTextViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation, once the constructor has found the children, and applies the
        // default colours with an empty icon path.
        applyStyle(-829162, -3, "");
    }

    private void findDayView() {
        dayView = (CountDownItem) findViewById(FloatResources.Ids.countDownDay);
    }

    private void findIconView() {
        iconView = (ImageView) findViewById(FloatResources.Ids.countDownIcon);
    }

    private void findHourViews() {
        hourTensView = (CountDownItem) findViewById(FloatResources.Ids.countDownHourTens);
        hourOnesView = (CountDownItem) findViewById(FloatResources.Ids.countDownHourOnes);
    }

    private void findMinuteViews() {
        minuteTensView = (CountDownItem) findViewById(FloatResources.Ids.countDownMinuteTens);
        minuteOnesView = (CountDownItem) findViewById(FloatResources.Ids.countDownMinuteOnes);
    }

    private void findSecondViews() {
        secondTensView = (CountDownItem) findViewById(FloatResources.Ids.countDownSecondTens);
        secondOnesView = (CountDownItem) findViewById(FloatResources.Ids.countDownSecondOnes);
    }

    private void findTextViews() {
        titleView = (TextView) findViewById(FloatResources.Ids.countDownTitle);
        labelView = (TextView) findViewById(FloatResources.Ids.countDownLabel);
    }

    /**
     * 开始倒计时
     * 
     * @param time 倒计时的秒数
     */
    public void startCountdown(long time, int iconBgColor, int iconTextColor, String iconPath) {
        remaining = time;
        applyStyle(iconBgColor, iconTextColor, iconPath);
        // Removing first keeps a restart from running two tick chains at once; post lets the first
        // tick run without the one-second wait.
        GameServiceManager.getInstance().removeCallbacks(tickTask);
        GameServiceManager.getInstance().post(tickTask);
    }

    private void applyStyle(int bgColor, int textColor, String iconPath) {
        dayView.setColors(bgColor, textColor);
        hourTensView.setColors(bgColor, textColor);
        hourOnesView.setColors(bgColor, textColor);
        minuteTensView.setColors(bgColor, textColor);
        minuteOnesView.setColors(bgColor, textColor);
        secondTensView.setColors(bgColor, textColor);
        secondOnesView.setColors(bgColor, textColor);

        // The title and label take the tile fill colour, not the text colour.
        titleView.setTextColor(bgColor);
        labelView.setTextColor(bgColor);
        // iconPath is handed to GameUtils.decodeBase64Bitmap, and the result is set directly on
        // the icon.
        Bitmap iconBitmap = GameUtils.decodeBase64Bitmap(iconPath);
        iconView.setImageBitmap(iconBitmap);
    }

    private void updateDigits(long hours, long minutes, long seconds) {
        // The day tile shows whole days and may have several digits; hours are reduced mod 24
        // before being split into tens and ones.
        dayView.setText(String.valueOf(hours / 24));
        hourTensView.setText(String.valueOf((hours % 24) / 10));
        hourOnesView.setText(String.valueOf((hours % 24) % 10));
        minuteTensView.setText(String.valueOf((minutes % 60) / 10));
        minuteOnesView.setText(String.valueOf((minutes % 60) % 10));
        secondTensView.setText(String.valueOf((seconds % 60) / 10));
        secondOnesView.setText(String.valueOf((seconds % 60) % 10));
    }

    public void stopCountdown() {
        GameServiceManager.getInstance().removeCallbacks(tickTask);
    }
}
