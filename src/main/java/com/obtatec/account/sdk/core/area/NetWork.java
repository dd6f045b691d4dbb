/*
 * Holds one service outlet record as seven string fields exposed through getters only; nothing in
 * this class assigns them, so each stays null unless it is set from outside.
 */
package com.obtatec.account.sdk.core.area;

/**
 * A service outlet row: city (name and pinyin), province, outlet name, address and phone.
 */
public class NetWork {
    private String city;
    private String long_pin;
    private String short_pin;
    /**
     * Field and getter both use the spelling provice.
     */
    private String provice;
    private String name;
    private String addr;
    private String num;

    public String getCity() {
        return city;
    }

    public String getLong_pin() {
        return long_pin;
    }

    public String getShort_pin() {
        return short_pin;
    }

    public String getProvice() {
        return provice;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getNum() {
        return num;
    }
}
