/*
 * Checks on a background thread after login whether this device model is already activated on the
 * server, activates it when not, and then fetches the growth value. Each request is built the same
 * way: a parameter object carrying Build.MODEL is wrapped in an HttpTaskCommand, handed to its
 * handler, and run synchronously with excute().
 */
package com.obtatec.account.sdk.core.manager;

import android.os.Build;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel.ActiveGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel.GetActiveStatusGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel.GetGrowthvalueGnHttpTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.userLevel.ActiveHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.userLevel.GetActiveStatusHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.userLevel.GetGrowthvalueHttpParVo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLevelManager {

    /**
     * When true, the activation request is sent even if the status call reports the device as
     * already active.
     */
    public static boolean TEST_ACCOUNT_ACTIVE_DISABLE = false;
    // 未激活（或测试开关打开）时调用激活接口
    public static void onLoginSuccess() {
        // The status, activation and growth requests run one after another on this thread, so
        // onLoginSuccess returns at once and gives its caller no result.
        new Thread(new Runnable() {
            public void run() {
                // 检测激活状
                int st = 0;
                GetActiveStatusHttpParVo getActiveStatusParVo = new GetActiveStatusHttpParVo(Build.MODEL);
                HttpTaskCommand httpTaskCommand = new HttpTaskCommand(new HttpTaskCommandAssistInfo(),
                        getActiveStatusParVo);
                GetActiveStatusGnHttpTaskHandler handler = new GetActiveStatusGnHttpTaskHandler(httpTaskCommand);
                Object result = handler.excute();
                if (result instanceof JSONObject) {
                    JSONObject js = (JSONObject) result;
                    try {
                        st = js.getInt("st");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // For example, an st of 1 with the flag false skips both activation and the
                // refresh.
                if (TEST_ACCOUNT_ACTIVE_DISABLE || st == 0) {
                    ActiveHttpParVo activeParVo = new ActiveHttpParVo(Build.MODEL);
                    ActiveGnHttpTaskHandler activeHandler = new ActiveGnHttpTaskHandler(new HttpTaskCommand(
                            new HttpTaskCommandAssistInfo(), activeParVo));
                    activeHandler.excute();
                    // 激活后，更新等级经验到前端
                    freshUrInfo();
                }

            }
        }).start();

    }

    /**
     * Runs on the calling thread and blocks until the request ends; a String result is returned as
     * is, and anything else goes through string concatenation, so a null result comes back as the
     * text "null".
     */
    public static String freshUrInfo() {
        GetGrowthvalueHttpParVo parVo = new GetGrowthvalueHttpParVo(Build.MODEL, GNAccountSDKApplication.getInstance()
                .getGurVersion());
        GetGrowthvalueGnHttpTaskHandler gnHttpTaskHandler = new GetGrowthvalueGnHttpTaskHandler(new HttpTaskCommand(
                new HttpTaskCommandAssistInfo(), parVo));
        Object result = gnHttpTaskHandler.excute();
        if (result instanceof String) {
            String rs = (String) result;
            return rs;
        } else {
            return "" + result;
        }
    }

}
