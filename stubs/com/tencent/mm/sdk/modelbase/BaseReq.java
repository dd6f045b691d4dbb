/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which can't be had; see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {
}
