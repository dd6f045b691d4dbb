package com.obtatec.gameservice.download;

/**
 * A silent download: its link and the DownloadManager id it was given.
 */
public class DownloadInfo {
    public String url;
    /**
     * Public fields with no checks; downloadId stays 0 until assigned.
     */
    public long downloadId;
}
