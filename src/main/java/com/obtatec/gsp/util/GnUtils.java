/*
 * Groups stateless Android helpers: stack-frame and thread names for logs, time and size
 * formatting, conversions between Drawable, Bitmap and PNG bytes, network checks, package version
 * and icon lookups, hex parsing, and quiet closing of streams and connections. The methods share
 * no state, but several chain together. isNetworkAvailable logs through getFunctionName,
 * drawable2Bytes feeds drawable2Bitmap into bitmap2Bytes, and closeIOStream relies on isNull to
 * skip nulls.
 */
package com.obtatec.gsp.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GnUtils {

    private static final String TAG = "Utils";

    /**
     * Takes the method name at index 3 of the current thread's stack trace and returns it as
     * "name() ". If the trace is shorter, the index error is swallowed and the result is empty.
     */
    public static String getFunctionName() {
        StringBuffer sb = new StringBuffer();

        try {
            StackTraceElement ste[] = Thread.currentThread().getStackTrace();

            sb.append(ste[3].getMethodName());
            sb.append("()");
            sb.append(" ");
        } catch (Exception e) {
        }

        return sb.toString();
    }

    /**
     * Uses the same frame as getFunctionName, formatted as "-> name() -> threadName". On failure
     * the message is logged and whatever was appended so far is returned.
     */
    public static String getThreadName() {
        StringBuffer sb = new StringBuffer();

        try {
            StackTraceElement ste[] = Thread.currentThread().getStackTrace();

            sb.append("-> ");
            sb.append(ste[3].getMethodName());
            sb.append("()");
            sb.append(" -> ");
            sb.append(Thread.currentThread().getName());
        } catch (Exception e) {
            GnLogUtil.e(e.getMessage());
        }
        return sb.toString();
    }

    /**
     * Formats epoch milliseconds in the default time zone as twelve digits, from year through
     * minute. A new SimpleDateFormat is built on every call, so no formatter is shared between
     * threads.
     */
    public static synchronized String getFormatedTime(long times) {
        Date date = new Date(times);
        String time = new SimpleDateFormat("yyyyMMddHHmm").format(date);
        return time;
    }

    /**
     * ORs every entry into one mask, so [1, 4] gives 5 and an empty list gives 0. Overlapping bits
     * merge, so [1, 3] gives 3.
     */
    public static long taskListToLong(List<Long> taskList) {
        long taskMask = 0;
        for (int i = 0; i < taskList.size(); i++) {
            taskMask |= taskList.get(i);
        }

        return taskMask;
    }

    /**
     * Calls the hidden android.os.ServiceManager.getService through reflection, invoking the
     * static method with a null receiver. Each of the four caught failures prints its trace and
     * the method returns null.
     */
    public static IBinder getServiceIBinder(String serviceName) {
        Object returnObject = null;
        try {
            Class<?> clzz = Class.forName("android.os.ServiceManager");
            Method iBinderMethod = clzz.getMethod("getService", String.class);
            returnObject = iBinderMethod.invoke(null, serviceName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return (IBinder) returnObject;
    }

    /**
     * Returns null, after printing the trace, when no package with that name is installed.
     */
    public static Drawable fetchApplicationIcon(Context mContext, String pckName) {
        Drawable icon = null;
        PackageManager pm = mContext.getPackageManager();

        try {
            icon = pm.getApplicationIcon(pckName);
        } catch (NameNotFoundException notFoundExce) {
            notFoundExce.printStackTrace();
        }

        return icon;
    }
    
    /**
     * Resolves the icon of the activity the intent matches, returning null when no activity is
     * found.
     */
    public static Drawable fetchActivityIcon(Context mContext, Intent intent) {
        Drawable icon = null;
        PackageManager pm = mContext.getPackageManager();

        try {
            icon = pm.getActivityIcon(intent);
        } catch (NameNotFoundException notFoundExce) {
            notFoundExce.printStackTrace();
        }

        return icon;
    }

    /**
     * Appends the platform separator only when it is missing, so a second call returns the same
     * string; a null path throws.
     */
    public static String addSeparatorToPath(String path) {
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        return path;
    }

    /**
     * Picks the largest unit the length reaches, stepping by 1024. MB and KB values above 100 drop
     * the decimal: 153600 bytes is 150.0 KB and prints "150 KB", 1536 prints "1.5 KB", and 500
     * prints "500 B". GB always keeps one decimal, and the default locale decides the decimal
     * mark.
     */
    public static String formatFileLength(long length) {
        String lengthStr;
        long sizeM = 1024 * 1024;
        // 1024 cubed equals 2^30, which still fits in an int, so the product does not overflow
        // before it is widened to long.
        long sizeG = 1024 * 1024 * 1024;
        if (length >= sizeG) {
            lengthStr = String.format("%.1f GB", (float) length / sizeG);
        } else if (length >= sizeM) {
            float f = (float) length / sizeM;
            lengthStr = String.format((f > 100 ? "%.0f" : "%.1f") + " MB", f);
        } else if (length >= 1024) {
            float f = (float) length / 1024;
            lengthStr = String.format((f > 100 ? "%.0f" : "%.1f") + " KB", f);
        } else {
            lengthStr = String.format("%d B", length);
        }
        return lengthStr;
    }

    /**
     * Renders the drawable at its intrinsic size and encodes it as PNG, so the limits of both
     * helpers apply.
     */
    public static byte[] drawable2Bytes(Drawable d) {
        return bitmap2Bytes(drawable2Bitmap(d));
    }

    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the encoded bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap drawable2Bitmap(Drawable d) {
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, and Bitmap.createBitmap rejects sizes
        // that are zero or negative. Non-opaque drawables get ARGB_8888 to keep alpha, while
        // opaque ones use RGB_565, which has no alpha and takes half the memory.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds first makes the drawable fill the new bitmap instead of drawing into
        // whatever bounds it had before.
        d.setBounds(0, 0, width, height);
        d.draw(canvas);
        return bitmap;
    }

    public static Bitmap bytes2Bimap(byte[] b) {
        // An empty array returns null without calling the decoder, and a null array throws.
        // BitmapFactory also returns null for bytes it cannot decode.
        if (b.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }
    
    public static Drawable bytes2Drawable(byte[] b) {
        Bitmap bitmap = bytes2Bimap(b);
        if (bitmap == null) {
            return null;
        }
        // The density is fixed at the platform baseline of 160 dpi before the bitmap is wrapped.
        bitmap.setDensity(160);
        return  new BitmapDrawable(bitmap);
    }
    
    public static void cancelNotification(Context context, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager notimanager = (NotificationManager)context.getSystemService(ns);
        // Any exception here is ignored, including the one thrown when the notification manager is
        // null.
        try {
            notimanager.cancel(notifyId);
        } catch(Exception e){
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Compares whole-day counts since the epoch, found by integer division by 86,400,000 ms, so
     * days are counted in UTC. For example, 90,000,000 ms falls in day 1.
     */
    public static boolean isDateToday(long date) {
        long now = System.currentTimeMillis();
        long days = date / (24 * 60 * 60 * 1000);
        long today = now / (24 * 60 * 60 * 1000);

        if (days == today) {
            return true; //表示该时间在今天
        } else {
            return false;
        }
    }

    public static int getNetworkType(Context mContext) {
        // Returns the ConnectivityManager type constant of the active network, or 0 when no
        // network is active.
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            netType = networkInfo.getType();
        }
        return netType;
    }

    public static boolean is2GCmwap(Context context) {
        boolean is2GCmwap = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only for an available mobile network whose extra info, the APN name, equals "cmwap"
        // exactly, with case counting.
        if (networkInfo != null && networkInfo.isAvailable()) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                String apn = networkInfo.getExtraInfo();
                if ((apn != null) && apn.equals("cmwap")) {
                    is2GCmwap = true;
                }
            }
        }
        return is2GCmwap;
    }

    public static boolean isNetworkAvailable(Context context) {
        GnLogUtil.d(getFunctionName());
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        // Checks for a missing connectivity service before asking it for the active network.
        if (isNotNull(conManager)) {
            NetworkInfo netInfo = conManager.getActiveNetworkInfo();
            result = (isNotNull(netInfo) && netInfo.isAvailable());
        }
        return result;
    }

    /**
     * Treats null, and any object whose toString is blank after trimming, as null, so "  " counts
     * as null. An array's toString is never blank, so for the varargs arrays below only a null
     * array counts.
     */
    public static boolean isNull(Object obj) {
        return ((null == obj) || ("".equals(obj.toString().trim()))) ? true : false;
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * Parses each byte as one hex digit character and joins the two, high digit first, so '4' and
     * 'f' give 0x4f. The shifted high digit has a zero low nibble, so the XOR works like OR. A
     * non-hex character makes Byte.decode throw NumberFormatException.
     */
    public static byte uniteBytes(byte src1, byte src2) {
        byte prc1 = Byte.decode("0x" + new String(new byte[] { src1 })).byteValue();
        byte prc2 = Byte.decode("0x" + new String(new byte[] { src2 })).byteValue();
        prc1 = (byte) (prc1 << 4);
        byte secret = (byte) (prc1 ^ prc2);
        return secret;

    }

    /**
     * Converts pairs of characters, so "4f1a" becomes {0x4f, 0x1a}. Integer division halves the
     * length, so an odd trailing character is ignored.
     */
    public static byte[] HexString2Bytes(String src) {
        byte[] b = new byte[src.length() / 2];
        byte[] src2Byte = src.getBytes();
        for (int i = 0; i < b.length; i++) {
            b[i] = uniteBytes(src2Byte[i * 2], src2Byte[i * 2 + 1]);
        }
        return b;

    }

    /**
     * Prints the full stack trace, causes included, into a string. The return value is computed
     * before the finally block closes the writer.
     */
    public static String getErrorInfo(Throwable tr) {
        PrintWriter pw = null;
        try {
            Writer w = new StringWriter();
            pw = new PrintWriter(w);
            tr.printStackTrace(pw);
            pw.flush();
            return w.toString();
        } finally {
            closeIOStream(pw);
        }
    }

    /**
     * Returns "App version: <name> " with a trailing space, or "Unkown version: " when the package
     * lookup fails.
     */
    public static String getVersionInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String versionName = info.versionName;
            sb.append("App version: ");
            sb.append(versionName);
            sb.append(" ");
        }
        catch (Exception e) {
            e.printStackTrace();
            sb.append("Unkown version: ");
        }
        return sb.toString();
    }

    /**
     * Returns an empty string instead of null when the version name is missing or the lookup
     * fails.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
            GnLogUtil.e("VersionInfo", e.toString());
        }
        return versionName;
    }

    /**
     * Closes each argument separately, so a failing close is printed and the rest are still
     * closed. Null entries and a null array are skipped.
     */
    public static void closeIOStream(Closeable ... closeables) {
        if(!isNull(closeables)){
            for(Closeable closeable : closeables){
                try{
                    if(!isNull(closeable)){
                        closeable.close();	
                    }
                }	catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Disconnects each connection separately, like closeIOStream, printing failures and skipping
     * nulls.
     */
    public static void disconnectHttpURLConnection(HttpURLConnection ... connections) {
        if(!isNull(connections)){
            for(HttpURLConnection connection : connections){
                try{
                    if(!isNull(connection)){
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
