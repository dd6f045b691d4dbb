package com.obtatec.account.sdk.core.vo;

import org.json.JSONObject;

/**
 * Result of one HTTP task: its id, the error code r (0 on success), its source and the reply.
 */
public class GnHttpTaskResultVo {
    private int taskId;
    /**
     * 0 means success; any other value is the server's error code.
     */
    private int r;
    private String source;
    private JSONObject responseJSONObject;

    /**
     * source has no getter; only toString shows it.
     */
    public GnHttpTaskResultVo(int taskId, int r, String source, JSONObject responseJSONObject) {
        this.taskId = taskId;
        this.r = r;
        this.source = source;
        this.responseJSONObject = responseJSONObject;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getR() {
        return r;
    }

    public JSONObject getResponseJSONObject() {
        return responseJSONObject;
    }

    @Override
    public String toString() {
        return "GnHttpTaskResultVo [taskId=" + taskId + ", r=" + r + ", source=" + source + ", response="
                + responseJSONObject + "]";
    }
}
