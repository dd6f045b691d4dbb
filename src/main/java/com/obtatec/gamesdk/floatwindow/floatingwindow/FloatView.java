/*
 * Drives the draggable floating button. A GestureDetector turns touches into tap, drag and
 * long-press actions, and two delayed runnables move the button between its looks. A tap toggles
 * between idle and expanded. Expanding starts a reset timer that returns the button to idle, and
 * going idle or dragging starts a hide timer that shrinks it to the edge-docked small form.
 * Position and large/small state live in the shared FloatManager singleton, which this view reads
 * and updates. Drawables are reloaded when event 30 arrives, and destroy must be called to stop
 * the timers and the event subscription.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class FloatView extends Button {

    private Context context;
    private FloatManager floatStateManager;
    private GestureDetector gestureDetector;
    private EventCallback eventListener;
    /**
     * Set by onLongPress and consumed on the next ACTION_UP the detector does not handle;
     * onTouchEvent then hides the float instead of enlarging it.
     */
    private boolean longPressed = false;

    private Drawable idleDrawable; // 闲态
    private Drawable expandedDrawable; // 展开态
    private Drawable activeDrawable; // 靠左收起态
    private Drawable inactiveDrawable; // 靠右收起态

    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // 按下
            downX = floatStateManager.getX();
            // Snapshot of the float's position at touch-down, to which onScroll adds the finger
            // offset; returning false keeps onTouchEvent from treating the down event as an
            // interaction.
            downY = floatStateManager.getY();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 单击展开或收起
            if (FloatManager.getInstance().isLarge()) {
                collapse();
            } else {
                expand();
            }
            // Both branches end with FloatManager.reattach; returning true makes onTouchEvent also
            // run onTouchInteraction for this tap.
            FloatManager.getInstance().reattach();
            return true;
        }

        /**
         * 单击收起浮标
         */
        private void collapse() {
            setBackgroundDrawable(idleDrawable);
            // Collapsing restarts the hide timer so the idle float shrinks to the edge once the
            // delay runs out.
            scheduleHide();
            StatisHelper.getInstance().sendEventWithParam("悬浮窗", "点击悬浮窗", "悬浮窗状态",
                    "收起");
        }

        /**
         * 单击展开浮标
         */
        private void expand() {
            setBackgroundDrawable(expandedDrawable);
            refreshFloatState();
            // Any pending hide is dropped so the expanded float is not shrunk; the reset timer
            // later brings it back to idle, and resetRunnable then re-arms the hide.
            FloatingWindowService.removeCallbacks(hideRunnable);
            scheduleReset();
            StatisHelper.getInstance().sendEventWithParam("悬浮窗", "点击悬浮窗", "悬浮窗状态",
                    "展开");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 拖动
            int offsetX = (int) (e2.getRawX() - e1.getRawX());
            // Offsets use raw screen coordinates measured from the first down event, because the
            // view itself moves while dragging. Example: float at (100, 200) on down, finger moves
            // from (50, 60) to (80, 40), giving offset (30, -20) and position (130, 180).
            int offsetY = (int) (e2.getRawY() - e1.getRawY());
            int x = downX + offsetX;
            int y = downY + offsetY;
            floatStateManager.setPosition(x, y);
            // Any non-zero movement drops expansion and restarts the hide timer.
            dragFloat(offsetX, offsetY);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Both timers are cancelled so the float is neither shrunk nor reset while held; the
            // actual hide happens on release in onTouchEvent.
            cancelHide();
            cancelReset();
            longPressed = true;
            ToastUtils.showResourceText(FloatResources.Strings.floatLongPressTip);
            LogUtils.logDebug("FloatDebug", "onLongPress ====================");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 拖动
            int offsetX = (int) (e2.getRawX() - e1.getRawX());
            int offsetY = (int) (e2.getRawY() - e1.getRawY());
            // A fling does not move the float; when the total offset is non-zero it only resets
            // state and the hide timer.
            dragFloat(offsetX, offsetY);
            return false;
        }

        private void dragFloat(int offsetX, int offsetY) {
            // A zero offset, such as a scroll that ends where it started, leaves state and timers
            // untouched.
            if (offsetX != 0 || offsetY != 0) {
                resetState();
                scheduleHide();
            }
        }

    }

    /**
     * 按下时浮标的位置
     */
    private int downX, downY;

    /**
     * Fires when the hide delay expires and switches the float to its small, side-docked form.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            onHideTimeout();
        }
    };

    /**
     * Fires when the reset delay expires. The expanded float goes back to idle and the hide
     * countdown starts, so an untouched expanded float shrinks after two 3000 delays in a row.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            resetState();
            scheduleHide();
        }
    };

    public FloatView(Context context) {
        super(context);
        this.context = context;
        init(context);
        // Arms the hide timer at creation so an untouched float shrinks on its own.
        scheduleHide();
    }

    private void init(Context context) {
        loadDrawables();
        gestureDetector = new GestureDetector(context, new GestureListener());
        floatStateManager = FloatManager.getInstance();
        setBackgroundDrawable(idleDrawable);
        initEventListener();
    }

    private void initEventListener() {
        eventListener = new EventCallback() {
            @Override
            public void onEvent(final int eventId, Object... params) {
                // Only event 30 is subscribed to and handled. The refresh is handed to
                // GameServiceManager.post instead of running inside the callback, and the listener
                // is kept in a field so destroy can unregister it.
                GameServiceManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        switch (eventId) {
                            case 30:
                                onEventRefresh();
                                break;
                        }
                    }
                });
            }
        };
        EventCenter.register(eventListener, 30);
    }

    private void onEventRefresh() {
        loadDrawables();
        // Reapplies the freshly loaded drawables. A small float keeps its side-specific look; any
        // other state falls back to idle, which also replaces an expanded background.
        if (floatStateManager.isSmall()) {
            updateBackground();
        } else {
            setBackgroundDrawable(idleDrawable);
        }
    }

    private void loadDrawables() {
        // The expanded look has a single variant. Idle and both small looks switch to their unread
        // versions while UnreadManager reports any unread item.
        expandedDrawable = GameUtils.getDrawable2(FloatResources.Drawables.floatExpanded);
        if (UnreadManager.hasAnyUnread()) {
            idleDrawable = GameUtils.getDrawable2(FloatResources.Drawables.floatIdleUnread);
            activeDrawable = GameUtils.getDrawable2(FloatResources.Drawables.floatSmallLeftUnread);
            inactiveDrawable = GameUtils.getDrawable2(FloatResources.Drawables.floatSmallRightUnread);
        } else {
            idleDrawable = GameUtils.getDrawable2(FloatResources.Drawables.floatIdle);
            activeDrawable = GameUtils.getDrawable2(FloatResources.Drawables.floatSmallLeft);
            inactiveDrawable = GameUtils.getDrawable2(FloatResources.Drawables.floatSmallRight);
        }
    }

    /**
     * 一段时间后重置浮标状态
     */
    public void scheduleReset() {
        // Cancelling first keeps at most one pending reset, so calling again restarts the
        // countdown rather than queuing a second one.
        cancelReset();
        FloatingWindowService.postDelayed(resetRunnable, 3000);
    }

    /**
     * 一段时间后隐藏界面
     */
    public void scheduleHide() {
        // Same restart rule as scheduleReset, applied to the hide runnable.
        cancelHide();
        FloatingWindowService.postDelayed(hideRunnable, 3000);
    }

    /**
     * 取消重置浮标状态
     */
    public void cancelReset() {
        FloatingWindowService.removeCallbacks(resetRunnable);
    }

    /**
     * 取消隐藏界面
     */
    public void cancelHide() {
        FloatingWindowService.removeCallbacks(hideRunnable);
    }

    private void onHideTimeout() {
        // The background is chosen from the current side before FloatManager switches to the small
        // form.
        updateBackground();
        floatStateManager.showSmall();
    }

    private void updateBackground() {
        if (floatStateManager.isOnLeft()) {
            setBackgroundDrawable(activeDrawable);
        } else {
            setBackgroundDrawable(inactiveDrawable);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Without a detector or an event there is nothing to interpret, so the event goes straight
        // to Button's handling.
        if (gestureDetector == null || event == null) {
            return super.onTouchEvent(event);
        }
        // True here means a gesture callback consumed the event; the only callback in
        // GestureListener that returns true is onSingleTapUp, so a tap counts as interaction and
        // enlarges the float.
        if (gestureDetector.onTouchEvent(event)) {
            onTouchInteraction();
            return super.onTouchEvent(event);
        }
        boolean isActionUp = (event.getAction() == MotionEvent.ACTION_UP);
        // touch事件不是放手事件，那么直接由父类处理
        if (!isActionUp) {
            return super.onTouchEvent(event);
        }
        // 长按后放手：隐藏浮标
        if (isActionUp && longPressed) {
            longPressed = false;
            scheduleHide();
            FloatingWindowService.setFloatViewStatusHide(true);
            FloatManager.getInstance().hide();

            LogUtils.logDebug("FloatDebug", "isActionUp mIsLongPressState====================");
            StatisHelper.getInstance().sendEvent("悬浮窗", "隐藏悬浮图标");
            showLotteryDialog();
            return super.onTouchEvent(event);
        }

        // Any other release, such as the end of a drag, counts as interaction and shows the float
        // large.
        onTouchInteraction();
        return super.onTouchEvent(event);
    }

    public void showLotteryDialog() {
        // The dialog is shown at most once, as tracked by LotteryDrawViewManager. Without a top
        // activity nothing is shown and the flag stays unset, so a later long-press release can
        // try again.
        if (LotteryDrawViewManager.getInstance(context).hasShownShackView()) {
            return;
        }
        Activity activity = GameServiceManager.getInstance().getTopActivity();
        if (activity == null) {
            LogUtils.logDebug("FloatDebug", "activity is null====================");
        } else {
            ShackDialog shackDialog = new ShackDialog(activity);
            shackDialog.show();
            LotteryDrawViewManager.getInstance(context).markShackViewShown();
            StatisHelper.getInstance().sendEvent("悬浮窗", "显示摇一摇动画");
        }
    }

    /**
     * 重置浮标状态
     */
    public void resetState() {
        // Only a large float is reattached before the layout is refreshed and the idle look
        // restored.
        if (FloatManager.getInstance().isLarge()) {
            FloatManager.getInstance().reattach();
        }
        refreshFloatState();
        setBackgroundDrawable(idleDrawable);
    }

    /**
     * 重新摆放浮标布局
     */
    public void refreshFloatState() {
        floatStateManager.refreshLayout();
    }

    /**
     * 用户触摸视图交互
     */
    private void onTouchInteraction() {
        // Any touch interaction dismisses the tip and switches FloatManager to the large form.
        AddtictionTipManager.getInstance().hideTip();
        floatStateManager.showLarge();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing happens while the float is not showing. Otherwise the current small or large
        // state is applied again so its look and layout follow the new configuration, and the tip
        // is updated.
        if (floatStateManager.showing) {
            if (floatStateManager.isSmall()) {
                onHideTimeout();
            } else {
                onTouchInteraction();
            }
            AddtictionTipManager.getInstance().updateTip();
        }
    }

    public void destroy() {
        // Removes both pending runnables and the event listener so none of them touch this view
        // after teardown.
        cancelHide();
        cancelReset();
        EventCenter.unregister(eventListener);
    }

}
