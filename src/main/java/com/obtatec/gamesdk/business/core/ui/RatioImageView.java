/*
 * Ties the view's height to its width: after the normal measure, a positive ratio replaces the
 * measured height with the width divided by the ratio.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height follows its width by a width/height ratio.
 */
public class RatioImageView extends ImageView {
    private float ratio = 0;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultRatio(float ratio) {
        this.ratio = ratio;
        // Asks for a new measure so that a changed ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // The cast truncates toward zero: width 300 with ratio 1.5 gives height 200, and with
            // ratio 0.7 gives 428.
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}
