package com.obtatec.gsp.service;

/**
 * Runs each command on a thread of its own, named after it.
 */
public class GnGetMessageService {
    private static final GnGetMessageService sInstance = new GnGetMessageService();

    public static GnGetMessageService getInStance() {
        return sInstance;
    }

    public void add(GnCommand command, String name) {
        // A new thread per command, not pooled; nothing limits how many run at once.
        new Thread(command, name).start();
    }
}
