package com.obtatec.account.sdk.itf.vo;

/**
 * An account logged in by phone number.
 */
public class Phone extends LoginInfo {
}
