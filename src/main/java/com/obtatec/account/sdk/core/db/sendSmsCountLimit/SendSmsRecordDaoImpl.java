/*
 * Keeps a log of SMS sends in one database table, one row per send stamped with the current local
 * date as "yyyy-MM-dd" text, and counts the rows stamped with today's date. Both methods share the
 * single writable database opened in the constructor. Each method logs and swallows its own
 * failures.
 */
package com.obtatec.account.sdk.core.db.sendSmsCountLimit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DatabaseHelper;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SendSmsRecordDaoImpl implements SendSmsRecordDao {
    private SQLiteDatabase db;

    public SendSmsRecordDaoImpl() {
        db = DatabaseHelper.getInstance(GNAccountSDKApplication.getInstance().getContext()).getWritableDatabase();
    }

    @Override
    public void RecordOnce() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        try {
            // The date is stored as plain text. getSendSmsCountToday only matches rows written
            // with this same pattern and the same local clock.
            String str = "insert into " + DatabaseHelper.getSmsSendRecordTableName() + " (date) values (?)";
            db.execSQL(str, new Object[]{dateFormat.format(date)});
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public int getSendSmsCountToday() {
        int result = 0;
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + DatabaseHelper.getSmsSendRecordTableName() + " where date = ? ", new String[]{dateFormat.format(date)});
            // The count is the number of matching rows. If the query throws, result stays 0.
            result = cursor.getCount();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return result;
    }

}
