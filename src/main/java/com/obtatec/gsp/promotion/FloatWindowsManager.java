/*
 * Shows a promotional overlay bar above other apps and drives its animations and click.
 * createFloatWindow builds the bar, plays a one-shot frame animation as its background and sets
 * the title text 2.2 s later. It then adds the bar through the WindowManager and queues the first
 * reminder message on the handler, and the service's handler answers by calling noticeFloatView to
 * play a second animation. A click opens the promotion screen with the stored title and promotion,
 * stops the service and removes the bar. destroyFloatView, polled by the service, removes the bar
 * once another package is on top, and mIsFloatShow and mFloatView together record whether a bar is
 * attached.
 */
package com.obtatec.gsp.promotion;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.util.GnCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮框管理器
 * 
 */
public class FloatWindowsManager {

    /**
     * Used to build the view, convert dp to px, start the promotion screen and compare its package
     * name with the top activity's.
     */
    private Application mApplication;

    /**
     * Set only after addView succeeds and cleared by removeView; createFloatWindow adds no second
     * bar while it is true, and noticeFloatView does nothing while it is false.
     */
    public boolean mIsFloatShow = false;

    /**
     * Static, but assigned in the constructor, which getInstance runs once.
     */
    private static WindowManager mWindowManager;

    private MarqueeTextView mFloatView;

    /**
     * The service's handler; it receives the delayed reminder messages and runs the delayed title
     * update.
     */
    private Handler handler;

    private String mFloatingWindowTitle;

    private String mPromotion;

    private FloatWindowsManager(Application application, Handler handler) {
        mApplication = application;
        this.handler = handler;
        mWindowManager = (WindowManager) mApplication.getSystemService("window");
    }

    private static FloatWindowsManager sInstance;

    /**
     * Lazily creates the single instance; the first non-null application and its handler are kept,
     * and later arguments are ignored. A null application returns null without touching the
     * instance.
     */
    public synchronized static FloatWindowsManager getInstance(Application application, Handler handler) {

        if (application == null) {
            return null;
        }

        if (sInstance != null) {
            return sInstance;
        } else {
            sInstance = new FloatWindowsManager(application, handler);
            return sInstance;
        }
    }

