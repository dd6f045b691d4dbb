/*
 * Hooks of a download: whether to cancel it, and its progress as an int.
 */
package com.obtatec.gsp.service.account.sdk.listener;

public interface IGnDownloadListener {
    boolean isCancel();

    void onProgressUpdate(int progress);
}
