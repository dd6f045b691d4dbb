package com.obtatec.account.sdk.core.inferface;

/**
 * One HTTP task: runs it and returns its result.
 */
public interface ITaskHandler {
    /**
     * The result type varies: GetUserProfile casts it to String, and SetUserProperties compares it
     * with Boolean.TRUE.
     */
    Object excute();
}
