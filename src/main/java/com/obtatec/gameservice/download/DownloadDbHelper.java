/*
 * Creates the download database at version 1 with its single table. DOWNLOAD_ID is the primary
 * key, so two rows can't share an id.
 */
package com.obtatec.gameservice.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download database: one table, downloadDB, one row per download id.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        super(context, "gameservice_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloadDB (DOWNLOAD_ID TEXT PRIMARY KEY, TOOL_SIZE INTEGER, COMPLETED_SIZE INTEGER,"
                + " URL TEXT, SAVE_DIR_PATH TEXT, FILE_NAME TEXT, DOWNLOAD_STATUS INTEGER)");
    }

    /**
     * No migration runs here; the version passed to the constructor stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
