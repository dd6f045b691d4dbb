/*
 * Drives the grab button of a gift row and the request behind it. A click that passes the checks
 * marks the gift with addRequest and hands a GiftGrabRunnable to ThreadUtils. While the mark is
 * set, updateGrabButton shows sharedView instead of the button. The runnable posts the grab and
 * writes the outcome into the same GiftItem (key, grabbed flag, key counts). It then clears the
 * mark and sends event 12 with the gift and a message, unless the login has expired, in which case
 * it logs in again and retries once event 1 arrives.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.welfare.WelfareHelper;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.GiftDialogUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.HashMap;

import org.json.JSONObject;

public class GiftGrabHelper extends WelfareHelper {

    /**
     * Picks one of three looks. A grabbed gift shows as grabbed even when no keys remain, because
     * isGrab is tested before giftKeyRemains. Only the plain grab state enables the button,
     * keeping the normal colour and background set as defaults.
     */
    public static void updateGrabButton(GiftItem item, Button button, View sharedView) {
        // While this gift is marked as requesting, the button is hidden and sharedView takes its
        // place, the same state onGrabClick leaves when it starts a request.
        if (isRequesting(item.giftId)) {
            button.setVisibility(View.INVISIBLE);
            sharedView.setVisibility(View.VISIBLE);          
        } else {
            int grabTextResId;
            int grabTxtColorResId = FloatResources.Colors.grabTextNormal;
            int grabBgResId = FloatResources.Drawables.grabButtonNormal;
            boolean isEnable = false;
            if (item.isGrab) {
                grabTextResId = FloatResources.Strings.giftGrabbed;
                grabBgResId = FloatResources.Drawables.grabButtonDisabled;
                grabTxtColorResId = FloatResources.Colors.grabTextDisabled;
            } else if (item.giftKeyRemains == 0) {
                grabTextResId = FloatResources.Strings.giftSoldOut;
                grabBgResId = FloatResources.Drawables.grabButtonDisabled;
                grabTxtColorResId = FloatResources.Colors.grabTextDisabled;
            } else {
                grabTextResId = FloatResources.Strings.grabGift;
                isEnable = true;
            }
            setButtonState(button, grabTxtColorResId, grabTextResId, grabBgResId, isEnable, sharedView);
        } 
    }

    /**
     * The first matching check wins: a gift in flight ignores the click, a grabbed gift shows its
     * key, then network, SDK initialisation and VIP level are checked. Only the last branch sends
     * a request; the failure branches leave the button enabled so the user can click again.
     */
    public static void onGrabClick(GiftItem item, Button button, View sharedView) {
        if (isRequesting(item.giftId)) {
            return;
        }
        if (item.isGrab) {
            GiftDialogUtils.showGiftKey(item.giftId, item.giftKey);
        } else { 
            if (!GameUtils.isNetworkConnected()) {
                setButtonState(button, FloatResources.Colors.grabTextNetError, FloatResources.Strings.grabRetry, 
                        FloatResources.Drawables.grabButtonNetError, true, sharedView);
                ToastUtils.showResourceText(FloatResources.Strings.networkUnavailable);
            } else if (!GameUtils.isSdkInitialized()) {
                ToastUtils.showResourceText(FloatResources.Strings.loginRequired);
            } else if (item.vipLevelLimit > Integer.valueOf(AccountInfo2.getVipLevel())) {
                setButtonState(button, FloatResources.Colors.grabTextNormal, FloatResources.Strings.grabGift,
                        FloatResources.Drawables.grabButtonNormal, true, sharedView);
                ToastUtils.showResourceText(FloatResources.Strings.vipLevelTooLow);
            } else {
                // The mark is set before the task is queued, so the isRequesting checks here and
                // in updateGrabButton treat the gift as in flight at once.
                addRequest(item.giftId);
                ThreadUtils.execute(new GiftGrabRunnable(item));
                button.setVisibility(View.INVISIBLE);
                sharedView.setVisibility(View.VISIBLE);
            }
        }
    }

    private static class GiftGrabRunnable implements Runnable {
        
        /**
         * The list's own item, not a copy, so the values handleResult writes are seen by the row
         * that holds it.
         */
        private GiftItem gift;

        public GiftGrabRunnable(GiftItem item) {
            this.gift = item;
        }

        @Override
        public void run() {
            // Blocks this worker thread on the POST; the reply drives both the login check and the
            // result parsing.
            String result = HttpUtils.post("https://games.example/Api/Gift/sdkGrab", buildParams());
            // An expired-login reply keeps the gift marked as requesting; the mark is cleared after
            // the retry, the login failure, or when the game login flag is not set.
            if (AccountInfo2.isLoginExpired(result)) {
                LogUtils.logDebug("GiftGrabRunnable", 
                        "message come from server, login status has expired");
                handleLoginExpired(result);
            } else {
                GiftGrabHelper.removeRequest(gift.giftId);
                handleResult(result);
            }
        }

        // Logs in to the game hall again and retries the grab once login succeeds
        private void handleLoginExpired(final String result) {
            // Without the game login flag the method returns early with no retry: the request mark
            // is cleared and the original expired reply is reported.
            if (!FloatingWindowService.isGameLoginFlag()) {
                GiftGrabHelper.removeRequest(gift.giftId);
                handleResult(result);
                return;
            }
            LogUtils.logDebug("GiftGrabRunnable", "game has login,  start login gameHall");
            EventCallback eventListener = new EventCallback() {

                @Override
                public void onEvent(int eventId, Object... datas) {
                    if (1 == eventId) {
                        LogUtils.logDebug("GiftGrabRunnable", "login success, repeat try grab gift");
                        // Retries with a new runnable holding the same GiftItem; the request mark
                        // stays set until that retry finishes.
                        ThreadUtils.execute(new GiftGrabRunnable(gift));                    
                    } else if (11 == eventId) {
                        ToastUtils.showText(GameUtils.getString4(FloatResources.Strings.loginRequired));
                        GiftGrabHelper.removeRequest(gift.giftId);
                        handleResult(result);
                    }
                }
            };
            // Registered before AccountInfo2.login is called, so the login outcome, event 1 on
            // success or 11 on failure, reaches the listener.
            EventCenter.registerSticky(eventListener, new int[] {11, 1});
            AccountInfo2.login();
        }  

        protected HashMap<String, String> buildParams() {
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("gift_id", gift.giftId);
            maps.put("game_id", gift.gameId);
            maps.put("giftType", gift.giftType);
            return maps;
        }

        /**
         * The message is read before parsing, and the event goes out last, so listeners receive
         * the gift already updated.
         */
        private void handleResult(String result) {
            String messag = extractMessage(result);
            parseGiftResult(result);
            dispatchEvent(12, gift, messag);
        }

        /**
         * A failed reply clears isGrab, and a VIP-limit reply only shows a toast. Otherwise an
         * empty key means not grabbed, and giftNum "37/100" gives 37 remaining of 100 total. If
         * parsing throws midway, fields set before the failure keep their new values.
         */
        private void parseGiftResult(String result) {
            if (!HttpUtils.isSuccess(result)) {
                gift.isGrab = false;
            } else if (AccountInfo2.isVipLimitResponse(result)){
                ToastUtils.showResourceText(FloatResources.Strings.vipLevelTooLow);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    gift.giftKey = jsonObject.optString("giftKey");
                    gift.isGrab = gift.giftKey.isEmpty() ? false : true;
                    if (gift.isGrab) {
                        StatisHelper.getInstance().sendEventWithParam("礼包", 
                                "抢礼包结果", "状态", "成功");
                    }
                    // "giftNum" has the form "remains/total"
                    String[] giftNums = jsonObject.getString("giftNum").split("/");
                    gift.giftKeyRemains = Integer.parseInt(giftNums[0]);
                    gift.giftKeyTotal = Integer.parseInt(giftNums[1]);
                } catch (Exception e) {
                    LogUtils.logWarnWithThrowable("GiftGrabRunnable", LogUtils.getCallerMethodName(), e);
                }
            }
        }

        /**
         * Falls back to the default grab-result text. The server's msg replaces it only when
         * GameUtils.isTestFileExists is true, and a reply that is not JSON keeps the default.
         */
        private String extractMessage(String result) {
            String msg = GameUtils.getString4(FloatResources.Strings.grabResultDefault);
            if (GameUtils.isTestFileExists()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = jsonObject.optString("msg", msg);
                } catch (Exception e) {
                }
            }
            return msg;
        }

        private void dispatchEvent(int eventId, Object... datas) {
            EventCenter.send(eventId, datas);
        }
    }
}
