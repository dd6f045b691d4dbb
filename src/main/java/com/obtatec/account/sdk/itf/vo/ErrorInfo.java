/*
 * Mutable holder of an int code and a message, built empty, with a code only, or with both; a
 * value not passed stays 0 or null until its setter runs.
 */
package com.obtatec.account.sdk.itf.vo;

/**
 * Error code (and message) handed to a listener's onError/onCancel.
 */
public class ErrorInfo {
    private int code;
    private String msg;

    public ErrorInfo() {
    }

    public ErrorInfo(int code) {
        this.code = code;
    }

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
