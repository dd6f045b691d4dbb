/*
 * Starts the screen-level login and token tasks. Each public method tags its parameters with the
 * calling screen's name and a command id, the factory picks the matching task handler, and excute
 * runs it on a fresh thread so the caller returns at once. Nothing is returned; the outcome
 * arrives later as a message.
 */
package com.obtatec.account.sdk.core.manager;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.factory.GnHttpTaskHandlerFactory;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;

/**
 * Runs the HTTP commands of the SDK screens on a worker thread; the reply reaches the screen's
 * Handler through HandlerManager under the screen's name.
 */
public class CommandManager {
    /**
     * GetTokenUtil tags its own direct requests with 71 and 73 as well, so these values must stay
     * in step with it.
     */
    private static final int GET_TOKEN = 71;
    private static final int GSP_LOGIN = 72;
    private static final int GSP_AUTO_LOGIN = 73;

    public static void getToken(String activityName, GetTokenHttpParVo httpParVo) {
        excute(activityName, GET_TOKEN, httpParVo);
    }

    public static void gspLogin(String activityName, GSPLoginHttpParVo httpParVo) {
        excute(activityName, GSP_LOGIN, httpParVo);
    }

    public static void gspAutoLogin(String activityName, GSPAutoLoginHttpParVo httpParVo) {
        excute(activityName, GSP_AUTO_LOGIN, httpParVo);
    }

    private static void excute(String activityName, int commondID, BaseHttpParVo httpParVo) {
        HttpTaskCommandAssistInfo assistInfo = new HttpTaskCommandAssistInfo();
        assistInfo.setActivityName(activityName);
        assistInfo.setCommondID(commondID);
        final GnHttpTaskBaseHandler handler = GnHttpTaskHandlerFactory.getGnHttpTaskHandler(commondID,
                new HttpTaskCommand(assistInfo, httpParVo));
        // Each call starts a new, unpooled thread; handler is final so the anonymous Runnable can
        // capture it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.excute();
            }
        }).start();
    }
}
