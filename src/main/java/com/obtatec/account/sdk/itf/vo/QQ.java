package com.obtatec.account.sdk.itf.vo;

/**
 * An account logged in through QQ.
 */
public class QQ extends LoginInfo {
}
