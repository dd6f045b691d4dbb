/*
 * Keeps a process-wide cache of wallet balances. fetchMoneyInfo starts a background job only when
 * the network is up. The job issues two requests in one ParallelRequest and parses the returned
 * text as JSON with a "data" object. It stores four values in static fields and then sends event
 * 4, after which callers can read them, for example through getACoinBalance.
 */
package com.obtatec.gamesdk.business.wallet;

import com.obtatec.gamesdk.business.core.ui.ParallelRequest;
import com.obtatec.gamesdk.business.core.ui.RequestItem;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyInfoManager {

    /**
     * Every cached value starts as an empty string and keeps its last value until a parse
     * succeeds; optString also yields an empty string for a missing key.
     */
    private static String aCoinBalance = "";
    private static String aTickBalance = "";
    private static String ticketCount = "";
    private static String points = "";

    public static void fetchMoneyInfo() {
        if (GameUtils.isNetworkConnected()) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    requestMoneyInfo();
                }
            });
        }
    }

    private static void requestMoneyInfo() {
        ParallelRequest parallelRequest = new ParallelRequest(new RequestItem[]{
                new RequestItem("http://game-api.example/api/task/myBalance", new HashMap<String, String>()),
                new RequestItem("http://game-api.example/Api/Sdk_Voucher/gameTicketCount", buildParams())});
        // parseMoneyInfo receives whatever text execute returns and runs on the same background
        // thread that fetchMoneyInfo started.
        parseMoneyInfo(parallelRequest.execute());
    }

    private static HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameConfig.getGameId());
        return params;
    }

    private static void parseMoneyInfo(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            // If "data" is missing or is not an object, getJSONObject throws, no field changes and
            // event 4 is not sent.
            JSONObject moneyInfo = dataJson.getJSONObject("data");
            
            aCoinBalance = moneyInfo.optString("ACoin");
            aTickBalance = moneyInfo.optString("ATick");
            points = moneyInfo.optString("points");
            ticketCount = moneyInfo.optString("count");
            
            EventCenter.send(4);
        } catch (JSONException e) {
            LogUtils.logWarnWithThrowable("MoneyInfoManager", LogUtils.getCallerMethodName(), e);
        }
    }

    public static String getACoinBalance() {
        return aCoinBalance;
    }

}
