/*
 * Bundles one request's parameter object with its routing info (command id and, when set, screen
 * name), so one constructor argument gives a task handler both; both references are set once and
 * never replaced.
 */
package com.obtatec.account.sdk.core.commond;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;

/**
 * Pairs the request parameters with the routing info of one HTTP command.
 */
public class HttpTaskCommand {
    private HttpTaskCommandAssistInfo mAssistInfo;
    private BaseHttpParVo mHttpParVo;

    public HttpTaskCommand(HttpTaskCommandAssistInfo assistInfo, BaseHttpParVo httpParVo) {
        mAssistInfo = assistInfo;
        mHttpParVo = httpParVo;
    }

    public BaseHttpParVo getHttpParVo() {
        return mHttpParVo;
    }

    public HttpTaskCommandAssistInfo getHttpTaskCommondAssistInfo() {
        return mAssistInfo;
    }
}
