/*
 * Detects MIUI once at class load from the ro.miui.ui.version.name property and keeps the parsed
 * major version. It then opens the MIUI permission screen that matches that version. Properties
 * are read by running the getprop command and taking the first line of its output. Each opener
 * first checks that an activity can handle its intent, launches it for a result, and reports
 * whether a launch happened, so callers can fall back to another screen.
 */
package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class MiuiUtils {

    private static final String className = MiuiUtils.class.getSimpleName();
    /**
     * Set only in the static block; when the property is missing, isMiui stays false and
     * miuiVersion stays -1.
     */
    private static boolean isMiui = false;
    private static int miuiVersion = -1;

    static {
        isMiui = hasMiuiVersionProp();
        if(isMiui) {
            miuiVersion = parseMiuiVersion();
        }
    }

    public static boolean isMiui() {
        return isMiui;
    }

    public static int getMiuiVersion() {
        return miuiVersion;
    }

    private static int parseMiuiVersion() {
        int miuiVersionCode = -1;
        String version = getSystemProperty("ro.miui.ui.version.name");
        if(null != version) {
            try {
                // Drops the first character and parses the rest, e.g. "V8" gives 8; a value such
                // as "V8.5" fails to parse, logs a warning and leaves -1.
                miuiVersionCode = Integer.parseInt(version.substring(1));
            } catch(Exception e) {
                LogUtils.logWarn(className, "get miui version code error, version : " + version);
            }
        }
        return miuiVersionCode;
    }

    private static boolean hasMiuiVersionProp() {
        // Empty output or a failed read both mean the device is not MIUI.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Only the first line of the command's output is read; with no output at all, readLine
            // yields null.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            LogUtils.logWarnWithThrowable(className, "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils.logWarnWithThrowable(className, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    /**
     * 按MIUI版本打开对应的悬浮窗权限设置界面，无法打开时返回false
     */
    public static boolean openPermissionSettings(Activity activity, int requestCode) {
        // Only versions 5 through 8 have a screen; -1 on non-MIUI devices and any other version
        // return false without launching anything.
        switch (MiuiUtils.getMiuiVersion()) {
            case 5:
                return openAppDetailSettings(activity, requestCode);
            case 6:
            case 7:
                return openMiuiPermissionEditor(activity, requestCode);
            case 8:
                return openMiuiPermissionsEditor(activity, requestCode);
            default:
                return false;
        }
    }

    public static boolean openAppDetailSettings(Activity activity, int requestCode) {
        String packageName = activity.getPackageName();
        boolean jumpSuccess = false;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        // Checking resolution first avoids an ActivityNotFoundException when the screen is missing
        // and lets the method return false instead.
        if (isIntentResolvable(intent, activity)) {
            activity.startActivityForResult(intent, requestCode);
            jumpSuccess = true;
        }
        return jumpSuccess;
    }

    /**
     * 小米Miui 6和7设备的“显示悬浮窗”设置入口
     */
    public static boolean openMiuiPermissionEditor(Activity activity, int requestCode) {
        boolean jumpSuccess = false;
        Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // Targets an explicit component in the security center and passes this app's package in
        // "extra_pkgname".
        localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        localIntent.putExtra("extra_pkgname", activity.getPackageName());
        if(isIntentResolvable(localIntent, activity)) {
            activity.startActivityForResult(localIntent, requestCode);
            jumpSuccess = true;
        }
        return jumpSuccess;
    }

    /**
     * 小米Miui 8设备的“显示悬浮窗”设置入口
     */
    public static boolean openMiuiPermissionsEditor(Activity activity, int requestCode) {
        boolean jumpSuccess = false;
        Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // Uses the same action and extra as the MIUI 6/7 editor but a different activity class.
        localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        localIntent.putExtra("extra_pkgname", activity.getPackageName());
        if(isIntentResolvable(localIntent, activity)) {
            activity.startActivityForResult(localIntent, requestCode);
            jumpSuccess = true;
        }
        return jumpSuccess;
    }

    private static boolean isIntentResolvable(Intent intent, Context context) {
        if(intent == null) {
            return false;
        }
        PackageManager packageMgr = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category, as
        // startActivity requires.
        List<ResolveInfo> list = packageMgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
