/*
 * Receives an event's code and the data its sender passed to EventCenter.send.
 */
package com.obtatec.gameservice.event;

public interface EventCallback {

    void onEvent(int event, Object... data);
}
