package com.obtatec.account.sdk.itf.vo;

/**
 * Login reply of the account server: user id, phone number, and the player id and nickname of the app.
 */
public class ResponseLoginVo {
    private String u;
    private String tn;
    private String pid;
    private String na;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }
}
