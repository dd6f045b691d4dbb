/*
 * Downloads one URL into saveDir + fileName on the calling thread, resuming from the byte count
 * stored through DownloadDao and writing progress back to it as it goes. run() enters doDownload,
 * which checks the local file against the stored sizes and requests the rest with an HTTP Range
 * header. It then streams the data into a RandomAccessFile and reports each stage to the
 * registered DownloadListener objects. Another thread stops a running download by setting status
 * to PAUSED or CANCELLED, which the read loop checks after each read. The dao, id, URL, directory
 * and file name must be set before run(), for example through fromDownloadInfo and setDao.
 */
package com.obtatec.gameservice.download;

import android.text.TextUtils;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * 下载任务 实现了下载逻辑.
 */
public class DownloadTask implements Runnable {
    private String downloadId;
    private long totalSize;
    /**
     * Bytes already written to the file; it is also the start offset of the Range request and the
     * seek position.
     */
    private long completedSize;
    /** 下载文件的存放路径,断点续传以该目录下的文件为参照. */
    private String saveDir;
    private String url;
    private String fileName; // 文件名
    private HttpURLConnection connection;
    private RandomAccessFile outputFile;
    // 每下载这么多字节更新一次数据库和进度
    private int bufferSize = 50 * 1024;
    // 状态
    public static final int PREPARE = -1;
    public static final int START = 0;
    public static final int CONNECTING = 1;
    public static final int DOWNLOADING = 2;
    public static final int CANCELLED = 3; // 自定义的下载取消状态，为了区分正常的暂停.
    public static final int ERROR = 4;
    public static final int FINISHED = 5;
    public static final int PAUSED = 6;
    /**
     * Starts at PREPARE; of all states, only PAUSED keeps doDownload from starting.
     */
    private int status = PREPARE;
    private DownloadInfo2 downloadInfo;
    /**
     * Counts failures across the recursive retries made by handleError and is never reset, so five
     * failures in total end all retrying for this task.
     */
    private int retryCount = 0;

    // 耗时操作,不能在主线程中执行.
    @Override
    public void run() {
        doDownload();
    }

