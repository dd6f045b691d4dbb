package com.obtatec.account.sdk.core.db.accountinfo.vo;

/**
 * One player of an account in an app: account u, player name na, app id a, player id pid.
 */
public class PlayerInfoRowEntity {
    private String u;
    private String na;
    /**
     * App id. There is one player per account and app, found by getPlayerInfo(u, appId).
     */
    private String a;
    /**
     * Reported as pid in the token JSON and the BI info.
     */
    private String pid;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
