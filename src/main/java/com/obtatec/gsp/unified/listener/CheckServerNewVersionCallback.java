/*
 * Answer of a server version check: no new version, or a new one.
 */
package com.obtatec.gsp.unified.listener;

public interface CheckServerNewVersionCallback {
    void onNoNewVersion();

    void onHasNewVersion();
}
