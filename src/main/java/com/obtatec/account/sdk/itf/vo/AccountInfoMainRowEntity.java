/*
 * Plain holder of one row's values: seven String fields and four int fields. Each field has a
 * getter and a setter that store and return the value unchanged.
 */
package com.obtatec.account.sdk.itf.vo;

/**
 * One row of the local account table (Amigo_Account_host_info).
 */
public class AccountInfoMainRowEntity {
    /**
     * The String fields start null and the int fields start 0, so a row filled by only some
     * setters keeps those defaults for the rest.
     */
    private String u;
    private String tn;
    private String e;
    private String na;
    private String ptr;
    private String pk;
    private String p;
    /**
     * host, sty, fl and ul are plain ints with no range check, so any int a caller sets is kept
     * and returned as given.
     */
    private int host;
    private int sty;
    private int fl;
    private int ul;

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

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public String getPtr() {
        return ptr;
    }

    public void setPtr(String ptr) {
        this.ptr = ptr;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int getHost() {
        return host;
    }

    public void setHost(int host) {
        this.host = host;
    }

    public int getSty() {
        return sty;
    }

    public void setSty(int sty) {
        this.sty = sty;
    }

    public int getFl() {
        return fl;
    }

    public void setFl(int fl) {
        this.fl = fl;
    }

    public int getUl() {
        return ul;
    }

    public void setUl(int ul) {
        this.ul = ul;
    }
}
