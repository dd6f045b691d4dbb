/*
 * Reads and writes rows keyed by a fixed package name and a user type in a settings content
 * provider. checkRosterPermission calls isAutoBootAllowed, either at once when the permission is
 * held or after it is granted, and only logs the result. That call checks two user types and, as a
 * side effect, inserts a missing row or sets status "1" on existing rows that lack it.
 */
package com.obtatec.gamesdk.floatwindow.login;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;

import java.util.List;

public class RosterManager {

    private static final String TAG = "OnlineRPM";
    private static final String PACKAGE_NAME = "com.obtatec.paycheckdemo";

    private ContentResolver resolver;
    /**
     * Both queries and writes go to this provider URI.
     */
    private Uri rosterUri = Uri.parse("content://com.amigo.settings.RosterProvider/rosters");

    /**
     * Runs on first getInstance and needs GameServiceManager's context to exist by then.
     */
    private RosterManager() {
        Context context = GameServiceManager.getInstance().getContext();
        resolver = context.getContentResolver();
    }

    public static RosterManager getInstance() {
        return RosterManagerHolder.instance;
    }

    /**
     * Holder class, so the instance is built lazily and once, under JVM class-initialization
     * locking.
     */
    private static final class RosterManagerHolder {
        private static final RosterManager instance = new RosterManager();
    }

    public void checkRosterPermission() {
        PermissionChecker checker = PermissionChecker.getInstance();
        Context context = GameServiceManager.getInstance().getContext();
        String permisson = "com.obtatec.permission.READ_WRITE_AMIGOSETTINGS_ROSTER";
        boolean granted = checker.hasPermission(context, permisson);
        if (granted) {
            // Building this message calls isAutoBootAllowed, so logging also writes to the
            // provider.
            LogUtils.logWarn(TAG, "hasDbUpdated =" + isAutoBootAllowed() + ", granted =" + granted);
        } else {
            int requestCode = 255;
            checker.requestPermissions(context, new PermissionCallback() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    LogUtils.logWarn(TAG, "onPermissionsGranted hasDbUpdated =" + isAutoBootAllowed());
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    LogUtils.logWarn(TAG, "onPermissionsDenied perms =" + perms);
                }
            }, requestCode, permisson);
        }
    }

    /**
     * Both results go into locals before the ||, so both user types are always checked and
     * written.
     */
    private boolean isAutoBootAllowed() {
        String userType1 = "autobootallow";
        String userType2 = "allowboot";
        boolean allow1 = isBootAllowed(userType1);
        boolean allow2 = isBootAllowed(userType2);
        return allow1 || allow2;
    }

    /**
     * A count of 1 returns false with no write. A count of 0 inserts a row and returns true, and
     * -1 updates the rows and returns true. For example, with no "allowboot" row, the first call
     * inserts it with status "1" and returns true, and the next call finds that row and returns
     * false.
     */
    private boolean isBootAllowed(String userType) {
        boolean allowBoot = true;
        int queryCount = queryCount(userType);
        LogUtils.logWarn(TAG, "queryCount = " + queryCount);
        if (queryCount == 1) {
            allowBoot = false;
        } else if (queryCount == 0) {
            insertRoster(userType);
        } else {
            updateRosterStatus(userType);
        }
        return allowBoot;
    }

    // 0: no cursor, no rows or query failed; 1: a row with status "1"; -1: rows exist but none has status "1"
    private int queryCount(String userType) {
        Cursor cursor = null;
        int queryCount = 0;
        try {
            cursor = resolver.query(rosterUri, null, "packagename = ? AND usertype = ? ", new String[] { PACKAGE_NAME, userType },
                    null);
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    queryCount = 0;
                } else {
                    // Rows exist, so the result defaults to -1 until a row with status "1" is
                    // found.
                    cursor.moveToFirst();
                    queryCount = -1;
                    int indexStatus = cursor.getColumnIndex("status");
                    do {
                        String status = cursor.getString(indexStatus);
                        if ("1".equals(status)) {
                            queryCount = 1;
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            LogUtils.logWarnWithThrowable(TAG, "queryProviderWhiteListCount", ex);
            // A failed query counts as no rows, so isBootAllowed then inserts.
            queryCount = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return queryCount;
    }

    private void updateRosterStatus(String userType) {
        ContentValues values = new ContentValues();
        values.put("status", "1");
        // Sets status "1" on every row matching the package and user type.
        int updateCount = resolver.update(rosterUri, values, "packagename = ? AND usertype = ?", new String[] { PACKAGE_NAME, userType });
        LogUtils.logWarn(TAG, "updateCount = " + updateCount);
    }

    private void insertRoster(String userType) {
        LogUtils.logWarn(TAG, "insertProviderToRoster");
        ContentValues values = new ContentValues();
        values.put("usertype", userType);
        values.put("packagename", PACKAGE_NAME);
        values.put("status", "1");
        resolver.insert(rosterUri, values);
    }

}
