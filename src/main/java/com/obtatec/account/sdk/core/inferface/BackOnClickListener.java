package com.obtatec.account.sdk.core.inferface;

/**
 * Back button of the custom action bar.
 */
public interface BackOnClickListener {
    /**
     * Called when the action bar back button is pressed; it takes no arguments.
     */
    void onClick();
}
