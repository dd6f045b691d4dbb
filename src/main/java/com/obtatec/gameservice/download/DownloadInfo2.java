/*
 * Plain bean for one download record; every field has a getter and setter with no check or
 * conversion. The full constructor takes its values in the column order of downloadDB in
 * DownloadDbHelper. The empty constructor leaves the strings null and the sizes and status 0, for
 * the setters to fill.
 */
package com.obtatec.gameservice.download;

/**
 * One download as stored by DownloadDao: its id, sizes, source, target and status.
 */
public class DownloadInfo2 {

    private String downloadId;
    /**
     * Sizes are longs, which SQLite INTEGER columns can hold in full.
     */
    private long totalSize;
    private long completedSize;
    private String url;
    private String saveDirPath;
    private String fileName;
    private int downloadStatus;

    public DownloadInfo2() {
    }

    /**
     * totalSize sits where the table's TOOL_SIZE column does.
     */
    public DownloadInfo2(String downloadId, long totalSize, long completedSize, String url, String saveDirPath,
            String fileName, int downloadStatus) {
        this.downloadId = downloadId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
