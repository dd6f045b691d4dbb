/*
 * Returns a device identifier and caches it for the process. It first tries a fixed list of system
 * properties in order, then falls back to TelephonyManager, which on Marshmallow and later needs
 * READ_PHONE_STATE. If that permission is missing, a request is started and the lookup is repeated
 * from the grant callback. A lookup that finds nothing returns a zero placeholder without caching
 * it, so later calls try again.
 */
package com.obtatec.gameservice.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.PermissionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 获取IMEI号, 通过TelephonyManager获取时需要READ_PHONE_STATE权限
 */
public final class DeviceIdUtils {
    /**
     * Allows one outstanding permission request at a time; either callback resets it.
     */
    private static boolean canRequestPermission = true;
    private static final List<String> imeiProperties;
    private static String cachedImei;

    static {
        imeiProperties = new ArrayList<String>();
        imeiProperties.add("persist.sys.imei_for_y3");
        imeiProperties.add("persist.sys.imei1_for_y3");
        imeiProperties.add("persist.sys.meid_for_y3");
        imeiProperties.add("persist.radio.imei");
        imeiProperties.add("persist.radio.imei1");
        imeiProperties.add("persist.radio.meid");
        cachedImei = "";
    }

    public static String getImei(final Context context) {
        // Fast path without locking once a value is cached; the check is repeated inside the lock
        // so two threads do not both run the lookup.
        if (!"".equals(cachedImei)) {
            return cachedImei;
        }
        synchronized (DeviceIdUtils.class) {
            String str;
            if ("".equals(cachedImei)) {
                //先取特定的属性中获取
                for (String property : imeiProperties) {
                    // The first non-empty property wins, so list order sets the priority.
                    str = DeviceInfoUtils.getSystemProperty(property, "");
                    if (!TextUtils.isEmpty(str)) {
                        cachedImei = str;
                        return cachedImei;
                    }
                }
                str = readImei(context);
                if (TextUtils.isEmpty(str)) {
                    // Not cached, so the next call repeats the lookup, for example after the
                    // permission has been granted.
                    return "00000000000000";
                }
                cachedImei = str;
            }

            return cachedImei;
        }
    }

    private static String readImei(final Context context) {
        String str = "";
        try {
            if (GameUtils.isMarshmallowOrLater() && !hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                if (canRequestPermission) {
                    canRequestPermission = false;
                    LogUtils.logDebug("CommonUtil", "request permission:READ_PHONE_STATE");
                    // The request returns at once and this method returns "", so the first call
                    // yields the zero placeholder; the grant callback calls getImei again to fill
                    // the cache and discards its result.
                    PermissionChecker.getInstance().requestPermissions(context, new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            LogUtils.logDebug("CommonUtil", "READ_PHONE_STATE permission granted, repeat get IMEI");
                            canRequestPermission = true;
                            getImei(context);
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> perms) {
                            LogUtils.logDebug("CommonUtil", "request READ_PHONE_STATE permission deny, repeat get IMEI");
                            canRequestPermission = true;
                        }
                    }, 255, PermissionConfig.getDefault());
                }
            } else {
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                str  = tm.getDeviceId();
                if (TextUtils.isEmpty(str)) {
                    // This placeholder is non-empty, so getImei caches it and later calls do not
                    // retry.
                    str = "00000000000000";
                }
            }

        } catch (Exception e) {
            str = "";
            LogUtils.logWarnWithThrowable("CommonUtil", LogUtils.getCallerMethodName(), e);
        }
        return str;
    }

    private static boolean hasPermission(Context context, String str) {
        try {
            // Outside a Binder call these return this process's own pid and uid, so this checks
            // the app's own permission.
            if (context.checkPermission(str, Binder.getCallingPid(), Binder.getCallingUid())
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("CommonUtil", LogUtils.getCallerMethodName(), e);
            return false;
        }
    }
}
