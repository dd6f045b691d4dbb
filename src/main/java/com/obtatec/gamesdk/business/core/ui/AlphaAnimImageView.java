/*
 * Image view that fades a newly set bitmap in over a placeholder. setImageResource puts the
 * placeholder into a sibling overlay image, if the parent has one, and hides this view.
 * setImageBitmap then fades this view from transparent to opaque while the overlay fades out over
 * 500 ms and is removed when done. Without an overlay, resources go to this view directly and
 * bitmaps only fade in.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;

public class AlphaAnimImageView extends SecurityImageView {
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;

    private ImageView overlayView;
    private boolean initialized = false;

    public AlphaAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFadeIn();
    }

    private void findOverlay() {
        // The overlay is looked up once, on the first setImageResource, so the view must have a
        // parent by then; a lookup that finds nothing is not repeated.
        if (initialized) {
            return;
        }
        initialized = true;

        overlayView = (ImageView) ((View) getParent()).findViewById(FloatResources.Ids.overlayImage);
        if (overlayView != null) {
            createFadeOut();
        }
    }

    @Override
    protected void onImageUpdate() {
    }

    private void createFadeIn() {
        fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1.0f).setDuration(500);
    }

    private void createFadeOut() {
        fadeOutAnimator = ObjectAnimator.ofFloat(overlayView, "alpha", 1.0f, 0).setDuration(500);
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                overlayView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
    }

    @Override
    public void setImageResource(int resId) {
        findOverlay();
        if (overlayView == null) {
            super.setImageResource(resId);
        } else {
            overlayView.setImageResource(resId);
            overlayView.setAlpha(1.0f);
            overlayView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps this view's layout space, so the bitmap later appears where the
            // placeholder sat.
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        showBitmap(bm, true);
    }

    public void showBitmap(Bitmap bm, boolean fadeAnim) {
        super.setImageBitmap(bm);
        setVisibility(View.VISIBLE);

        if (fadeAnim) {
            startAnimations();
        } else if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    private void startAnimations() {
        fadeInAnimator.start();
        if (fadeOutAnimator != null) {
            fadeOutAnimator.start();
        }
    }
}
