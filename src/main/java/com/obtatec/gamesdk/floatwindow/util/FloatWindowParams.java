package com.obtatec.gamesdk.floatwindow.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

/**
 * Adds, moves and removes the float windows through the app's WindowManager. Adding a view that is
 * already shown only updates its layout, and removing one that is not shown does nothing, because
 * the float service calls these every second.
 */
public class FloatWindowParams {

    private static FloatWindowParams instance;
    private WindowManager windowManager;

    private FloatWindowParams() {
        windowManager = (WindowManager) GameServiceManager.getInstance().getContext()
                .getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatWindowParams getInstance() {
        if (instance == null) {
            instance = new FloatWindowParams();
        }
        return instance;
    }

    /**
     * Coordinates of the returned params are offsets from the screen centre.
     */
    public static WindowManager.LayoutParams createLayoutParams(int width, int height, int format) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = GameUtils.getWindowType();
        params.format = format;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.CENTER;
        params.width = width;
        params.height = height;
        return params;
    }

    public static WindowManager.LayoutParams buildLayoutParams(int width, int height, int windowAnimations) {
        WindowManager.LayoutParams params = createLayoutParams(width, height, PixelFormat.TRANSLUCENT);
        params.windowAnimations = windowAnimations;
        return params;
    }

    public void addView(View view, WindowManager.LayoutParams params) {
        if (view.getParent() != null) {
            updateViewLayout(view, params);
            return;
        }
        try {
            windowManager.addView(view, params);
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("FloatWindowParams", LogUtils.getCallerMethodName(), e);
        }
    }

    public void removeView(View view) {
        if (view == null || view.getParent() == null) {
            return;
        }
        try {
            windowManager.removeViewImmediate(view);
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("FloatWindowParams", LogUtils.getCallerMethodName(), e);
        }
    }

    public void updateViewLayout(View view, WindowManager.LayoutParams params) {
        if (view == null || view.getParent() == null) {
            return;
        }
        windowManager.updateViewLayout(view, params);
    }
}
