package com.obtatec.account.sdk.itf.vo;

/**
 * An account logged in by email.
 */
public class Email extends LoginInfo {
}
