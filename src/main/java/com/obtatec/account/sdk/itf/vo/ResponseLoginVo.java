package com.obtatec.account.sdk.itf.vo;

/**
 * Login reply of the account server: user id, and the player id and nickname of the app.
 */
public class ResponseLoginVo {
    /**
     * With no setters or constructor, these private fields can only be filled through reflection
     * and stay null otherwise.
     */
    private String u;
    private String pid;
    private String na;

    public String getU() {
        return u;
    }

    public String getPid() {
        return pid;
    }

    public String getNa() {
        return na;
    }
}
