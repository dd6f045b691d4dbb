/*
 * Result of a unified payment: success, or the exception that ended it.
 */
package com.obtatec.gsp.unified.listener;

public interface UnifiedPayCallback {
    void onSuccess();

    void onError(Exception e);
}
