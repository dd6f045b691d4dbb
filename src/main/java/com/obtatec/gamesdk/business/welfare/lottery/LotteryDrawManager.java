/*
 * Works as an eagerly created singleton with two background flows. fetchCountdown posts the game
 * id and sends any non-empty countDownEventInfo object that comes back as event 32. onCountDownEnd
 * reports whether a draw chance was gained as event 33. It answers false at once when the SDK is
 * not initialized and otherwise answers after posting the countdown id.
 */
package com.obtatec.gamesdk.business.welfare.lottery;

import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖倒计时管理类，向服务器请求倒计时信息，并通过事件分发结果
 */
public class LotteryDrawManager {
	/**
	 * Created when the class loads, so getInstance always returns this same object and needs no
	 * locking.
	 */
	private static LotteryDrawManager instance = new LotteryDrawManager();
	
	private LotteryDrawManager() {}
	
	public static LotteryDrawManager getInstance() {
		return instance;
	}

    public void fetchCountdown() {
        // The post and the parsing both run on the background thread, so event 32 is sent from
        // that thread, not from the caller's.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                String data = HttpUtils.post("http://game-api.example/api/sdk_prize/countdown", buildCountdownParams());
                LogUtils.logDebug("LotteryDrawViewManager", "getLotteryInfo :" + data);
                parseCountdownInfo(data);
            }
        });
    }

    private HashMap<String, String> buildCountdownParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameConfig.getGameId());
        return params;
    }

    private void parseCountdownInfo(String data) {
        if (!HttpUtils.isSuccess(data)) {
            LogUtils.logDebug("LotteryDrawViewManager", "getGameLottyDrawInfo signInvalid false");
        } else {
            try {
                JSONObject dataJson = new JSONObject(data);
                // The data field is read with getString and parsed again, which accepts either a
                // nested object or a string holding JSON text.
                JSONObject dataObject = new JSONObject(dataJson.getString("data"));
                JSONObject drawInfoJson = dataObject.optJSONObject("countDownEventInfo");

                // A missing or empty countDownEventInfo only logs; no event 32 is sent in that
                // case, nor when isSuccess fails or parsing throws.
                if (drawInfoJson == null || drawInfoJson.length() == 0) {
                    LogUtils.logDebug("LotteryDrawViewManager", "getGameLottyDrawInfo data is null:" + dataJson);
                } else {
                    EventCenter.send(32, new Object[]{drawInfoJson});
                }
            } catch (JSONException e) {
                LogUtils.logWarnWithThrowable("LotteryDrawViewManager", LogUtils.getCallerMethodName(), e);
            }
        }
    }

    public void onCountDownEnd(final String id) {
        if (!GameUtils.isSdkInitialized()) {
            LogUtils.logDebug("LotteryDrawViewManager", "onCountDownEnd isLogin false");
            // This branch sends the false result synchronously on the caller's thread with no
            // request made.
            dispatchChanceEvent(false);
        } else {
            requestCountdownEnd(id);
        }
    }

    private void requestCountdownEnd(final String id) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                String data = HttpUtils.post("http://game-api.example/api/sdk_prize/countdownend", buildCountdownEndParams(id));
                LogUtils.logDebug("LotteryDrawViewManager", "lotteryResult:" + data);
                parseCountdownEndResult(data);
            }
        });
    }

    private HashMap<String, String> buildCountdownEndParams(String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        return params;
    }

    private void parseCountdownEndResult(String data) {
        // Each outcome handled here sends exactly one event 33: false when isSuccess fails or a
        // JSONException occurs, otherwise the parsed flag.
        if (!HttpUtils.isSuccess(data)) {
            LogUtils.logDebug("LotteryDrawViewManager", "onCountDownEnd signInvalid false");
            dispatchChanceEvent(false);
        } else {
            try {
                JSONObject dataJson = new JSONObject(data);
                JSONObject dataObject = new JSONObject(dataJson.getString("data"));
                // A missing key counts as no chance; for example a data object
                // {"receiveLotteryDrawChance":true} sends true, and {} sends false.
                boolean result = dataObject.optBoolean("receiveLotteryDrawChance", false);
                if (!result) {
                	LogUtils.logDebug("LotteryDrawViewManager", "parseCountDownEndResult:" + dataObject);
                }
                dispatchChanceEvent(result);
            } catch (JSONException e) {
                LogUtils.logWarnWithThrowable("LotteryDrawViewManager", LogUtils.getCallerMethodName(), e);
                dispatchChanceEvent(false);
            }
        }
    }

    private void dispatchChanceEvent(boolean hasChance) {
        // The boolean is boxed as the only element of the event's argument array.
        EventCenter.send(33, new Object[]{hasChance});
    }

}
