/*
 * A listener with two outcomes, onQuit and onCancel, both without arguments.
 */
package com.obtatec.gameservice.ui;

public interface QuitGameCallback {

    void onQuit();

    void onCancel();
}
