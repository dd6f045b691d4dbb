package com.obtatec.gamesdk.floatwindow.util;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.net.ServerApi;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.ticket.TicketManager;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the portal's answers to ServerApi's requests, {"success":true,"msg":"...","data":{...}}, and
 * acts on them. Called on the main thread (TimedFetcher).
 */
public class ResponseParser {

    private static final String TAG = "ResponseParser";

    /**
     * data.type: 1 notice dialog with the name and id form, 2 the name already committed, 3 the H5
     * check; data.force 1 keeps the dialog from being closed. Nothing to show ends the real-name
     * step.
     */
    public static void parseRealnameTips(String result) {
        JSONObject data = optData(result);
        int type = data == null ? 0 : data.optInt("type");
        RealNameManager manager = RealNameManager.getInstance();
        boolean isCancellable = data == null || data.optInt("force") != 1;
        switch (type) {
            case 1:
                manager.setEnabled(true);
                manager.showNoticeDialog(isCancellable);
                break;
            case 2:
                manager.setEnabled(true);
                manager.showCommitDialog(isCancellable, data.optInt("showHint") == 1, data.optString("realname"));
                break;
            case 3:
                manager.setEnabled(true);
                manager.showWebDialog(isCancellable);
                break;
            default:
                ServerApi.showWelfareIfDue();
                break;
        }
    }

    /**
     * data.isShow 1 opens the welfare guide, at most once a day.
     */
    public static void parseWelfareGuide(String result) {
        JSONObject data = optData(result);
        if (data != null && data.optInt("isShow") == 1) {
            PreferenceUtils.putLong("not_show_welfare_one_day", System.currentTimeMillis());
            Navigator.openWelfareGuide();
        }
    }

    /**
     * success: committed, the countdown follows; else msg is shown and the commit can be retried.
     */
    public static void parseRealnameCommit(String result) {
        RealNameManager manager = RealNameManager.getInstance();
        JSONObject json = optJson(result);
        boolean isSuccessful = json != null && json.optBoolean("success");
        StatisHelper.getInstance().sendEventWithParam("realnameCommit", "点击提交实名认证信息", "状态",
                isSuccessful ? "成功" : "失败");
        if (isSuccessful) {
            manager.dismissNoticeDialog();
            manager.showCountdownDialog();
        } else {
            manager.dismissCommitView();
            if (json != null && json.optString("msg").length() > 0) {
                ToastUtils.showText(json.optString("msg"));
            }
        }
    }

    /**
     * data.list: [{"amount":"5"}...], the tickets handed out. The float service's next tick shows
     * them, one after another, once the float button is on screen.
     */
    public static void parseTickets(String result) {
        JSONObject data = optData(result);
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (list == null || list.length() == 0) {
            return;
        }
        List<String> amounts = new ArrayList<String>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject ticket = list.optJSONObject(i);
            if (ticket != null) {
                amounts.add(ticket.optString("amount", "0"));
            }
        }
        TicketManager.getInstance().setNumbers(amounts);
    }

    /**
     * data: {"openStatus":"1","timeInterval":hours}.
     */
    public static void parseAntiAddictionTip(String result) {
        JSONObject data = optData(result);
        if (data != null) {
            AddtictionTipManager.getInstance().parseConfig(data.toString());
        }
    }

    private static JSONObject optData(String result) {
        JSONObject json = optJson(result);
        return json == null ? null : json.optJSONObject("data");
    }

    private static JSONObject optJson(String result) {
        if (result == null) {
            return null;
        }
        try {
            return new JSONObject(result);
        } catch (JSONException e) {
            LogUtils.logDebug(TAG, "not json: " + result);
        }
        return null;
    }
}
