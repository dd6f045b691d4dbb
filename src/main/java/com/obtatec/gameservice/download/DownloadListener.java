/*
 * Callbacks for each stage of a DownloadTask, from start and connecting through progress to
 * finish, pause, cancel or an error with code and message.
 */
package com.obtatec.gameservice.download;

public interface DownloadListener {

    void onStart(DownloadTask task);

    void onConnecting(DownloadTask task);

    void onProgress(DownloadTask task);

    void onFinished(DownloadTask task);

    void onPaused(DownloadTask task);

    void onCancelled(DownloadTask task);

    void onError(DownloadTask task, int code, String msg);
}
