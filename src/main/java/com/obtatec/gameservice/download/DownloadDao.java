/*
 * Stores download records in the SQLite table downloadDB, one row per DOWNLOAD_ID, through the
 * database that DownloadDbHelper opens. open() must run before any other call, because it sets the
 * database field that every query uses. toContentValues and fromCursor map a DownloadInfo2 to and
 * from the seven columns. save, findById and update are built on those two mappings, and
 * deleteById removes a row by its id.
 */
package com.obtatec.gameservice.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DownloadDao {
    private SQLiteDatabase database;
    private DownloadDbHelper helper;
    /**
     * fromCursor reads by position, so this order must match its indexes 0 to 6.
     */
    private String[] columns = { "DOWNLOAD_ID", "TOOL_SIZE", "COMPLETED_SIZE", "URL", "SAVE_DIR_PATH", "FILE_NAME",
            "DOWNLOAD_STATUS" };

    public DownloadDao(Context context) {
        helper = new DownloadDbHelper(context);
    }

    public void open() throws SQLException {
        database = helper.getWritableDatabase();
    }

    /**
     * replace inserts the row, or overwrites an existing row with the same DOWNLOAD_ID. The row is
     * then read back, so the caller gets what is actually stored, or null if the query finds
     * nothing.
     */
    public DownloadInfo2 save(DownloadInfo2 info) {
        DownloadInfo2 download = null;
        ContentValues values = toContentValues(info);
        database.replace("downloadDB", null, values);
        Cursor cursor = database.query("downloadDB", columns, "DOWNLOAD_ID =?", new String[] { info.getDownloadId() }, null, null, null,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            download = fromCursor(cursor);
            cursor.close();
        }
        return download;
    }

    public void deleteById(String downloadId) {
        System.out.println("Download deleted with id: " + downloadId);
        database.delete("downloadDB", "DOWNLOAD_ID =?", new String[] { downloadId });
    }

    public DownloadInfo2 findById(String downloadId) {
        DownloadInfo2 download = null;
        // Returns null when no row has this id, which DownloadTask treats as a download that has
        // no record yet.
        Cursor cursor = database.query("downloadDB", columns, "DOWNLOAD_ID = ?", new String[] { downloadId }, null, null,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            download = fromCursor(cursor);
            cursor.close();
        }
        System.out.println("Download load with id: " + downloadId);
        return download;
    }

    /**
     * Writes all seven columns to the row with this id; if no row has the id, nothing is inserted.
     */
    public void update(DownloadInfo2 info) {
        String downloadId = info.getDownloadId();
        System.out.println("Download update with id: " + downloadId);
        database.update("downloadDB", toContentValues(info), "DOWNLOAD_ID= ?", new String[] { downloadId });
        System.out.println("Download update with id end: " + downloadId);
    }

    private DownloadInfo2 fromCursor(Cursor cursor) {
        DownloadInfo2 result = new DownloadInfo2();
        result.setDownloadId(cursor.getString(0));
        result.setTotalSize(cursor.getLong(1));
        result.setCompletedSize(cursor.getLong(2));
        result.setUrl(cursor.getString(3));
        result.setSaveDirPath(cursor.getString(4));
        result.setFileName(cursor.getString(5));
        result.setDownloadStatus(cursor.getInt(6));
        return result;
    }

    private ContentValues toContentValues(DownloadInfo2 info) {
        ContentValues values = new ContentValues();
        values.put("DOWNLOAD_ID", info.getDownloadId());
        values.put("TOOL_SIZE", info.getTotalSize());
        values.put("COMPLETED_SIZE", info.getCompletedSize());
        values.put("URL", info.getUrl());
        values.put("SAVE_DIR_PATH", info.getSaveDirPath());
        values.put("FILE_NAME", info.getFileName());
        values.put("DOWNLOAD_STATUS", info.getDownloadStatus());
        return values;
    }
}
