/*
 * Shows the daily sign-in screen. The base view fetches page data with the POST parameters from
 * DailySignStatus, and isValidData parses it, fills in the prize texts and the sign count, and
 * hands the item list to FlowLabelsView. A tap on the sign button does one of two things: it posts
 * a sign-in request on a worker thread, or, once a gift can be claimed, it opens that gift's
 * detail page and finishes the activity. The canSign flag blocks repeat taps until the request
 * answers. Events link it to GiftDialog: event 46 triggers a tap on the sign button, and event 47
 * carries 0 after a failed request or 1 after a successful sign-in.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.ui.AlphaAnimImageView;
import com.obtatec.gamesdk.business.core.ui.GradientTitleView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.AsyncStringFetcher;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日签到界面的视图
 */
public class DailySignView extends GradientTitleView {
    private AlphaAnimImageView signBanner;
    private FlowLabelsView flowLabels;
    private TextView signButton;
    private TextView currentPrizeView;
    private TextView nextPrizeView;
    private TextView activityTipsView;
    private TextView signCountView;

    /**
     * Cleared on each accepted tap and set back only when the sign request succeeds or times out,
     * so a second tap while a request is in flight does nothing.
     */
    private boolean canSign = true;
    /**
     * Set only by handleAchievedGift, when the achieved prize is a gift item and giftId is not
     * empty; once set, the click handler opens the gift detail instead of signing.
     */
    private boolean giftAchieved = false;
    /**
     * giftId, giftType and gainType are copied from the sign response and passed unchanged to
     * Navigator.openGiftDetail.
     */
    private String giftId;
    private String giftType;
    private String gainType;

    /**
     * Last item list accepted by isValidData; initView iterates it, so a sign result must only be
     * handled after the page data has loaded.
     */
    private ArrayList<DailySignItem> signItems;
    private OnGetDataResultListener dataResultListener;
    /**
     * Lets another component, such as GiftDialog's sign button, start a sign-in by simulating a
     * tap, so that request passes through the same canSign guard as a real tap.
     */
    private EventCallback eventListener = new EventCallback() {
        @Override
        public void onEvent(int eventId, Object... args) {
            DailySignView.this.signButton.performClick();
        }
    };
    private View.OnClickListener signClickListener;

    public DailySignView(BaseActivity activity, String targetUrl, int cacheId) {
        super(activity, targetUrl, cacheId);
        // Registered for the view's lifetime and removed again in destroy.
        EventCenter.register(eventListener, 46);
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        return DailySignStatus.getPostParams();
    }

    /**
     * Only builds the sign button's click handler; onInflate attaches it once the views are found.
     */
    private void hideBackIcon() {
        signClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canSign) {
                    return;
                }