    private void doDownload() {
        BufferedInputStream bis = null;
        InputStream is = null;
        // Set when a failure has already run a nested retry; this call then returns after cleanup,
        // so final status handling and callbacks happen only in the innermost attempt.
        boolean retried = false;
        // 进入下载前就是暂停状态时不再下载.
        if (status == PAUSED) {
            return;
        }
        // 进入下载,状态置为START.
        status = START;
        notifyStart();
        try {
            // A stored row overrides the sizes set on the task; with no row, the task's own values
            // are kept.
            downloadInfo = dao.findById(downloadId);
            makeSaveDir();
            // saveDir and fileName are joined without a separator, so saveDir must end with one.
            // Mode rwd writes every content change to the device synchronously.
            outputFile = new RandomAccessFile(saveDir + fileName, "rwd");
            if (downloadInfo != null) {
                completedSize = downloadInfo.getCompletedSize();
                totalSize = downloadInfo.getTotalSize();
            }
            // 记录的completedSize比实际文件大时,以实际文件长度为准.
            if (outputFile.length() < completedSize) {
                completedSize = outputFile.length();
            }
            long fileSize = outputFile.length();
            // A non-empty file at least as large as the known total is treated as complete without
            // any network access; an unknown total (0 or less) never passes this test.
            if (totalSize > 0 && fileSize != 0 && totalSize <= fileSize) { // 文件已经下载完毕.
                status = FINISHED;
                completedSize = fileSize;
                totalSize = fileSize;
                downloadInfo = new DownloadInfo2(downloadId, totalSize, totalSize, url, saveDir, fileName, status);
                dao.save(downloadInfo);
                notifyFinished();
                return;
            } else {
                status = CONNECTING;
                notifyConnecting();
                URL urlCon = new URL(url);
                if (urlCon.getProtocol().equalsIgnoreCase("https")) {
                    connection = (HttpsURLConnection) urlCon.openConnection();
                } else {
                    connection = (HttpURLConnection) urlCon.openConnection();
                }
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(8000);
                connection.setRequestProperty("Range", "bytes=" + completedSize + "-"); // 从已完成的位置继续下载.
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept-Language", "zh-CN");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Accept-Encoding", "identity");
                int responseCode = connection.getResponseCode();
                // Because && binds tighter than ||, this fails on any status other than 200 or
                // 206, or on an HTML body whatever the status; a missing content type is not
                // treated as HTML.
                String contentType = connection.getContentType();
                if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL
                        || (contentType != null && contentType.startsWith("text/html"))) {
                    retryCount++;
                    status = ERROR;
                    handleError(-2, GameUtils.getString4(CommonRes.StringKeys.NETWORK_ERROR));
                    return;
                }

                if (connection.getContent() != null) {
                    status = DOWNLOADING;
                    // With no stored row, a new one is saved with completed size 0 before any
                    // bytes are written, so the update calls below have a row to change.
                    if (downloadInfo == null) {
                        downloadInfo = new DownloadInfo2(downloadId, totalSize, 0l, url, saveDir, fileName, status);
                        dao.save(downloadInfo); // 从头开始下载
                    }
                    // The total is taken from this response only when it is unknown or smaller
                    // than what is already written; with a ranged response the remaining length
                    // is added to what is already written.
                    if ((totalSize <= 0 || (totalSize < completedSize))) {
                        totalSize = readContentLength(connection);
                        if (totalSize >= 0 && !TextUtils.isEmpty(connection.getHeaderField("Content-Range"))) {
                            totalSize += completedSize;
                        }
                        downloadInfo.setTotalSize(totalSize);
                        dao.update(downloadInfo);
                    }
                    // When this branch runs, no Content-Range was added above, so the total is the
                    // full length that the server sent.
                    if (TextUtils.isEmpty(connection.getHeaderField("Content-Range"))) { // 不支持断点续传,文件需要删除重新下载.覆盖outputFile,重定文件指针位置为0
                        FileUtils.deleteFile(new File(saveDir + fileName));
                        outputFile = new RandomAccessFile(saveDir + fileName, "rwd");
                        completedSize = 0;
                    }
                    // Resuming writes start exactly after the bytes that are already kept, or at 0
                    // after the reset above.
                    outputFile.seek(completedSize);
                    is = connection.getInputStream();
                    bis = new BufferedInputStream(is);
                    // 将读入的文件存放在其中.
                    byte[] buffer = new byte[bufferSize / 25];
                    int length = 0, tempSize = 0;
                    while ((length = bis.read(buffer)) > 0) {
                        // Checked after each read, so a pause or cancel drops the chunk just read;
                        // completedSize then still matches the bytes on disk.
                        if (status == CANCELLED || status == PAUSED) { // 取消或暂停时停止读写,已写入的位置作为断点续传的起始位置.
                            break;
                        }
                        outputFile.write(buffer, 0, length);
                        completedSize += length;
                        tempSize += length;
                        if (tempSize >= bufferSize) {
                            downloadInfo.setCompletedSize(completedSize);
                            dao.update(downloadInfo);
                            notifyProgress();
                            tempSize = 0;
                        }
                    }
                    if (totalSize < 0 && status == DOWNLOADING) { // 长度未知时,以读完的大小为总大小.
                        totalSize = completedSize;
                        downloadInfo.setTotalSize(totalSize);
                    }
                    downloadInfo.setCompletedSize(completedSize);
                    dao.update(downloadInfo);
                    notifyProgress();
                }
            }
        } catch (FileNotFoundException e) {
            retryCount++;
            status = ERROR;
            retried = retryCount < 5;
            handleError(-1, GameUtils.getString4(CommonRes.StringKeys.DOWNLOAD_FAILED));
            LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
        } catch (SocketTimeoutException e) {
            retryCount++;
            status = ERROR;
            retried = retryCount < 5;
            handleError(-3, GameUtils.getString4(CommonRes.StringKeys.NETWORK_ERROR));
            LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
        } catch (IOException e) {
            retryCount++;
            status = ERROR;
            retried = retryCount < 5;
            handleError(-2, GameUtils.getString4(CommonRes.StringKeys.DOWNLOAD_FAILED));
            LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
        } catch (Exception e) {
            retryCount++;
            status = ERROR;
            LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
            retried = retryCount < 5;
            handleError(-4, GameUtils.getString4(CommonRes.StringKeys.DOWNLOAD_FAILED));
        } finally {
            // Runs on every path, including the early FINISHED return; it is skipped while
            // downloadInfo is still null.
            if (downloadInfo != null) {
                downloadInfo.setCompletedSize(completedSize);
                dao.update(downloadInfo); // 无论成功与否都更新数据库中的已完成大小.
            }

            // Streams, the file and the connection are closed separately, so one failed close is
            // logged without skipping the rest.
            if (null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
                }
            }
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (IOException e) {
                    LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // A nested attempt already finished the work and sent its callbacks, so this call stops
        // here.
        if (retried) {
            return;
        }
        // 已完成大小等于总大小时视为下载完成.
        if (status != ERROR && totalSize == completedSize) {
            status = FINISHED;
        }

        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus(status);
            dao.update(downloadInfo);
        }
        switch (status) {
        case FINISHED:
            notifyFinished();
            break;
        case PAUSED:
            notifyPaused();
            break;
        case CANCELLED:
            // Removes the row and any partial file, so a later task with this id starts from zero.
            dao.deleteById(downloadInfo.getDownloadId());
            File file = new File(saveDir + fileName);
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }
            notifyCancelled();
            break;
        }
    }

    private void makeSaveDir() {
        File saveDirFile = new File(saveDir);
        FileUtils.makeDirs(saveDirFile);
    }

    /**
     * Returns -1 for a missing or unparsable header, which doDownload treats as an unknown length.
     */
    private static long readContentLength(HttpURLConnection connection) {
        String value = connection.getHeaderField("Content-Length");
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * @return 下载进度,范围是0.0f ~ 100.0f
     */
    public float getProgress() {
        // A zero total gives 0 rather than a division by zero; 1000 of 5000 bytes gives 20.0.
        if (totalSize == 0) {
            return 0;
        }
        return completedSize * 100.f / totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private static final String TAG = "DownloadTask";

    public DownloadTask() {
        listeners = new ArrayList<DownloadListener>();
    }

    private DownloadDao dao;
    private List<DownloadListener> listeners;

    public void setDao(DownloadDao dao) {
        this.dao = dao;
    }

    public void setDownloadInfo(DownloadInfo2 downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Only marks the status and deletes the file; a running doDownload notices CANCELLED after its
     * next read and then removes the database row.
     */
    public void cancel() {
        setStatus(CANCELLED);
        FileUtils.deleteFile(new File(saveDir + fileName));
    }

    private void notifyStart() {
        for (DownloadListener listener : listeners) {
            listener.onStart(this);
        }
    }

    private void notifyConnecting() {
        for (DownloadListener listener : listeners) {
            listener.onConnecting(this);
        }
    }

    private void notifyProgress() {
        for (DownloadListener listener : listeners) {
            listener.onProgress(this);
        }
    }

    private void notifyFinished() {
        for (DownloadListener listener : listeners) {
            listener.onFinished(this);
        }
    }

    private void notifyPaused() {
        for (DownloadListener listener : listeners) {
            listener.onPaused(this);
        }
    }

    private void notifyCancelled() {
        for (DownloadListener listener : listeners) {
            listener.onCancelled(this);
        }
    }

    /**
     * 错误处理 失败次数少于 5 次时重新下载,否则调用onError 通知监听者.
     * 
     * @param errCode
     *            错误码
     * @param errMsg
     *            错误描述
     */
    private void handleError(int errCode, String errMsg) {
        // Retries synchronously on the same thread, so the nested attempt runs before the caller's
        // finally block closes its resources; from the fifth failure on, listeners get onError
        // instead.
        if (retryCount < 5) {
            DownloadTask.this.doDownload();
        } else {
            for (DownloadListener listener : listeners) {
                listener.onError(this, errCode, errMsg);
            }
        }
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean equals(Object o) {
        // Tasks are equal when both downloadId and URL match, and a null matches only another
        // null.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DownloadTask that = (DownloadTask) o;

        if (downloadId != null ? !downloadId.equals(that.downloadId) : that.downloadId != null) {
            return false;
        }
        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, at the cost of every task landing in the
        // same hash bucket.
        return 0;
    }

    /**
     * 由下载信息生成下载任务.
     * 
     * @return From the DownloadInfo generate a Download
     */
    public static DownloadTask fromDownloadInfo(DownloadInfo2 downloadInfo) {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setStatus(downloadInfo.getDownloadStatus());
        downloadTask.setDownloadId(downloadInfo.getDownloadId());
        downloadTask.setUrl(downloadInfo.getUrl());
        downloadTask.setFileName(downloadInfo.getFileName());
        downloadTask.setSaveDir(downloadInfo.getSaveDirPath());
        downloadTask.setCompletedSize(downloadInfo.getCompletedSize());
        downloadTask.setDownloadInfo(downloadInfo);
        downloadTask.setTotalSize(downloadInfo.getTotalSize());
        return downloadTask;
    }
}