    /**
     * 创建悬浮窗
     * 
     * @param list
     *            悬浮框动画帧
     * @param floatingWindowTitle
     *            悬浮框文字
     * @param promotion
     *            促销标题
     */
    @SuppressLint("NewApi")
    public void createFloatWindow(List<Object> list, final String floatingWindowTitle, String promotion) {

        // Copying first means a null list throws here, and an empty one returns before the title
        // and promotion are stored.
        List<Object> aniDrawableList = new ArrayList<Object>(list);

        if (aniDrawableList.size() == 0) {
            return;
        }

        // Stored before the shown check, so a repeat call while the bar is up changes the extras a
        // click sends but not the text already displayed.
        mPromotion = promotion;
        mFloatingWindowTitle = floatingWindowTitle;

        if (mIsFloatShow) {
            System.out.println("Float already show");
            return;
        }

        // removeView nulls this field, so each bar shown after a removal gets a fresh view.
        if (mFloatView == null) {
            mFloatView = getView();
        }

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        if (isAndroidM()) {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }
        // This assignment overrides both branches above: TYPE_SYSTEM_ALERT, or from Android 8 on
        // (which refuses it) TYPE_APPLICATION_OVERLAY.
        wmParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//系统提示level
        wmParams.format = 1;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.width = GnCommonUtil.parsePxByDp(mApplication, 275);// 悬浮框宽度
        wmParams.height = GnCommonUtil.parsePxByDp(mApplication, 50);// 悬浮框高度
        int height = mWindowManager.getDefaultDisplay().getHeight();//获取屏幕高度作为y轴
        wmParams.x = 0;
        // For a 1920 px tall display, y = -960 + 50 = -910, which shifts the bar 910 px up from
        // the centred position to near the top.
        wmParams.y = -height / 2 + 50;

        AnimationDrawable anim = new AnimationDrawable();

        for (int i = 0; i < aniDrawableList.size(); i++) {
            // Each frame lasts 42 ms; with 50 frames the animation takes 2100 ms and ends just
            // before the title appears at 2200 ms. Any element that is not a Drawable throws a
            // ClassCastException here.
            anim.addFrame((Drawable) aniDrawableList.get(i), 42);
        }

        // One-shot, so the last frame stays as the background behind the text.
        anim.setOneShot(true);

        if (Build.VERSION.SDK_INT >= 16) {
            mFloatView.setBackground(anim);
        } else {
            mFloatView.setBackgroundDrawable(anim);
        }

        anim.start();

        // 动画显示完成后悬浮框显示文字
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Needed because removeView may null the view during the 2.2 s wait.
                if (mFloatView != null) {
                    mFloatView.setText(floatingWindowTitle);
                }
            }
        }, 2200);

        try {
            // If addView throws, the flag stays false, and the reminder queued below then reaches
            // noticeFloatView, which returns at its shown check.
            mWindowManager.addView(mFloatView, wmParams);
            mIsFloatShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 60秒后发送气泡提醒消息
        handler.sendEmptyMessageDelayed(PromotionFloatWindowService.HANDLE_FLAGE, 60000);
    }

    /**
     * 判断系统版本是否为6.0及以上
     */
    private boolean isAndroidM() {
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= 23) {
            return true;
        }
        return false;
    }

    /**
     * 创建悬浮框TextView
     */
    private MarqueeTextView getView() {

        MarqueeTextView textView = new MarqueeTextView(mApplication);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER_VERTICAL);//设置文字垂直居中
        // Inside the 275 dp window, the 68 dp and 37 dp insets leave 170 dp for the scrolling
        // line.
        textView.setPadding(GnCommonUtil.parsePxByDp(mApplication, 68), 0, GnCommonUtil.parsePxByDp(mApplication, 37), 0);
        textView.setTextColor(Color.parseColor("#FFF362"));
        textView.setTextSize(12);//设置字体大小
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);//设置滚动动画 marquee
        textView.setSingleLine();//强制单行显示
        // -1 makes the marquee repeat without end.
        textView.setMarqueeRepeatLimit(-1);//设置滚动动画次数
        textView.setLayoutParams(lp);
        textView.setOnClickListener(new View.OnClickListener() {// 悬浮框点击事件处理

                    @Override
                    public void onClick(View view) {
                        // startRedPacket also removes the bar, so a click is handled once.
                        startRedPacket();//启动红包界面
                        GnCommplatformImplForBase client =
                                GnCommplatformImplForBase.getInstance(mApplication);
                    }
                });
        return textView;
    }

    /**
     * 启动红包界面
     */
    private void startRedPacket() {

        try {

            // Resolves the screen by action string; FLAG_ACTIVITY_NEW_TASK is required because
            // startActivity is called on an Application context, not an Activity.
            Intent preIntent = new Intent("com.obtatec.gsp.pay.components.activities.PromotionActivity");
            preIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            preIntent.putExtra("floating_window_title", mFloatingWindowTitle);
            preIntent.putExtra("promotion", mPromotion);
            mApplication.startActivity(preIntent);
            //启动红包界面后停止服务
            PromotionFloatWindowService.getInstance().stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the bar is removed even when the activity cannot be started.
        removeView();//点击启动红包界面启动后，悬浮框移除
    }

    /**
     * 悬浮框移除
     */
    public void removeView() {
        try {
            if (mFloatView != null) {
                mWindowManager.removeView(mFloatView);
                mFloatView = null;
                // Clearing pending reminder messages with the view ends the reminder chain; the
                // service's reminder counter is not reset.
                handler.removeMessages(PromotionFloatWindowService.HANDLE_FLAGE);
                mIsFloatShow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 悬浮框的气泡提醒动画
     * 
     * @param noticeList
     *            气泡动画帧
     */
    @SuppressLint("NewApi")
    public void noticeFloatView(List<Object> noticeList) {

        if (noticeList == null || noticeList.size() == 0) {
            return;
        }

        if (!mIsFloatShow) {
            System.out.println("Float not show");
            return;
        }

        if (mFloatView == null) {
            System.out.println("mFloatView == null");
            return;
        }

        AnimationDrawable anim = new AnimationDrawable();
        for (int i = 0; i < noticeList.size(); i++) {
            // Frames here last 83 ms, about twice the opening animation's 42 ms; 12 frames would
            // play for 996 ms.
            anim.addFrame((Drawable) noticeList.get(i), 83);
        }

        anim.setOneShot(true);

        if (Build.VERSION.SDK_INT >= 16) {
            mFloatView.setBackground(anim);
        } else {
            mFloatView.setBackgroundDrawable(anim);
        }

        anim.start();
    }

    /**
     * 判断当前APP是否为顶层组件
     */
    private boolean isCurrentAppInTop() {

        if (mApplication == null) {
            return false;
        }

        // Calling equals on this app's own package name means a null top-package result counts as
        // not on top.
        return (mApplication.getPackageName().equals(GnCommonUtil.getTopActivityPkgName(mApplication))) ? true : false;
    }

    /**
     * 移除悬浮框
     */
    public void destroyFloatView() {
        // Called every second from the service's timer, so the bar stays only while this app's own
        // activity is in front; once removed, later calls find mFloatView null and do nothing.
        if (isCurrentAppInTop()) {
            System.out.println("isCurrentAppInTop return");
            return;
        } else {
            removeView();
        }
    }
}