                canSign = false;
                if (giftAchieved) {
                    // 已达到礼包条件，跳转到礼包详情页面
                    Navigator.openGiftDetail(activity, giftId, GameConfig.getGameId(), gainType, giftType);
                    StatisHelper.getInstance().sendEvent("签到", "点击访问礼包列表详情");
                    activity.finish();
                } else {
                    // 未达到领取条件，则直接执行签到
                    StatisHelper.getInstance().sendEvent("签到", "点击签到");
                    // Starts the sign request; canSign stays false until one of its callbacks
                    // runs.
                    showBackIcon();
                }
            }
        };
    }

    @Override
    protected void onInflate(View root) {
        super.onInflate(root);

        signBanner = (AlphaAnimImageView) root.findViewById(FloatResources.Ids.daily_sign_banner);
        flowLabels = (FlowLabelsView) root.findViewById(FloatResources.Ids.daily_sign_labels);
        signButton = (TextView) root.findViewById(FloatResources.Ids.daily_sign_button);
        currentPrizeView = (TextView) root.findViewById(FloatResources.Ids.daily_sign_current_prize);
        nextPrizeView = (TextView) root.findViewById(FloatResources.Ids.daily_sign_next_prize);
        activityTipsView = (TextView) root.findViewById(FloatResources.Ids.daily_sign_activity_tips);
        signCountView = (TextView) root.findViewById(FloatResources.Ids.daily_sign_count);
        // Must run before setOnClickListener, which would otherwise receive a null listener.
        hideBackIcon();
        signButton.setOnClickListener(signClickListener);
    }

    @Override
    protected void handleExpiredLogin() {
        setTitle(GameUtils.getString4(FloatResources.Strings.daily_sign_title));
    }

    public void setOnGetDataResultListener(OnGetDataResultListener l) {
        dataResultListener = l;
    }

    @Override
    public void onShow() {
        super.onShow();
        viewHelper.onShow();
    }

    /**
     * 向服务器提交签到请求并处理结果
     */
    private void showBackIcon() {
        // The HTTP post runs off the UI thread, so every view change in the callbacks below is
        // posted back through GameServiceManager.runOnUiThread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                new AsyncStringFetcher() {

                    @Override
                    public String load() {
                        // The response goes to onSuccess below, or to onTimeout if the fetch gives
                        // up.
                        return HttpUtils.post("https://game-service.example/api/Sdk_Webcheckin/checkin", DailySignStatus.getPostParams());
                    }

                    @Override
                    public void onSuccess(String result) {
                        canSign = true;

                        // The expired-login check comes before the validity check, so the page
                        // reloads through refreshContent instead of showing a failure toast.
                        if (AccountInfo2.isLoginExpired(result)) {
                            LogUtils.logDebug("DailySignView", "message come from server, login status has expired");
                            handleLoginExpired();
                            return;
                        }

                        LogUtils.logDebug("DailySignView", "Sign result:" + result);
                        // On an invalid response the button shows the retry text, and event 47
                        // with 0 tells listeners that the sign-in failed.
                        if (!HttpUtils.isValidResponse(result)) {
                            ToastUtils.showResourceText(CommonRes.StringKeys.request_failed);
                            resetSignButton();
                            EventCenter.send(47, new Object[]{Integer.valueOf(0)});
                        } else {
                            // Only valid responses reach notifyTitle, which changes views and
                            // therefore runs on the UI thread.
                            GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyTitle(result);
                                }
                            });
                        }
                    }

                    @Override
                    public void onTimeout() {
                        canSign = true;
                        resetSignButton();
                        // Same failure path as an invalid response.
                        EventCenter.send(47, new Object[]{Integer.valueOf(0)});
                        ToastUtils.showResourceText(CommonRes.StringKeys.request_failed);
                    }
                }.get2();
            }
        });
    }
    
    private void handleLoginExpired() {
        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshContent();
            }
        });
    }

    /**
     * Parses the sign result. Any msg is shown as a toast. Only when success is true does it store
     * the count and signed flag, send event 13, show the next prize and mark the achieved prize. A
     * success without a data object makes getJSONObject throw, which ends in the failure toast.
     */
    private void notifyTitle(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (!obj.isNull("msg")) {
                ToastUtils.showText(obj.optString("msg"));
            }
            if (obj.optBoolean("success")) {
                JSONObject data = obj.getJSONObject("data");
                DailySignStatus.setSignCount(data.optString("signCount"));
                DailySignStatus.setSigned(true);
                EventCenter.send(13);

                nextPrizeView.setText(data.optString("nextPrize"));
                int achievePrizeNo = data.optInt("achievePrizeNo");
                // Status "2" is passed so that the button falls back to the signed state unless a
                // claimable gift is found.
                handleAchievedGift("2", achievePrizeNo, data);

                // Marks that prize's item with status "2" and rebinds all labels.
                flowLabels.setGiftAchieve(achievePrizeNo);
                EventCenter.send(47, new Object[]{Integer.valueOf(1)});
                StatisHelper.getInstance().sendEvent("签到", "签到成功");
            }
        } catch (JSONException e) {
            LogUtils.logWarnWithThrowable("DailySignView", LogUtils.getCallerMethodName(), e);
            ToastUtils.showResourceText(CommonRes.StringKeys.request_failed);
        }
    }

    /**
     * 签到失败后，复原签到按钮文字
     */
    private void resetSignButton() {
        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signButton.setText(GameUtils.getString4(FloatResources.Strings.daily_sign_retry));
            }
        });
    }

    @Override
    protected boolean isValidData(String string) {
        try {
            LogUtils.logDebug("DailySignView", "get result:" + string);
            JSONObject obj = new JSONObject(string);
            if (!obj.optBoolean("success", false)) {
                onDataFailed();
                return false;
            }

            JSONObject data = obj.getJSONObject("data");
            ArrayList<DailySignItem> items = DailySignStatus.parseItems(data.optJSONArray("list"));
            if (items.size() == 0) {
                onDataFailed();
                return false;
            }

            bindSignInfo(data);

            // Replaced only after a usable list, so a failed refresh keeps the previous items.
            signItems = items;
            flowLabels.setItems(items);
        } catch (JSONException e) {
            LogUtils.logWarnWithThrowable("DailySignView", LogUtils.getCallerMethodName(), e);
            ToastUtils.postResourceText(CommonRes.StringKeys.request_failed);
            onDataFailed();
            return false;
        }
        onDataLoaded();
        return true;
    }

    @Override
    protected int getMaxScrollHeight() {
        // The scroll limit follows the banner's current height.
        return signBanner.getHeight();
    }

    private void onDataLoaded() {
        showSuccess();

        if (dataResultListener != null) {
            dataResultListener.onDataLoaded();
        }
    }

    private void onDataFailed() {
        bindRetryClick();

        if (dataResultListener != null) {
            dataResultListener.onDataFailed();
        }
    }

    /**
     * 根据首页数据，更新签到信息
     */
    private void bindSignInfo(JSONObject data) {
        currentPrizeView.setText(data.optString("currentPrize"));

        String signCount = data.optString("signCount");
        String nextPrize = data.optString("nextPrize");
        if (TextUtils.isEmpty(nextPrize)) {
            nextPrizeView.setVisibility(View.GONE);
        } else {
            nextPrizeView.setText(nextPrize);
            nextPrizeView.setVisibility(View.VISIBLE);
        }
        activityTipsView.setText(data.optString("activityTips"));

        String signStatus = data.optString("signStatus");
        // parseCacheTime sets the button from the status: "2" gives the disabled button with the
        // signed text, and any other value gives the active sign-now button.
        parseCacheTime(signStatus);

        updateSignCount(signCount, signStatus);
    }

    /**
     * 根据签到状态刷新签到界面记录数
     */
    private void updateSignCount(String signCount, String signStatus) {
        // With status "2" the count is shown as received; otherwise one is added, so signCount "4"
        // shows 5. In that branch signCount must parse as a decimal integer.
        if (TextUtils.equals(signStatus, "2")) {
            signCountView.setText(String.valueOf(signCount));
        } else {
            signCountView.setText(String.valueOf(Integer.valueOf(signCount).intValue() + 1));
        }
    }

    /**
     * 检查是否已经达到可领取的礼包条件并作相应显示
     */
    private void handleAchievedGift(String signStatus, int achievePrizeNo, JSONObject data) {
        boolean achieved = initView(achievePrizeNo);
        if (achieved) {
            gainType = data.optString("gainType");
            giftType = data.optString("giftType"); // 礼包类型用于礼包详情跳转
            giftId = data.optString("giftId");

            // 没有礼包ID时按已签到显示
            if (TextUtils.isEmpty(giftId)) {
                LogUtils.logDebug("DailySignView", "did not achieve gift:" + giftId);
                parseCacheTime("2");
                return;
            }

            giftAchieved = true;
            // 说明已经达到可领取礼包的条件，更新控制按钮
            signButton.setText(GameUtils.getString4(FloatResources.Strings.daily_sign_get_gift));
            signButton.setClickable(true);
            currentPrizeView.setVisibility(View.GONE);
            signButton.setBackgroundResource(FloatResources.Drawables.daily_sign_button_bg);
        } else {
            parseCacheTime(signStatus);
        }
    }

    private void parseCacheTime(String signStatus) {
        if ("2".equals(signStatus)) {
            signButton.setText(GameUtils.getString4(FloatResources.Strings.daily_sign_signed));
            currentPrizeView.setVisibility(View.GONE);
            signButton.setClickable(false);
            signButton.setBackgroundResource(FloatResources.Drawables.daily_sign_button_disabled_bg);
        } else {
            signButton.setClickable(true);
            signButton.setText(GameUtils.getString4(FloatResources.Strings.daily_sign_sign_now));
            currentPrizeView.setVisibility(View.VISIBLE);
            signButton.setBackgroundResource(FloatResources.Drawables.daily_sign_button_bg);
        }
    }

    /**
     * Returns true only if some item has a prizeNo equal to achievePrizeNo and the type "gift"; a
     * matching item of another type is skipped. For example, with items 3 "coin" and 7 "gift",
     * achievePrizeNo 7 gives true and 3 gives false.
     */
    private boolean initView(int achievePrizeNo) {
        boolean result = false;
        DailySignItem item;
        for (Iterator<DailySignItem> iterator = signItems.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            if (achievePrizeNo == item.prizeNo) {
                if (TextUtils.equals("gift", item.type)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void destroy() {
        super.destroy();

        clearCache();

        // Removes the listener added in the constructor, so event 46 no longer taps the button of
        // a destroyed view.
        EventCenter.unregister(eventListener);
    }

    @Override
    public boolean isAtTop() {
        // The view counts as at the top only while the inherited scrollView's offset is 0.
        return scrollView.getScrollY() == 0;
    }

    /**
     * Receives the outcome of each isValidData call: onDataLoaded after usable data, onDataFailed
     * otherwise.
     */
    public interface OnGetDataResultListener {
        void onDataFailed();

        void onDataLoaded();
    }
}
