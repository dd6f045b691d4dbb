package com.obtatec.account.sdk.itf.listener;

/**
 * Common type of the listeners kept in GioneeAccount.GioneeAccountBaseListenerMap.
 */
public interface GioneeAccountBaseListener {
}
