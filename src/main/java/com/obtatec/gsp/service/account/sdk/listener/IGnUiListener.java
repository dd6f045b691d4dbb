package com.obtatec.gsp.service.account.sdk.listener;

/**
 * Listener of the account login screen.
 */
public interface IGnUiListener {
}
