package com.obtatec.account.sdk.itf.vo.request;

/**
 * The account to log out; noAssistActivity starts the account screen from the caller's activity.
 */
public class RequestLogoutVo {
    /**
     * uid starts null and noAssistActivity false.
     */
    private String uid;
    private boolean noAssistActivity;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isNoAssistActivity() {
        return noAssistActivity;
    }

    public void setNoAssistActivity(boolean noAssistActivity) {
        this.noAssistActivity = noAssistActivity;
    }
}
