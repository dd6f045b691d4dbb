package com.obtatec.gsp.service;

/**
 * A task run by GnGetMessageService.
 */
public interface GnCommand extends Runnable {
}
