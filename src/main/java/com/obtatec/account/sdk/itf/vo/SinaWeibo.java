package com.obtatec.account.sdk.itf.vo;

/**
 * An account logged in through Sina Weibo.
 */
public class SinaWeibo extends LoginInfo {
}
