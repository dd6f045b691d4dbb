/*
 * Static helpers for device and app facts and small chores: reading the SIM serial, the foreground
 * package, an installed version, network state and screen density, logging errors, and copying a
 * bundled apk out of the assets. Null checks, stream closing and the network check go straight to
 * GnUtils. The device readers catch their own failures, log a warning where they log at all, and
 * return "" instead of throwing, so callers test the result rather than catch.
 */
package com.obtatec.gsp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnComponentConfigData;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The platform's common helpers; the null and close helpers are GnUtils'.
 */
public class GnCommonUtil {
    private static final String TAG = "GnCommonUtil";

    public static boolean isNull(Object obj) {
        return GnUtils.isNull(obj);
    }

    public static boolean isNotNull(Object obj) {
        return GnUtils.isNotNull(obj);
    }

    public static void closeIOStream(Closeable... closeables) {
        GnUtils.closeIOStream(closeables);
    }

    public static void disconnectHttpURLConnection(HttpURLConnection... connections) {
        GnUtils.disconnectHttpURLConnection(connections);
    }

    /**
     * Simple name only, without the package: "GnCommonUtil" for this class.
     */
    public static String getClassName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /** "" when the SIM serial can't be read. */
    public static String getSimSerialNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimSerialNumber may give null, or throw SecurityException without phone-state
            // permission; both end as "".
            String serial = tm.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (Exception e) {
            GnLogUtil.w(TAG, "getSimSerialNumber: " + e);
            return "";
        }
    }

    /** The package of the process in the foreground, of those this app may see; "" when none. */
    public static String getTopActivityPkgName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null, which makes the loop throw and the method
            // return "" through the catch.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // The first foreground process wins and its first package is taken; a process with
                // no package list is skipped.
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.pkgList != null && info.pkgList.length > 0) {
                    return info.pkgList[0];
                }
            }
        } catch (Exception e) {
            GnLogUtil.w(TAG, "getTopActivityPkgName: " + e);
        }
        return "";
    }

    public static boolean isTopApp(Activity activity) {
        // True only when this app's own package is the one getTopActivityPkgName reports.
        return activity.getPackageName().equals(getTopActivityPkgName(activity));
    }

    /** The installed package's versionName; "" when the package is not installed. */
    public static String getVersionName(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which the catch turns into "".
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isConnnected(Context context) {
        return GnUtils.isNetworkAvailable(context);
    }

    public static boolean isGionee() {
        // Compares the device maker string ignoring case; a null MANUFACTURER gives false.
        return "GIONEE".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int parsePxByDp(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void printStackTrace(Throwable tr) {
        // Prints only while GnCommonConfig.sPrintExceptionMessage is set; a null throwable is
        // ignored.
        if (GnCommonConfig.sPrintExceptionMessage && tr != null) {
            tr.printStackTrace();
        }
    }

    public static void sendErrorInfo(Context context, Throwable tr, String info) {
        GnLogUtil.e(TAG, info + GnUtils.getErrorInfo(tr));
    }

    /** Copies the component's apk (data.path in the assets) to a file; null when there is none. */
    public static File copyApk(Activity activity, GnComponentConfigData data) {
        InputStream in = null;
        // The external cache dir is null when external storage is not available, so the internal
        // cache is used then.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Named by package, so a second copy of the same component overwrites the first.
        File file = new File(dir, data.packageName + ".apk");
        try {
            in = activity.getAssets().open(data.path);
            if (FileUtils.copyStreamToFile(in, file)) {
                return file;
            }
        } catch (Exception e) {
            GnLogUtil.w(TAG, "copyApk " + data.path + ": " + e);
        } finally {
            // The asset stream is closed whether the copy worked or threw.
            closeIOStream(in);
        }
        // Reached on any failure, so a partly written apk is removed before null is returned.
        file.delete();
        return null;
    }
}
