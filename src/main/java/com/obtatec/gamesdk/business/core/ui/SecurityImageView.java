package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obtatec.gameservice.utils.LogUtils;

/**
 * Image view that skips drawing a bitmap recycled under it instead of crashing, and tells
 * subclasses when its image changes.
 */
public class SecurityImageView extends ImageView {

    public SecurityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called after the drawable is set, so subclasses see the new image.
        onImageUpdate();
    }

    protected void onImageUpdate() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            LogUtils.logWarnWithThrowable("SecurityImageView", LogUtils.getCallerMethodName(), e);
        }
    }
}
