/*
 * Page base class whose title bar and status bar fade from transparent to opaque as the content
 * scrolls. onInflate finds the scroll layout, title bar and title text. It then registers a layout
 * listener that refreshes maxScrollHeight from the subclass, and a scroll listener that turns
 * scrollY into a fraction of that height. The fraction drives three steps in order: title colour
 * and back icon, title bar alpha, then status bar colour. bindRetryClick forces the fully opaque
 * state and refreshContent the nearly transparent one.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.obtatec.gameservice.adaptive.DeviceCompat;
import com.obtatec.gameservice.utils.ColorUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

/**
 * 使用渐变标题栏的应用页面父类
 */
public abstract class GradientTitleView extends AbstractGameView {
    
    /**
     * Base colour passed to ColorUtils.scaleColor once the scroll fraction reaches 0.35.
     */
    private static final int titleTextColor = Color.parseColor("#FF76767E");

    protected ScrollViewLayout scrollView;
    private View titleBar;
    private TextView titleText;
    /**
     * Scroll distance at which the bars become fully opaque; it is recomputed on every global
     * layout.
     */
    private int maxScrollHeight;
    /**
     * Records which back icon is set, so the drawable is swapped only when the 0.35 threshold is
     * crossed.
     */
    private boolean backIconShown = false;

    public GradientTitleView(Context context, String url, int pageType, TitleListener manager) {
        super(context, url, pageType, manager);
    }

    public GradientTitleView(Context context, String url, int pageType) {
        this(context, url, pageType, null);
    }

    @Override
    public void onShow() {
        super.onShow();
        initWindowStyle();
    }

    @Override
    protected void onInflate(View view) {
        super.onInflate(view);
        scrollView = (ScrollViewLayout) view.findViewById(FloatResources.Ids.scroll_layout);
        titleBar = view.findViewById(FloatResources.Ids.title_bar);
        titleText = (TextView) view.findViewById(FloatResources.Ids.title_text);

        setViewTreeObserver(view);
        setTitle("");
        // Tapping the title, which carries the back icon, finishes the hosting activity.
        titleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    protected void setTitle(String title) {
        titleText.setText(title);
    }

    private void setViewTreeObserver(View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                maxScrollHeight = getMaxScrollHeight();
            }
        });

        scrollView.setChangedListener(new ScrollViewLayout.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldSrollX, int oldScrollY) {
                // Overscroll can report negative offsets; clamping them keeps the fraction at zero
                // or above.
                if (scrollY < 0) {
                    scrollY = 0;
                }
                // For example, scrollY 150 with maxScrollHeight 300 gives 0.5, while scrollY 600
                // gives 2.0, which is clamped to 1.0.
                float percentage = (float) scrollY / (float) maxScrollHeight;
                percentage = percentage > 1.0f ? 1.0f : percentage;
                setTitleView(percentage);
                setTitleBarAlpha(percentage);
                setWindowsBar(percentage);
            }
        });
    }

    protected void bindRetryClick() {
        setTitleView(1.0f);
        setTitleBarAlpha(1.0f);
        setWindowsBar(1.0f);
    }

    protected void refreshContent() {
        setTitleView(0.01f);
        setTitleBarAlpha(0.01f);
        setWindowsBar(0.01f);
    }
    
    private void setTitleView(float percentage) {
        // Below 0.35 the transparent back icon is shown and the title is cleared; from 0.35 up,
        // the title colour scales and the opaque icon returns.
        if (percentage < 0.35f) {
            if (!backIconShown) {
                showBackIcon();
            }
        } else {
            titleText.setTextColor(ColorUtils.scaleColor(percentage, titleTextColor));
            if (backIconShown) {
                hideBackIcon();
            }
        }
    }

    private void hideBackIcon() {
        backIconShown = false;
        // Every switch to the opaque icon also runs the subclass hook handleExpiredLogin.
        handleExpiredLogin();
        Drawable navigationIcon = getResources().getDrawable(FloatResources.Drawables.title_back);
        navigationIcon.setBounds(0, 0, navigationIcon.getMinimumWidth(),
                navigationIcon.getMinimumHeight());
        titleText.setCompoundDrawables(navigationIcon, null, null, null);
    }
    

    private void showBackIcon() {
        backIconShown = true;
        setTitle("");
        Drawable navigationIcon = getResources().getDrawable(FloatResources.Drawables.title_back_transparent);
        navigationIcon.setBounds(0, 0, navigationIcon.getMinimumWidth(),
                navigationIcon.getMinimumHeight());
        titleText.setCompoundDrawables(navigationIcon, null, null, null);
    }

    private void setTitleBarAlpha(float percentage) {
        // For example, 0.5 gives 127 after truncation and 1.0 gives 255.
        int alpha = (int) (255 * percentage);
        // The title bar alpha never drops below 1, while setWindowsBar has no such floor and can
        // reach 0.
        alpha = Math.max(alpha, 1);
        int color = GameUtils.getResources().getColor(FloatResources.Colors.title_bar_bg);
        titleBar.setBackgroundColor(ColorUtils.withAlpha(color, alpha));
    }

    private void setWindowsBar(float percentage) {
        int color = GameUtils.getResources().getColor(FloatResources.Colors.status_bar_bg);
        Window window = activity.getWindow();
        DeviceCompat.setStatusBarColor(ColorUtils.withAlpha(color, (int) (255 * percentage)), window);
    }

    @SuppressLint("NewApi")
    protected void initWindowStyle() {
        DeviceCompat.setTransparentStatusBar(activity);
    }
    
    protected abstract void handleExpiredLogin();
    
    protected abstract int getMaxScrollHeight();
}
