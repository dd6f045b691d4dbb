/*
 * Static helpers for the game service SDK, and nearly all of them read the shared application
 * context through GameServiceManager.getInstance(), so that manager must hold a context before
 * most methods run. Class initialisation checks the device brand, scans the system framework
 * directory for a file name containing a fixed substring, and looks for a marker file in the
 * game-service storage directory, caching each result in a static field. The remaining methods
 * cover network checks, device and statistics strings, MD5 hashing and request signing, APK
 * inspection and installation, storage checks, resource and view shortcuts, and debounced activity
 * launching. The IMEI and device hash are cached after their first successful computation, and
 * both activity launchers share one click timestamp.
 */
package com.obtatec.gameservice.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.adaptive.DeviceCompat;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gsp.provider.FileProvider;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.webviewagent.core.GioneeWebView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class GameUtils {
    /**
     * Time in milliseconds of the last accepted launch. isRapidClick updates it only when a click
     * passes, so a rejected click never moves the window forward.
     */
    private static long lastClickTime;
    /**
     * Holds the result of getDeviceHash. It is recomputed on any call that finds it null or empty.
     */
    private static String cachedHash;

    private static String systemFrameworkPath = "/system/framework";
    /**
     * Set to true by the static block when any entry in the framework directory contains the fixed
     * substring. It stays false if the directory is missing or cannot be listed.
     */
    private static boolean hasAmigoFramework = false;
    private static boolean isGionee;

    /**
     * Null means no IMEI lookup has succeeded yet. After a lookup that does not throw, it holds
     * the accepted value or "" for an invalid one, so the lookup is not repeated.
     */
    private static String cachedImei = null;

    /**
     * Failure counter shared by isLollipopOrLater and isKitKatOrLater, so the every-hundredth
     * logging rule counts failures from both methods together.
     */
    private static long errorCount = 0;

    /**
     * Evaluated during class initialisation before the static block below, because static
     * initialisers run in textual order. It is never re-checked afterwards.
     */
    private static final boolean testFileExists = fileExistsInStorage("gamesdk1234567890test");

    static {
        // The brand is trimmed and compared without regard to case, so " gionee " and "GIONEE"
        // both set the flag.
        if (DeviceInfoUtils.getBrand().trim().equalsIgnoreCase("GiONEE")) {
            isGionee = true;
        } else {
            isGionee = false;
        }
        File frameworkDir = new File(systemFrameworkPath);
        if (frameworkDir.exists()) {
            // File.list() returns null on an I/O error, which is why the loop is guarded and the
            // flag then stays false.
            String[] array = frameworkDir.list();
            if (array != null) {
                int len = array.length;
                for (int i = 0; i < len; i++) {
                    if (array[i].contains("amigo")) {
                        hasAmigoFramework = true;
                        break;
                    }
                }
            }
        }
    }

    public static boolean isGionee() {
        return isGionee;
    }

    public static boolean isForeignPackage(String packageName) {
        // True only when the brand flag is set and the name differs from this app's package name.
        // On any other brand it is false for every package.
        return isGionee() && !isOwnPackage(packageName);
    }

    public static boolean isOwnPackage(String packageName) {
        return getPackageName().equals(packageName);
    }


    public static int getTargetSdkVersion() {
        return GameServiceManager.getInstance().getContext().getApplicationInfo().targetSdkVersion;
    }

    public static String getPackageName() {
        return GameServiceManager.getInstance().getContext().getPackageName();
    }

    /**
     * Returns false for an empty name or unmounted external storage, without touching the file
     * system. An empty name is rejected because the path would otherwise resolve to the directory
     * itself.
     */
    public static boolean fileExistsInStorage(String fileName) {
        if (!fileName.isEmpty()) {
            if (StorageUtils.isExternalStorageMounted()) {
                String path = StorageUtils.getGameServiceDir() + File.separator + fileName;
                return new File(path).exists();
            }
        }
        return false;
    }

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(GameServiceManager.getInstance().getContext());
    }

    /**
     * Any failure, such as a missing context or service, is logged and returns null. Callers
     * therefore treat an exception the same as having no active network.
     */
    private static NetworkInfo getActiveNetworkInfo2() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) GameServiceManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        // Only checks for a non-null active network info; it does not inspect its connection
        // state.
        return getActiveNetworkInfo2() != null;
    }

    public static int getNetworkType() {
        NetworkInfo networkInfo = getActiveNetworkInfo2();
        // Returns -1 when there is no active network. No ConnectivityManager type constant has
        // that value, so -1 fails both isWifiType and isMobileNetworkType.
        return networkInfo == null ? -1 : networkInfo.getType();
    }

    public static boolean isWifiType(int type) {
        return ConnectivityManager.TYPE_WIFI == type;
    }

    public static boolean isMobileNetworkConnected() {
        return isMobileNetworkType(getNetworkType());
    }

    public static boolean isMobileNetworkType(int networkType) {
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                return true;
            default:
                return false;
        }
    }

    /**
     * Joins eight fields with "_" in a fixed order: model, version name, ROM version, Android
     * version, "W*H" screen size, the literal "null", device id, and device hash. For example, a
     * 1080x1920 screen contributes "1080*1920". The server side therefore depends on this field
     * order.
     */
    public static String buildStatParam(boolean isSdCardMounted) {
        StringBuffer param = new StringBuffer();

        String deviceId;
        // The flag is inverted in use: the real identifier is sent only when the argument is
        // false; otherwise the literal string "null" takes its place.
        if (!isSdCardMounted) {
            deviceId = getDeviceIdentifier();
        } else {
            deviceId = "null";
        }

        param.append(DeviceInfoUtils.getModel()).append("_").append(GameUtils.getChannelId()).append("_").append(DeviceInfoUtils.getRomVersion()).append("_").append(DeviceInfoUtils.getAndroidVersion()).append("_")
                .append(getScreenSize()[0] + "*" + getScreenSize()[1]).append("_").append(getPlaceholder()).append("_").append(deviceId).append("_").append(getDeviceHash());

        return param.toString();
    }

    /**
     * Despite its name, returns the SDK's version name from SdkVersionInfo, which buildStatParam
     * and getSignSource send as the channel field.
     */
    public static String getChannelId() {
        SdkVersionInfo versionInfo = SdkVersionInfo.getInstance();
        return versionInfo.getVersionName();
    }


    public static String getGameHallVersion() {
        String versionName = "";
        try {
            // Returns "" when the fixed package is not installed. Any other exception from the
            // package manager is not caught here.
            PackageInfo pkInfo = getPackageInfo2("gn.com.android.gamehall");
            versionName = pkInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return versionName;
        }
        return versionName;
    }

    public static PackageInfo getPackageInfo2(String packageName) throws PackageManager.NameNotFoundException {
        return GameServiceManager.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
    }

    public static String getHostPackageName() {
        return getCurrentPackageName();
    }

    public static String getCurrentPackageName() {
        return GameServiceManager.getInstance().getContext().getPackageName();
    }

    /**
     * Width is passed through unchanged, and only the height is snapped. A height of 720 becomes
     * 800, and a height of 1200 becomes 1280. A height outside both ranges, such as 1920, is kept
     * as is.
     */
    public static int[] getScreenSize() {
        int screenWidth = 1280;
        int screenHeight = 800;
        DisplayMetrics m = getResources().getDisplayMetrics();
        int width = m.widthPixels;
        int height = m.heightPixels;
        // Heights close to the common 800 and 1280 values are reported as exactly those values
        if (height >= 700 && height <= 800) {
            height = screenHeight;
        }
        if (height >= 1180 && height <= 1280) {
            height = screenWidth;
        }
        return new int[]{width, height};
    }

    public static String getPlaceholder() {
        return "null";
    }

    private static String getDeviceIdentifier() {
        return DeviceIdentifierProvider.getInstance().getIdentifier();
    }

    public static String getDeviceHash() {
        // Caches the AES-encrypted IMEI. If the IMEI is "" the encryption still runs, and the hash
        // is recomputed on later calls only while the cached value remains empty.
        if (TextUtils.isEmpty(cachedHash)) {
            cachedHash = AesUtils.encryptWithDefaultKey(getImei());
        }

        return cachedHash;
    }

    public static String getImei() {
        String imei = "";
        if (cachedImei == null) {
            // An exception returns "" without setting cachedImei, so the next call tries the
            // lookup again. A null or all-zero id is cached as "" and never retried.
            try {
                String deviceId = DeviceIdUtils.getImei(GameServiceManager.getInstance().getContext());
                imei = isValidImei(deviceId) ? deviceId : "";

                cachedImei = imei;
            } catch (Exception e) {
                return imei;
            }
        } else {
            imei = cachedImei;
        }
        return imei;
    }

    private static boolean isValidImei(String imei) {
        // The regex must match the whole string, so "000" is rejected while "0001" is accepted.
        return imei != null && !imei.matches("0+");
    }

    /**
     * apkInfo is a file name relative to the game-service directory. The method returns true only
     * when the archive can be parsed and its package name equals pkgName exactly.
     */
    public static boolean isApkPackageMatch(String apkInfo, String pkgName) {
        boolean match = false;
        final String apkAbsPath = StorageUtils.getGameServiceDir() + File.separator + apkInfo;
        try {
            PackageInfo archiveInfo = getArchiveInfo(apkAbsPath);
            if (archiveInfo != null && archiveInfo.packageName != null && archiveInfo.packageName.equals(pkgName)) {
                match = true;
            }
        } catch (Exception e) {
            return match;
        }
        return match;
    }

    /**
     * The three parameters come out in HashMap order, which is unspecified, and each is preceded
     * by "&". An input of "host/path" therefore becomes "host/path?&sp=…" with the other two
     * parameters in any order. Values are appended without URL encoding.
     */
    public static String buildUrl(String inputUrl, boolean isSdCardMounted) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("sp", buildStatParam(isSdCardMounted));
        paramsMap.put("client_pkg", getPackageName());
        paramsMap.put("brand", DeviceInfoUtils.getBrand());

        StringBuffer urlBuffer = new StringBuffer(inputUrl);
        if (!inputUrl.contains("?")) {
            urlBuffer = urlBuffer.append("?");
        }

        Set<Map.Entry<String, String>> entrys = paramsMap.entrySet();
        Iterator<Map.Entry<String, String>> itor = entrys.iterator();
        while (itor.hasNext()) {
            Map.Entry<String, String> entry = itor.next();
            urlBuffer.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }

        return urlBuffer.toString();
    }

    public static String appendGameSource(String url) {
        // Makes the call idempotent: a URL that already has the marker is returned unchanged, so
        // repeated calls do not stack parameters.
        if (url.contains("fromapp=game")) {
            return url;
        }

        StringBuilder builder = new StringBuilder(url);
        // "a/b" becomes "a/b?fromapp=game", while "a/b?x=1" becomes "a/b?x=1&fromapp=game".
        builder.append(url.contains("?") ? "&" : "?");
        builder.append("fromapp=").append("game");
        return builder.toString();
    }

    public static boolean isValidIdCard(String idCard) {
        if (idCard.isEmpty()) {
            return false;
        }

        // Accepts exactly 18 characters. These are a six-digit prefix starting with 1–9, a
        // four-digit year starting with 1–9, a two-digit month, a two-digit day, three digits, and
        // a final digit or X/x.
        String reg = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$";
        return idCard.matches(reg);
    }

    public static boolean isValidChineseName(String userName) {
        if (userName.isEmpty()) {
            return false;
        }

        // Accepts 2 to 16 characters, each a CJK unified ideograph in U+4E00–U+9FA5, a slash, or
        // the middle dot U+00B7 used between parts of transliterated names.
        String reg = "[\u4e00-\u9fa5/\u00b7]{2,16}";
        return userName.matches(reg);
    }

    public static String getFileMd5(File file) {
        String md5Sum;

        // Three outcomes are possible: a null file yields the string "null", a read or digest
        // failure yields a real null, and success yields 32 lowercase hex characters.
        if (file == null) {
            md5Sum = "null";
        } else {
            InputStream in = null;
            byte[] bytes = null;

            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                int len;
                in = new FileInputStream(file);
                // Reads in 8 KB chunks until read returns -1. The > 0 test also stops on a
                // zero-length read.
                while ((len = in.read(buffer)) > 0) {
                    digester.update(buffer, 0, len);
                }
                bytes = digester.digest();
            } catch (Exception e) {
                LogUtils.logWarnWithThrowable("Utils", "Unable to compute MD5 of \"" + file + "\"", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }

            md5Sum = bytes != null ? bytesToHex(bytes) : null;
        }

        return md5Sum;
    }

    public static String getMd5(String str) {
        byte[] bytes;
        try {
            // The string is hashed as UTF-8. Any failure is logged and returns "", never null.
            bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("Utils", "Unable to compute MD5", e);
            return "";
        }

        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int b : bytes) {
            // Masking undoes sign extension, so the byte -1 becomes 255 and prints as "ff". Values
            // below 0x10 get a leading '0', so 0x0a prints as "0a" and the output is always 32
            // characters.
            b &= 0xff;

            if (b < 0x10) {
                builder.append('0');
            }

            builder.append(Integer.toHexString(b));
        }

        String md5Sum = builder.toString();
        return md5Sum;
    }

    /**
     * Produces lowercase hex, two characters per byte, matching getMd5's format. For example, the
     * byte 0xA3 becomes 'a' then '3'.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length << 1);

        for (int i = 0; i < bytes.length; i++) {
            sb.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
            sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
        }

        return sb.toString();
    }

    /**
     * Returns null when the path is not a parseable APK or the package manager throws, because
     * getArchivePackageInfo swallows all exceptions.
     */
    public static final PackageInfo getArchiveInfo(String apkAbsPath) {
        return getArchivePackageInfo(apkAbsPath, PackageManager.GET_ACTIVITIES);
    }

    public static final PackageInfo getArchivePackageInfo(String apkAbsPath, int flags) {
        PackageManager pm = GameServiceManager.getInstance().getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(apkAbsPath, flags);
        } catch (Exception e) {
        }
        return info;
    }

    public static final PackageInfo getInstalledPackage(String packageName) {
        return getInstalledPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    }

    final public static boolean isNotHttpUrl(String url) {
        return !isHttpUrl(url);
    }


    final public static boolean isHttpUrl(String url) {
        // A null URL counts as not HTTP. The check is a plain prefix test, so any string starting
        // with "http" passes.
        return url != null && (url.startsWith("http") || url.startsWith("https"));
    }

    public static Object getSystemService(String name) {
        return GameServiceManager.getInstance().getContext().getSystemService(name);
    }


    public static String getAdaptiveInfo() {
        return DeviceCompat.getForegroundProcessName();
    }

    /**
     * Reads the LOLLIPOP constant by reflection and falls back to 21 if the field cannot be read.
     * The result is true when the running SDK level is at least that value.
     */
    public static boolean isLollipopOrLater() {
        int lollipop = 21;
        try {
            Field field = Build.VERSION_CODES.class.getField("LOLLIPOP");
            if (field != null) {
                Object value = field.get(null);
                if (value != null) {
                    lollipop = (Integer) value;
                }
            }
        } catch (Exception e) {
            errorCount++;
            // Only every hundredth failure is logged
            if (errorCount % 100 == 0) {
                LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
            }
        }

        return Build.VERSION.SDK_INT >= lollipop;
    }

    /**
     * Same reflective pattern as isLollipopOrLater, with the KITKAT constant and a fallback of 19.
     */
    public static boolean isKitKatOrLater() {
        int kitkat = 19;
        try {
            Field field = Build.VERSION_CODES.class.getField("KITKAT");
            if (field != null) {
                Object value = field.get(null);
                if (value != null) {
                    kitkat = (Integer) value;
                }
            }
        } catch (Exception e) {
            errorCount++;
            if (errorCount % 100 == 0) {
                LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
            }
        }

        return Build.VERSION.SDK_INT >= kitkat;
    }

    /**
     * Returns defaultValue when the field is missing, not accessible, or null. A non-Integer value
     * throws ClassCastException, which is caught and logged, so defaultValue is returned as well.
     */
    public static int getStaticIntField(Class c, String fieldName, int defaultValue) {
        int v = defaultValue;
        try {
            Field f = c.getField(fieldName);
            if (f != null) {
                Object obj = f.get(null);
                if (obj != null) {
                    v = ((Integer) obj).intValue();
                }
            }
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
        }

        return v;
    }

    /**
     * Finds this pid in the running-process list and compares its name with the package name. A
     * pid that is not in the list leaves the name "", which returns false. A null list is treated
     * as the main process.
     */
    public static boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();
        if (runningAppList != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningAppList) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
            if (getCurrentPackageName().equals(processName)) {
                return true;
            } else {
                return false;
            }
        } else {
            LogUtils.logWarn("Utils", "isMainProcess api wrong");
        }

        return true;


    }


    public static void copyToClipboard(String copiedContent) {
        final ClipboardManager cm = (ClipboardManager) GameServiceManager.getInstance().getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed, and only the plain-text content matters to a paste target.
        ClipData data = ClipData.newPlainText("gamehall", copiedContent);
        cm.setPrimaryClip(data);
    }


    public static void hideSoftInput(final View view) {
        InputMethodManager imm =
                (InputMethodManager) GameServiceManager.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS does not hide a keyboard that the user opened explicitly. The view
        // supplies the window token, so it must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public static boolean hasPermission(String permission) {
        try {
            // Outside a binder call, Binder.getCallingPid and Binder.getCallingUid return this
            // process's own ids, so the check then applies to the app itself. The value 0 equals
            // PackageManager.PERMISSION_GRANTED, and any exception counts as not granted.
            return 0 == GameServiceManager.getInstance().getContext().checkPermission(permission, Binder.getCallingPid(), Binder.getCallingUid());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDigitsOnly(String str) {
        // The whole string must be one or more ASCII digits, so "" returns false, unlike
        // TextUtils.isDigitsOnly. A null argument throws.
        return Pattern.matches("[0-9]+", str);
    }

    /**
     * Ignores null and already-recycled bitmaps, so repeated calls on the same bitmap are
     * harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static boolean isSdkInitialized() {
        return AccountInfo2.isInitialized();
    }

    public static void resetSdkState() {
        AccountInfo2.setState(false, false);
    }

    public static Resources getResources() {
        return GameServiceManager.getInstance().getContext().getResources();
    }

    /**
     * getString, getColor, getDimensionPixelSize and getDrawable all delegate to these numbered
     * variants. Each resolves against the application context's resources, not an activity's
     * theme.
     */
    public static String getString4(int resId) {
        return getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static String getString(int resId) {
        return getString4(resId);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getDimensionPixelSize2(resId);
    }

    public static int getColor2(int resId) {
        return getResources().getColor(resId);
    }

    public static int getDimensionPixelSize2(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * A resource in the array that cannot be resolved gives 0 in that slot. The TypedArray is
     * recycled before returning, so it must not be used after this method.
     */
    public static int[] getResourceIds(int typeArrayId) {
        TypedArray typeArray = getResources().obtainTypedArray(typeArrayId);
        final int len = typeArray.length();
        int iconIds[] = new int[len];
        for (int i = 0; i < len; i++) {
            iconIds[i] = typeArray.getResourceId(i, 0);
        }
        typeArray.recycle();
        return iconIds;
    }

    public static long getRandomInterval() {
        // Gives a uniform delay from 0 up to, but not including, 14,400,000 ms, which is four
        // hours. Note that randomLong takes the upper limit first.
        return randomLong(14400000L, 0);
    }

    private static long randomLong(long upperLimit, long lowerLimit) {
        // Math.random() lies in [0,1), so the result ranges from lowerLimit up to, but not
        // including, upperLimit. With the bounds above, 0.5 gives 7,200,000.
        return (long) (Math.random() * (upperLimit - lowerLimit)) + lowerLimit;
    }

    public static String urlEncode(String str) {
        // Returns the string "null" only if UTF-8 is unsupported. A null input throws from
        // URLEncoder instead.
        String result = "null";
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    public static String formatSizeInMb(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Uses binary megabytes: 1,572,864 bytes is 1.5 and is formatted as "1.50M".
        float sizeInMb = (float) size / 1024 / 1024;
        return df.format(sizeInMb) + "M";
    }

    /**
     * Runs "pm install -r" on the path and treats any stdout containing "Success" as a successful
     * install. The method is synchronized, so concurrent calls install one at a time. This needs a
     * process allowed to use the package manager shell command.
     */
    public static synchronized boolean installApk(String apkAbsPath) {
        String result = "";
        InputStream is = null;
        Process process = null;
        String command[] = {"pm", "install", "-r", apkAbsPath};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            process = builder.start();
            // The buffer starts with a '/' byte before the command output. That prefix cannot
            // affect the "Success" substring test.
            output.write('/');
            is = process.getInputStream();

            int len;
            while ((len = is.read()) != -1) {
                output.write(len);
            }

            byte[] bytes = output.toByteArray();
            result = new String(bytes, "UTF-8");
            output.close();
            // The finally block still closes the stream and destroys the process after this
            // return. On an IOException, result stays "", so the method returns false.
            return result.contains("Success");

        } catch (IOException e1) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

            if (process != null) {
                process.destroy();
            }
        }

        return result.contains("Success");
    }

    public static String getPercent(long currentSize, long totalSize) {
        int percent;
        // Returns "0%" for no progress or an unknown total, and caps the value at "99%" once
        // current reaches or exceeds total. For example, 50 of 200 gives 25%, while 200 of 200
        // gives 99%.
        if (currentSize == 0 || totalSize <= 0) {
            percent = 0;
        } else {
            if (currentSize < totalSize) {
                percent = (int) (((float) currentSize / totalSize) * 100);
            } else {
                percent = 99;
            }
        }
        return percent + "%";
    }

    /**
     * Returns null for an unknown package or any package manager failure, instead of throwing.
     */
    public static final PackageInfo getInstalledPackageInfo(String pkgName, int flags) {
        PackageManager pm = GameServiceManager.getInstance().getContext().getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(pkgName, flags);
        } catch (Exception e) {
        }
        return pInfo;
    }

    public static final ArrayList<PackageInfo> getNonSystemPackages(int flags) {
        PackageManager pm = GameServiceManager.getInstance().getContext().getPackageManager();
        ArrayList<PackageInfo> packagesInfo = new ArrayList<PackageInfo>();
        try {
            List<PackageInfo> packages = pm.getInstalledPackages(flags);
            for (PackageInfo p : packages) {
                // Filters out packages with FLAG_SYSTEM. If the package manager throws partway
                // through, the packages collected so far are still returned.
                final boolean isSystemPkg = (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
                if (!isSystemPkg) {
                    packagesInfo.add(p);
                }
            }
        } catch (Exception e) {
            LogUtils.logInfo("Utils", "Package manager has died");
        }
        return packagesInfo;
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // GET_UNINSTALLED_PACKAGES also finds apps that were uninstalled with their data kept,
            // so these can count as installed here.
            GameServiceManager.getInstance().getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    public static boolean isFirstItemAtTop(ListView listView, int firstItemTop) {
        // True only when the list shows position 0 and that row's top edge is exactly at
        // firstItemTop, meaning the list is scrolled fully to the start.
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0) != null && listView.getChildAt(0).getTop() == firstItemTop;
    }

    public static boolean isValidXmlChar(char ch) {
        // Covers the character ranges allowed by XML 1.0, plus the NUL character 0x0.
        return ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD || ch >= 0x20 && ch <= 0xD7FF
                || ch >= 0xE000 && ch <= 0xFFFD || ch >= 0x10000 && ch <= 0x10FFFF;
    }

    public static boolean isTestFileExists() {
        return testFileExists;
    }

    public static boolean isNotEmptyMap(Map<String, Object> map) {
        return map != null && map.size() > 0;
    }

    public static SpannableString createColorSpan(String content, int start, int end, int colorId) {
        SpannableString span = new SpannableString(content);
        // If start is not less than end, the text is returned without a span, so an empty or
        // reversed range is a no-op.
        if (start < end) {
            span.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * GONE removes the view from layout; it does not just hide it. A null view is ignored.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static boolean isMarshmallowOrLater() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }


    public static boolean isNougatOrLater() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Chooses the overlay window type. TYPE_APPLICATION_OVERLAY is used only when both the target
     * SDK and the device are at O or later. Otherwise the code prefers TYPE_SYSTEM_ALERT if
     * overlay permission is held, then TYPE_TOAST on API 23 when MiuiUtils.isMiui() is false.
     * Failing both, it uses TYPE_PRIORITY_PHONE. For example, an API 25 device without the
     * permission falls through to TYPE_PRIORITY_PHONE.
     */
    public static int getWindowType() {
        int windowType = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        if (GameUtils.getTargetSdkVersion() >= Build.VERSION_CODES.O && GameUtils.isOreoOrLater()) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            boolean permissionGranted = PermissionChecker.getInstance().hasPermission(GameServiceManager.getInstance().getContext(),
                    "android.permission.SYSTEM_ALERT_WINDOW");
            if (permissionGranted) {
                Log.d("WindowType", "checkSelfPermissionGranted=============");
                windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else if (!MiuiUtils.isMiui()
                    && !isNougatOrLater()
                    && isMarshmallowOrLater()) {
                windowType = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        return windowType;
    }

    public static void launchApp(String largeIconUrl, String pkgName) {
        try {
            // Uses the top activity, not the application context, so no NEW_TASK flag is needed.
            // If there is no top activity or no launch intent, the resulting exception is caught
            // and a failure toast is shown.
            Context context = GameServiceManager.getInstance().getTopActivity();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            // Clears the package restriction on the launch intent, so it resolves only through its
            // component and category.
            intent.setPackage(null);
            startActivitySafely(context, intent);
            // The statistics event is sent after the launch call, even when startActivitySafely
            // skips the launch because of the debounce or resolution checks.
            StatisHelper.getInstance().sendEventWithParam(largeIconUrl, "打开游戏", "游戏包名", pkgName);
        } catch (Exception e) {
            ToastUtils.showResourceText(CommonRes.string.open_game_failed);
        }
    }

    public static int checkStorageSpace(long extraSpaceNeeded) {
        // Only a result of 0, meaning not enough space, triggers one immediate second check. A
        // result of 1, or -1 for unknown storage, is returned as is.
        int result = checkStorageSpaceOnce(extraSpaceNeeded);
        if (result == 0) {
            result = checkStorageSpaceOnce(extraSpaceNeeded);
        }
        return result;
    }

    // Returns 1 if enough space, 0 if not, -1 if the storage path is unknown or unreadable
    private static int checkStorageSpaceOnce(long extraSpaceNeeded) {
        String storageDir = StorageUtils.getStoragePathOrNull();
        if (storageDir != null) {
            try {
                StatFs stat = new StatFs(storageDir);
                double availableBlocks = stat.getAvailableBlocks();
                double blockSize = stat.getBlockSize();
                // The threshold is a fixed 15,728,640 bytes, or 15 MiB, plus the requested amount.
                // Needing 1 MiB extra, for example, requires more than 16,777,216 free bytes.
                boolean enoughSpace = blockSize * availableBlocks > 15728640 + (int) extraSpaceNeeded;
                return enoughSpace ? 1 : 0;
            } catch (Exception e) {
                LogUtils.logInfo("Utils", LogUtils.getCallerMethodName() + e.getMessage());
            }
        }
        return -1;
    }

    public static Bitmap decodeBase64Bitmap(String bitmapString) {
        // Throws IllegalArgumentException for malformed base64. Returns null if the bytes are not
        // a decodable image.
        byte[] decodedByte = Base64.decode(bitmapString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public static String getTotalMemory() {
        String str1 = "/proc/meminfo";
        String str2 = "";
        String totalMemory = "512";
        InputStreamReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new InputStreamReader(new FileInputStream(str1), "UTF-8");
            bufferedReader = new BufferedReader(fileReader, 8192);
            // The first line of /proc/meminfo has the form "MemTotal: <n> kB". Token 1 is n, and
            // dividing by 1024 gives MB, so 2,048,000 kB becomes "2000". Any failure leaves the
            // default "512".
            str2 = bufferedReader.readLine();
            int memSize = Integer.parseInt(str2.split("\\s+")[1]) / 1024;
            totalMemory = String.valueOf(memSize);
        } catch (NullPointerException e) {
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }

        return totalMemory;
    }

    public static int getAlphaColor(float alpha) {
        // Returns white with the given opacity. For example, 0.5 gives alpha 127 because the
        // product is truncated. Values outside 0–1 are not clamped.
        return Color.argb((int) (255 * alpha), Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));
    }

    public static RotateAnimation createRotateAnimation() {
        RotateAnimation rotateAnim =
                new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(500);
        return rotateAnim;
    }

    public static void setImageResource(View convertView, int imageViewResId, int resId) {
        // The id must name a view of the expected type inside convertView, or the cast or the null
        // result throws.
        final ImageView imageView = (ImageView) convertView.findViewById(imageViewResId);
        imageView.setImageResource(resId);
    }

    public static void setTextResource(View convertView, int textViewResId, int resId) {
        final TextView textView = (TextView) convertView.findViewById(textViewResId);
        textView.setText(resId);
    }

    public static void setTextViewText(View convertView, int textViewResId, String text) {
        final TextView textView = (TextView) convertView.findViewById(textViewResId);
        textView.setText(text);
    }

    public static int getResourceId(String name, String type) {
        // Looks the name up in this app's package. A missing resource returns 0 and logs a
        // warning, so callers must check for 0 before using the id.
        int id = getResources().getIdentifier(name, type, getPackageName());
        if (id == 0) {
            LogUtils.logWarn("Utils", "Resource not found ===:" + name + " type:" + type);
        }

        return id;
    }

    public static int getDimensionInt(int dimensionId) {
        // The cast truncates the float pixel size, so 10.7 px becomes 10. getDimensionPixelSize
        // rounds instead.
        return (int) GameServiceManager.getInstance().getContext().getResources().getDimension(dimensionId);
    }

    public static int getDimension(int dimensionId) {
        return getDimensionInt(dimensionId);
    }

    public static int getCommonDimension(int dimensionId) {
        return getDimensionInt(dimensionId);
    }

    public static Drawable getDrawable(int drawableId) {
        return getDrawable2(drawableId);
    }

    public static Drawable getDrawable2(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    /**
     * StateListDrawable uses the first matching state set, so the empty catch-all must be added
     * last. Pressed shows checkedResId, and every other state shows defaultResId. The context
     * parameter is not read.
     */
    public static Drawable createStateDrawable(Context context, int defaultResId, int checkedResId) {
        Drawable drawable = null;

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, getDrawable2(checkedResId));
        stateDrawable.addState(new int[]{}, getDrawable2(defaultResId));

        drawable = stateDrawable;

        return drawable;
    }

    public static boolean isApkValid(String filePath, Context context) {
        boolean result = true;
        PackageManager pm;
        try {
            pm = context.getPackageManager();
            LogUtils.logDebug("Utils", "verify apk path:" + filePath);
            // An archive that cannot be parsed gives null and therefore false. Any exception also
            // gives false, so true means the package manager could read the file.
            PackageInfo info = pm.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            if (info == null) {
                return false;
            }
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
            LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
            result = false;
        }
        return result;
    }

    public static void installDownloadedApk(String fileName, Activity activity) {
        // Builds the path as "<game service dir>/<fileName>.apk", so callers pass the name without
        // an extension. An activity context lets the install screen start without NEW_TASK.
        final File apkFile = new File(StorageUtils.getGameServiceDir() + File.separator + fileName + ".apk");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent = buildInstallIntent(apkFile, activity, intent);
        startActivitySafely(activity, intent);
    }

    public static void installApkFile(final File apkFile, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because this context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent = buildInstallIntent(apkFile, context, intent);
        startActivitySafely(context, intent);
    }

    public static Intent buildInstallIntent(File apkFile, Context context, Intent intent) {
        Uri uri;

        // Returns null if any input is null, or if the FileProvider cannot produce a URI. When
        // both the target SDK and the device are at N or later, a content URI with read and write
        // grants is used. In every other case, a plain file URI is used.
        boolean giveUp = (intent == null) || (context == null) || (apkFile == null);
        if (giveUp) {
            intent = null;
        } else if (GameUtils.getTargetSdkVersion() >= Build.VERSION_CODES.N &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, getFileProviderAuthority(), apkFile);
            if (uri == null) {
                intent = null;
            } else {
                // Grants the URI to this app's own package, and the intent flags pass the same
                // grants on to the installer that receives it.
                context.grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
        } else {
            uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        return intent;
    }

    private static String getFileProviderAuthority() {
        // The authority is the package name plus ".fileprovider", matching what
        // isFileProviderConfigured requires in the manifest.
        return GameUtils.getPackageName() + ".fileprovider";
    }

    public static File getExternalFile(String publicDirType, String fileName) {
        // Appends fileName as an encoded path segment under the public directory of the given
        // type, then converts back to a decoded file path.
        Uri uri = Uri.withAppendedPath(Uri.fromFile(Environment.getExternalStoragePublicDirectory(publicDirType)), fileName);
        return new File(uri.getPath());
    }

    public static Bitmap decodeResourceBitmap(int resId) {
        return BitmapFactory.decodeResource(GameServiceManager.getInstance().getContext().getResources(), resId);
    }

    public static void setStateBackground(View view, Drawable cheakDrawable, Drawable uncheakDrawable) {
        // Uses the unchecked drawable for both the pressed and the focused slots of
        // createStateListDrawable.
        view.setBackgroundDrawable(createStateListDrawable(cheakDrawable, uncheakDrawable, uncheakDrawable));
    }

    public static StateListDrawable createStateListDrawable(final Drawable cheakDrawable, final Drawable focusedDrawable,
                                                            final Drawable uncheackDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // Only four of the six state sets are added, in the order pressed+enabled,
        // focused+window_focused, enabled, then the empty catch-all. Because matching stops at the
        // first fit, an enabled, unpressed view shows the checked drawable, and anything else
        // falls to the asset image.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed,
                android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled,
                android.R.attr.state_focused}, new int[]{android.R.attr.state_enabled},
                new int[]{android.R.attr.state_focused, android.R.attr.state_window_focused},
                new int[]{android.R.attr.state_window_focused}, new int[]{}};
        drawable.addState(states[0], uncheackDrawable);
        drawable.addState(states[3], focusedDrawable);
        drawable.addState(states[2], cheakDrawable);
        drawable.addState(states[5], loadAssetDrawable("gionee/drawable/download_button_state_disable.jpg"));

        return drawable;
    }

    public static Drawable loadAssetDrawable(String assetName) {
        Context context = GameServiceManager.getInstance().getContext();
        // Prefixes every asset name with "game/drawable/", so the path passed in above also gets
        // this prefix. A missing asset returns null, and the stream is always closed.
        String drawablePath = "game/drawable/" + assetName;

        InputStream in = null;
        Drawable d = null;
        try {
            in = context.getAssets().open(drawablePath);
            d = BitmapDrawable.createFromResourceStream(context.getResources(), null, in, "", null);
            return d;
        } catch (Exception e) {
            return d;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hashes with the platform default charset, not UTF-8, and prints uppercase hex, so it can
     * differ from getMd5 for the same non-ASCII input. A null input returns "".
     */
    public static final String getUpperMd5(String input) {
        int length;
        String md5 = null;
        final char[] digitArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            if (input != null) {
                MessageDigest md;
                md = MessageDigest.getInstance("MD5");
                byte[] dataByte = input.getBytes(Charset.defaultCharset());
                md.update(dataByte);
                byte[] encryptInputBytes = md.digest();
                final char[] number = new char[2 * encryptInputBytes.length];
                length = 0;
                for (int index = 0; index < encryptInputBytes.length; index++) {
                    int eightDigitChars = encryptInputBytes[index];
                    // The byte is sign-extended to an int, but masking each shifted nibble with
                    // 0xf keeps the index in 0–15. For example, the byte -1 gives 'F' then 'F'.
                    number[length++] = digitArray[eightDigitChars >>> 4 & 0xf];
                    number[length++] = digitArray[eightDigitChars & 0xf];
                }
                md5 = new String(number);
            } else {
                md5 = "";
            }

            return md5;
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
            try {
                md5 = "";
            } catch (Exception e1) {
                LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e1);
            }
            return md5;
        }
    }

    public static int hasEnoughSpace(String packageSizeMeasureWithM) {
        // The float is cast to long before the multiplication, so "12.5M" counts as 12 × 1,048,576
        // = 12,582,912 bytes. An unparseable size counts as 0. The tri-state result of
        // checkStorageSpace is returned as is.
        long packageSizeMeasureWithByte = (long) parseSizeMb(packageSizeMeasureWithM) * 1048576L;
        return checkStorageSpace(packageSizeMeasureWithByte);
    }

    public static boolean hasEnoughSpaceForDownload() {
        // Asks for 5 MiB beyond the fixed 15 MiB, and only the result 1 counts. An unknown storage
        // path therefore reports no space.
        return checkStorageSpace(5242880L) == 1;
    }

    private static float parseSizeMb(String sizeStringWithUnit) {
        float size = 0;
        try {
            String sizeString = stripSizeUnit(sizeStringWithUnit);
            // Unparseable text gives 0. A null input throws from the matcher instead.
            size = Float.parseFloat(sizeString);
        } catch (NumberFormatException ex) {
        }
        return size;
    }

    public static String stripSizeUnit(String inputStr) {
        // The character class matches any single 'M', '*' or 'B'. The text is cut before the first
        // one, so "12.5MB" becomes "12.5" and "300" stays "300".
        Pattern pattern = Pattern.compile("[M*B*]");
        Matcher matcher = pattern.matcher(inputStr);
        String returnString = inputStr;
        if (matcher.find()) {
            returnString = inputStr.substring(0, matcher.start());
        }
        return returnString;
    }

    public static Rect getScreenRect() {
        WindowManager wm = (WindowManager) GameServiceManager.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        Rect rect = new Rect();
        // Gives the display area available to apps, which can exclude system decorations.
        // getRealScreenSize below reports the full physical size and needs API 17.
        wm.getDefaultDisplay().getRectSize(rect);
        return rect;
    }

    @TargetApi(17)
    public static Point getRealScreenSize() {
        WindowManager wm = (WindowManager) GameServiceManager.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    // Scatters the characters of the api key into the secret key, then hashes the result
    public static String getClientId() {
        final String seedKey = AccountManager.getInstance().getSecretKey();
        final String orderedKey = AccountManager.getInstance().getApiKey();
        final int len = orderedKey.length();
        String processedKey = seedKey;
        for (int i = 0; i < len; i++) {
            final char curChar = orderedKey.charAt(i);
            // Overwrites one character of the secret key per api-key character, at position (char
            // code + index) modulo the key length. For example, secret "abcd" with api key "xy":
            // 'x' (120) goes to position 0, giving "xbcd"; 'y' (121+1=122) goes to 122 % 4 = 2,
            // giving "xbyd". The MD5 hex of the result is then returned. An empty secret key with
            // a non-empty api key makes the modulo throw ArithmeticException.
            final int charOffset = (curChar + i) % processedKey.length();
            processedKey = processedKey.substring(0, charOffset) + curChar + processedKey.substring(charOffset + 1);
        }

        return getMd5(processedKey);
    }

    public static String getSignature(String url) {
        // Passes to AesUtils.encryptAes three values: the per-URL key, a "version_IMEI_apiKey"
        // string, and the first 16 hex characters of the secret key's MD5. The signature therefore
        // changes with the URL's last path segment and the device IMEI.
        return AesUtils.encryptAes(buildSignKey(url), getSignSource(), getSignSuffix());
    }

    private static String buildSignKey(String url) {
        final String md5 = getMd5(getUrlFileName(url) + getImei() + AccountManager.getInstance().getApiKey());
        // Takes the first 16 hex characters of the MD5 of the file name, IMEI and api key. The
        // Math.min guard covers the "" that getMd5 returns on failure.
        return md5.substring(0, Math.min(16, md5.length()));
    }

    private static String getSignSource() {
        return getChannelId() + "_" + GameUtils.getImei() + "_" + AccountManager.getInstance().getApiKey();
    }

    private static String getSignSuffix() {
        final String md5 = getMd5(AccountManager.getInstance().getSecretKey());
        return md5.substring(0, Math.min(16, md5.length()));
    }

    // Last path segment of the url without trailing slashes or query, upper-cased
    private static String getUrlFileName(String url) {
        // Strips trailing slashes and any query, then keeps the text after the last '/'. For
        // example, "a/b/getInfo/?id=1" becomes "a/b/getInfo", then "getInfo", then "GETINFO". The
        // Locale.US setting keeps the uppercasing the same on every device locale.
        final String result = url.replaceAll("/*(\\?+.*)?$", "");
        return result.substring(result.lastIndexOf("/") + 1).toUpperCase(Locale.US);
    }

    public static boolean isGoldRechargeAvailable(Context context) {
        final String name = "com.obtatec.pay.components.activities.GoldRechargeActivity";
        // The string is used as an intent action, not a class name. The check succeeds only if
        // some installed activity declares that action in an intent filter.
        final Intent intent = new Intent(name);
        final ComponentName resolveInfo = intent.resolveActivity(context.getPackageManager());
        return resolveInfo != null;
    }


    private static boolean isRapidClick() {
        long clickTime = System.currentTimeMillis();
        long timeDuration = Math.abs(clickTime - lastClickTime);
        // Accepts a click only if at least 700 ms have passed since the last accepted click. With
        // taps at 0, 500 and 1000 ms, the first and third pass: the second is rejected and does
        // not reset the timer. The absolute value also lets a click through after the clock moves
        // backwards.
        boolean isRapidClick = timeDuration < 700L;
        if (!isRapidClick) {
            lastClickTime = clickTime;
        }

        return isRapidClick;
    }

    /**
     * Silently does nothing on a null context, on a debounced click, or when no activity can
     * handle the intent. The intent itself must not be null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        if (isRapidClick()) {
            return;
        }

        if (intent.resolveActivity(context.getPackageManager()) == null) {
            LogUtils.logVerbose("Utils", "resolveActivity null return");
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Shares the debounce timestamp with startActivitySafely, but does not check that the intent
     * resolves before starting it.
     */
    public static void startActivityForResultSafely(Activity context, Intent intent, int requestCode) {
        if (context == null) {
            return;
        }

        if (isRapidClick()) {
            return;
        }

        context.startActivityForResult(intent, requestCode);
    }

    public static boolean isFileProviderConfigured(Context context) {
        // Looks for the provider class as declared in this app's own manifest. The check then
        // requires its authority to equal the package name plus ".fileprovider", the value
        // getFileProviderAuthority builds.
        final ComponentName componentName = new ComponentName(context.getPackageName(), "com.obtatec.gsp.provider.FileProvider");
        boolean result = false;
        try {
            // A provider that is not declared throws NameNotFoundException, which is logged and
            // yields false.
            final ProviderInfo providerInfo = context.getApplicationContext()
                    .getPackageManager().getProviderInfo(componentName, PackageManager.GET_PROVIDERS);

            if (!TextUtils.equals(context.getPackageName() + ".fileprovider", providerInfo.authority)) {
                LogUtils.logDebug("Utils", "fileprovider authority must like this: " +
                        "your_package_name.fileprovider");
            } else {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
        }

        return result;
    }

    public static boolean isApplicationClassValid(Context applicationContext) {
        final ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        String className = applicationInfo.className;
        boolean result = false;
        try {
            if (TextUtils.isEmpty(className)) {
                // A manifest without an application class name implies the default Application
                // class, so that name is used for the comparison.
                className = "android.app.Application";
            }
            Class applicationClz = Class.forName(className);
            // Compares the runtime class of the passed context with the manifest's application
            // class. Passing an Activity or a wrapped context therefore returns false.
            if (!applicationContext.getClass().getName().equals(applicationClz.getName())) {
                LogUtils.logDebug("Utils", "params context, and context declare in manifest is not same");
            } else {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
        }

        return result;
    }

    public static void requestGameInfo(final String appId) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("appId", appId);
        // The network call runs on a ThreadUtils worker, so the method returns at once. The result
        // only affects the preference cache or shows a toast.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String result = HttpUtils.postUrlEncoded("http://game-api.example/api/Sdk_Gift/getGameInfoByAppId", params);
                if (HttpUtils.isGameHallResponse(result)) {
                    try {
                        final JSONObject jsonObject = new JSONObject(result);
                        // The response carries a "data" field holding a JSON string, which is
                        // parsed again for its "package" value. A missing package becomes "" and
                        // counts as a mismatch.
                        String innerData = jsonObject.getString("data");
                        final JSONObject innerDataJsonObj = new JSONObject(innerData);
                        String packageName = innerDataJsonObj.optString("package", "");
                        boolean isHashMatched = packageName.equals(getCurrentPackageName());
                        if (!isHashMatched) {
                            ToastUtils.showText("ApiKey error, please recheck");
                        } else {
                            // The response is cached only when the server's package matches this
                            // app. The request URL doubles as the preference key.
                            saveCacheWithTime("http://game-api.example/api/Sdk_Gift/getGameInfoByAppId", result);
                        }
                    } catch (Exception e) {
                        LogUtils.logWarnWithThrowable("Utils", LogUtils.getCallerMethodName(), e);
                    }

                }
            }
        });
    }

    // Stored as "<timestamp>@<value>"
    private static void saveCacheWithTime(String keyName, String value) {
        long curTime = System.currentTimeMillis();
        // Writes "<millis>@<value>" under keyName. getCacheTime and getCacheValue split this at
        // the first '@', so the value itself may contain '@'.
        PreferenceUtils.putString(keyName, curTime + "@" + value);
    }

    public static long getCacheTime(String date) {
        // For "123@abc", this returns 123. A string without '@' makes indexOf return -1 and the
        // substring call throws.
        return Long.parseLong(date.substring(0, date.indexOf("@")));
    }

    public static String getCacheValue(String date) {
        // For "123@abc", this returns "abc". A string without '@' is returned whole, because
        // indexOf gives -1 and -1 + 1 = 0.
        return date.substring(date.indexOf("@") + "@".length());
    }

    public static boolean isDownloadManagerEnabled(Context context) {
        boolean isEnabled = true;
        int getState;
        try {
            PackageManager pm = context.getPackageManager();
            getState = pm.getApplicationEnabledSetting("com.android.providers.downloads");
            // Any of the three disabled states gives false. If the downloads provider package
            // cannot be queried, the exception is logged and the default true is kept.
            isEnabled = (getState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || getState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || getState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
                    ? false : true;
        } catch (Exception e) {
            LogUtils.logWarn("Utils", e.getMessage());
        }
        return isEnabled;
    }

    public static void openUrl(Context context, String Url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(Url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(contentUrl);
        // Unlike startActivitySafely, there is no debounce or resolution check here. A URL that no
        // app can open makes startActivity throw.
        context.startActivity(intent);
    }

    public static void loadBase64Html(GioneeWebView webview, String content) {
        try {
            // Flag 0 is Base64.DEFAULT. Malformed base64 throws IllegalArgumentException, which is
            // not caught. The HTML is loaded with an empty base URL.
            byte[] decoded = Base64.decode(content, 0);
            String str = new String(decoded, "UTF-8");
            webview.loadDataWithBaseURL("", str, "text/html", "UTF-8", null);
        } catch (UnsupportedEncodingException e) {
            LogUtils.logDebug("Utils", "webview UnsupportedEncodingException");
        }
    }

    public static void showInitToast(final Activity activity) {
        // Posts the toast to the UI thread, so this can be called from any thread as long as the
        // activity is alive.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), "please call init first.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String getSdkType() {
        String sdkType = "online";
        try {
            // Reports "offline" if the named class is present in this app, and "online" otherwise.
            Class.forName("com.obtatec.game.offlinesdk.floatwindow.GamePlatform");
            sdkType = "offline";
        } catch (ClassNotFoundException e) {
        }

        return sdkType;
    }

    public static boolean isMainThread() {
        // Compares the current thread with the main looper's thread by id.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }


}
