/*
 * Mutable row of one SNS account; u ties it to the account row with the same u, and
 * getAccountSnsInfos(u) returns all such rows for one account. The int fields type and gd read 0
 * until set.
 */
package com.obtatec.account.sdk.core.db.accountinfo.vo;

/**
 * One SNS account bound to account u.
 */
public class SnsInfoRowEntity {
    /**
     * Same key as AccountInfoMainRowEntity.getU; it is the argument of getAccountSnsInfos.
     */
    private String u;
    private String na;
    private String sid;
    private String lt;
    private String ptr;
    private int type;
    private int gd;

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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getLt() {
        return lt;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public String getPtr() {
        return ptr;
    }

    public void setPtr(String ptr) {
        this.ptr = ptr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGd() {
        return gd;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }
}
