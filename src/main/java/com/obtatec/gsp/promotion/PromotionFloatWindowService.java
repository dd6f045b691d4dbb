/*
 * Hosts the promotion overlay: onCreate loads two frame sets from assets and hands a handler to
 * FloatWindowsManager, and each start command carrying a title and promotion asks the manager to
 * show the bar. A one-second timer, started by the first valid command, lets the manager remove
 * the bar when another app is in front. Meanwhile the handler replays a reminder animation every
 * 60 s, at most five times over the service's life. onDestroy stops the timer, removes the bar and
 * drops pending reminders, and the static instance lets the manager stop the service after a
 * click.
 */
package com.obtatec.gsp.promotion;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PromotionFloatWindowService extends Service {

    private FloatWindowsManager mFloatWindowsManager;

    public static final int HANDLE_FLAGE = 1;

    /**
     * Set in onCreate to the application context; null until the service has been created.
     */
    public static Context cx = null;

    /**
     * Filled once in onCreate; stays empty when its asset folder is missing or empty, and then
     * createFloatWindow returns at once.
     */
    private List<Object> aniList;

    private List<Object> noticeList;

    private Timer timer;

    /**
     * Counts reminders shown; it only grows, so after five none follow for the rest of the
     * service's life, even for a bar shown later.
     */
    private int sum = 0;

    private Handler handler;

    private static PromotionFloatWindowService sInstance;

    /**
     * The running service, set in onCreate. Before it runs, a Service made with new is returned,
     * which Android never attached, so stopSelf on it does not act.
     */
    public synchronized static PromotionFloatWindowService getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            sInstance = new PromotionFloatWindowService();
            return sInstance;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or a missing extra returns without showing anything or starting the timer.
        if (GnCommonUtil.isNull(intent)) {
            return 0;
        }

        String floatingWindowTitle = intent.getStringExtra("floating_window_title");
        String promotion = intent.getStringExtra("promotion");

        if (GnCommonUtil.isNull(floatingWindowTitle) || GnCommonUtil.isNull(promotion)) {
            return 0;
        }

        // While a bar is already shown, the manager only stores the new title and promotion.
        mFloatWindowsManager.createFloatWindow(aniList, floatingWindowTitle, promotion);

        // Created once and reused by later commands; it first runs at once, then every 1000 ms
        // until onDestroy cancels it.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RefreshTask(), 0, 1 * 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GnLogUtil.d("PromotionFloatWindowService------->onCreate");
        cx = getApplicationContext();
        sInstance = this;
        // Created on the main thread before the manager, because the manager keeps the handler
        // passed on its first getInstance call.
        handler = new mHandler();
        mFloatWindowsManager = FloatWindowsManager.getInstance(getApplication(), handler);
        initData();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    private void initData() {
        getAnimationImage();
        getNoticAnimationImage();
    }

    /**
     * 取出悬浮窗的动画
     */
    private void getAnimationImage() {

        aniList = new ArrayList<Object>();

        try {

            // Frames are read in the order list returns the file names; a file that fails to open
            // or decode is skipped and the rest still load.
            String[] imageArray = getApplicationContext().getAssets().list("gionee/image");
            GnLogUtil.d("getAnimationImage------->imageArray" + imageArray);
            if (GnCommonUtil.isNull(imageArray) || imageArray.length == 0) {
                return;
            }

            for (int i = 0; i < imageArray.length; i++) {

                InputStream is = null;

                try {

                    String imageName = "gionee/image/" + imageArray[i];
                    is = getApplicationContext().getAssets().open(imageName);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    aniList.add(new BitmapDrawable(getApplicationContext().getResources(), bitmap));

                } catch (Exception e) {

                    e.printStackTrace();
                    GnLogUtil.d("getAnimationImage------->Exception" + e);

                } finally {

                    GnCommonUtil.closeIOStream(is);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            GnLogUtil.d("getAnimationImage------->Exception1" + e);
        }
    }

    /**
     * 取得气泡的动画
     */
    private void getNoticAnimationImage() {

        noticeList = new ArrayList<Object>();

        try {

            // Same loading scheme as getAnimationImage, filling noticeList from a separate folder.
            String[] imageArray = getApplicationContext().getAssets().list("gionee/notice");
            GnLogUtil.d("getAnimationImage------->imageArray" + imageArray);

            if (GnCommonUtil.isNull(imageArray) || imageArray.length == 0) {
                return;
            }

            for (int i = 0; i < imageArray.length; i++) {

                InputStream is = null;

                try {

                    String imageName = "gionee/notice/" + imageArray[i];
                    is = getApplicationContext().getAssets().open(imageName);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    noticeList.add(new BitmapDrawable(getApplicationContext().getResources(), bitmap));

                } catch (Exception e) {

                    e.printStackTrace();
                    GnLogUtil.d("getNoticAnimationImage------->Exception" + e);

                } finally {

                    GnCommonUtil.closeIOStream(is);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
            GnLogUtil.d("getNoticAnimationImage------->Exception1" + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mFloatWindowsManager.removeView();
        // removeView clears reminders only when a view is attached; this call also covers the case
        // where the bar was already removed.
        handler.removeMessages(HANDLE_FLAGE);
    }

    /**
     * Runs on the Timer's own thread, not the main thread, once a second until onDestroy cancels
     * it.
     */
    class RefreshTask extends TimerTask {

        @Override
        public void run() {
            mFloatWindowsManager.destroyFloatView();
        }
    }

    /**
     * Built in onCreate on the main thread; the handler field refers to this same instance, so
     * posts and messages below come back to it.
     */
    public class mHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_FLAGE:

                    // Trace: the first message arrives 60 s after the bar is added; reminders at
                    // about 60, 120, 180, 240 and 300 s raise sum to 5, and the message at 360 s
                    // finds sum = 5 and queues nothing, ending the chain.
                    if (sum < 5) {
                        // 提示气泡提醒，若未点击
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mFloatWindowsManager.noticeFloatView(noticeList);
                                // Queued even when noticeFloatView returned early, so the chain
                                // goes on until sum reaches five or removeView or onDestroy clears
                                // the messages.
                                handler.sendEmptyMessageDelayed(PromotionFloatWindowService.HANDLE_FLAGE, 60000);
                            }
                        });
                        sum++;
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
