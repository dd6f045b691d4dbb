/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which can't be had; see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer: errCode 0 done, -2 cancelled by the user; getType() 5 is a pay answer. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
