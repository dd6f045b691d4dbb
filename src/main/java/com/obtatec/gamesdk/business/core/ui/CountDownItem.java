/*
 * Custom view that draws one countdown digit as a filled tile split into two rounded halves with a
 * thin gap, and centres its text on the tile. onMeasure builds the four rectangles from the
 * measured size. setColors and setText change the paints and request a redraw, and onDraw paints
 * the halves and then the text.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

public class CountDownItem extends View {
    private static final float RAIDIUS = 4.0f;
    private Paint fillPaint;
    private Paint textPaint;
    private Rect textBounds;

    private RectF topRect;
    private RectF bottomRect;
    private RectF upperStripe;
    private RectF lowerStripe;

    private String text = "0";

    public CountDownItem(Context context) {
        this(context, null);
    }

    public CountDownItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initFillPaint();
        initTextPaint();
    }

    private void initFillPaint() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(GameUtils.getDimensionPixelSize2(FloatResources.Dimens.countDownTextSize));
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    public void setColors(int fillcolor, int textcolor) {
        fillPaint.setColor(fillcolor);
        textPaint.setColor(textcolor);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures first, so the rects follow the size this pass measures; they are null until
        // onMeasure has run.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float measureHeight = getMeasuredHeight();
        // For a height of 40, middleBlank is 19 and middle is 20.5, so the top half spans 0 to 19
        // and the bottom half 20.5 to 40, leaving a 1.5-pixel gap.
        float middleBlank = measureHeight / 2 - 1;
        float measureWidth = getMeasuredWidth();
        float middle = measureHeight / 2 + 0.5f;

        topRect = new RectF(0, 0, measureWidth, middleBlank);

        // Each stripe is a plain rectangle over the inner half of a rounded rectangle, squaring
        // the corners next to the gap; for height 40 they span 9.5 to 19 above and 20.5 to 30.25
        // below.
        upperStripe = new RectF(0, middleBlank / 2, measureWidth, middleBlank);

        bottomRect = new RectF(0, middle, measureWidth, measureHeight);

        lowerStripe = new RectF(0, middle, measureWidth, (measureHeight + middle) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(topRect, RAIDIUS, RAIDIUS, fillPaint);
        canvas.drawRect(upperStripe, fillPaint);
        canvas.drawRoundRect(bottomRect, RAIDIUS, RAIDIUS, fillPaint);
        canvas.drawRect(lowerStripe, fillPaint);

        int baseline = getTextTop();
        // Both terms are int, so the x offset is truncated: a width of 30 and a text width of 15
        // give 15 - 7 = 8.
        canvas.drawText(text, getWidth() / 2 - textBounds.width() / 2, baseline, textPaint);
    }

    private int getTextTop() {
        // Centres the text's bounding height: a height of 40 and a text height of 20 put the
        // baseline at 10 + 20 = 30.
        return (getHeight() - textBounds.height()) / 2 + textBounds.height();
    }

    public void setText(String t) {
        // Equal text is ignored, so ticks that leave a digit unchanged skip the remeasure and
        // redraw.
        if (TextUtils.equals(t, text) == false) {
            text = t;
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            postInvalidate();
        }
    }
}
