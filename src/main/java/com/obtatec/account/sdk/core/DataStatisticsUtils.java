/*
 * Counts user actions in SharedPreferences and uploads them as one JSON report. record increments
 * a long counter under the action key and, the first time, stamps a "time" value that marks when
 * counting began. uploadData asks getData to build the report: each key starting with "stat_"
 * becomes a row of name, 0, start time and count, wrapped with the stored "user_id", the caller's
 * e and s values, the package name and the current time. The report is posted over HTTP, and
 * success needs both a 2xx status and an accepted response content type. uploadData itself leaves
 * the counters and the start time in place.
 */
package com.obtatec.account.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataStatisticsUtils {
	
	public static final String TAG = "DataStatisticsUtils";
	
	public static final String APP_PACKAGE_NAME = "com.obtatec.account";
	public static final String DATE_FORMAT_YMDH = "yyyyMMddHHmmss";
	
    // package dataStatistics start
    public static final String STAT_ENTER_REGISTER = "stat_enter_register";
    public static final String STAT_CLICK_REGISTER = "stat_click_register";
    public static final String STAT_REGISTER_FAIL_NO_SIMCARD = "stat_register_fail_no_simcard";
    public static final String STAT_REGISTER_FAIL_SIMCARD_UNKNOW = "stat_register_fail_simcard_unknow";
    public static final String STAT_REGISTER_FAIL_SIMCARD_CLOSED = "stat_register_fail_simcard_closed";
    public static final String STAT_REGISTER_FAIL_SIMCARD_AIRPLANE_MODE = "stat_register_fail_simcard_airplane_mode";
    public static final String STAT_REGISTER_FAIL_NO_NETWORK = "stat_register_fail_no_network";
    public static final String STAT_REGISTER_FAIL_NETWORK_ERROR = "stat_register_fail_network_error";
    public static final String STAT_REGISTER_FAIL_NO_RECEIVE_SMS = "stat_register_fail_no_receive_sms";
    public static final String STAT_ENTER_GIONEE_SERVICE = "stat_enter_gionee_service";
    public static final String STAT_MANUAL_LOGOUT = "stat_manual_logout";
    public static final String STAT_FEINT_LOGOUT = "stat_feint_logout";
    public static final String STAT_CLICK_ACCOUNT_MANAGER = "stat_click_account_manager";
    public static final String STAT_CLICK_CLOUD_SYNCHRONIZER = "stat_click_cloud_synchronizer";
    public static final String STAT_CLICK_CUSTOMER_SERVICE = "stat_click_customer_service";
    // package dataStatistics end
    
	public static void record(SharedPreferences sp, String action) {
	    // Runs before the increment so the first counted event already has a start time stored;
	    // getData refuses to upload without one.
	    checkTime(sp);
        // A missing key defaults to 0, so the first record of an action stores 1; a stored 4
        // becomes 5.
        long count = sp.getLong(action, 0);
        count ++;
        // commit writes synchronously, so the new count is on disk before the log line.
        sp.edit().putLong(action, count).commit();
        LogUtil.i(TAG, action + "=" + count);
    }

	/**
	 * 如果该数据统计日志没有记录时间，则记录一次
	 */
    private static void checkTime(SharedPreferences sp) {
        // "time" shares the preferences with the counters but does not start with "stat_", so
        // getData does not report it as a counter.
        String time = sp.getString("time", "");
        if (TextUtils.isEmpty(time)) {
            LogUtil.i(TAG, "checkTime, time is empty, recordTime now");
            recordTime(sp);
        }
    }
    
    /**
     * 记录系统当前时间，用于记录该时间启动的事件的日志
     */
    private static void recordTime(SharedPreferences sp) {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);  
        // The pattern gives a 14-digit timestamp in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YMDH);
        String time = sdf.format(date);
        sp.edit().putString("time", time).commit();
        LogUtil.i(TAG, "recordTime, time=" + time);
    }
    
    /**
     * Returns false when there is nothing to send or the response is rejected; connection and I/O
     * exceptions propagate to the caller, while the finally block still closes the writer.
     */
    public static boolean uploadData(SharedPreferences sp, String e, String s, Context context) throws Exception {
        boolean result = true;
        OutputStreamWriter osw = null;
        try {
            String sendStr = DataStatisticsUtils.getData(sp, e, s);
            if (TextUtils.isEmpty(sendStr)) {
                LogUtil.i(TAG, "uploadDataStat cancel, requestContent is empty");
                return false;
            }
            URL url = new URL(AccountConstants.URL.UPLOAD_STATISTICS_DATA);
            LogUtil.i(TAG, "uploadData url=" + AccountConstants.URL.UPLOAD_STATISTICS_DATA);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // With output enabled and no method set, HttpURLConnection sends the body as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("content-type", "application/json");
            osw = new OutputStreamWriter(connection.getOutputStream(), "utf-8");
            osw.write(sendStr);
            osw.flush();

            // Reading the response code completes the request; the content type is read before
            // disconnect, and the response body is never read.
            int responseCode = connection.getResponseCode();
            String responseContentType = connection.getContentType();

            LogUtil.i(TAG, "ResponseCode:" + responseCode);

            connection.disconnect();

            if (200 <= responseCode && responseCode < 300) {
                if (checkContentType(responseContentType, context)) {
                    LogUtil.i(TAG, "uploadDataStat success");
                } else {
                    result = false;
                    LogUtil.i(TAG, "uploadDataStat fail, contentType not right");
                }
            } else {
                result = false;
                LogUtil.i(TAG, "uploadDataStat fail, responseCode not right");
            }
        } finally {
            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (Exception e2) {
                LogUtil.e(e2);
            }
        }
        return result;
    }
    /**
     * Returns null, not an empty string, when no start time is stored or no counters exist;
     * uploadData's isEmpty check handles both.
     */
    private static String getData(SharedPreferences sp, String e, String s) throws Exception {
        String result = null;
        String time = sp.getString("time", "");
        if (TextUtils.isEmpty(time)) {
            LogUtil.i(TAG, "uploadDataStat cancel, time is empty");
            return result;
        }
        
        JSONArray v = new JSONArray();
        Map<String, ?> datas = sp.getAll();
        Iterator<?> iter = datas.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<?, ?> entry = (Entry<?, ?>) iter.next();
            // Every key is cast to String, so all preference keys are expected to be strings, as
            // SharedPreferences stores them.
            if (((String) entry.getKey()).startsWith("stat_")) {
                String name = (String) entry.getKey();
                // Every "stat_" entry must hold a long, as record writes it; any other stored type
                // makes this cast throw.
                long value = (Long) entry.getValue();
                JSONArray subArray = new JSONArray();
                // Example row: ["stat_click_register",0,"<start time>",3], with the constant 0 in
                // the second slot.
                subArray.put(name).put(0).put(time).put(value);
                v.put(subArray);
            }
        }

        LogUtil.i(TAG, "dataArray.length = " + v.length());
        
        if (v.length() == 0) {
            LogUtil.i(TAG, "uploadDataStat cancel, dataArray.lenth()=0");
            return result;
        }
        
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);  
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YMDH);
        String t = sdf.format(date);
        // With no stored user id, the report sends an empty string for "u".
        String u = sp.getString("user_id", "");
        JSONObject allData = new JSONObject();
        allData.put("v", v);
        allData.put("u", u);
        allData.put("e", e);
        allData.put("s", s);
        allData.put("a", APP_PACKAGE_NAME);
        allData.put("t", t);
        
        result = allData.toString();
        // Strips every backslash from the serialized text, including the "\/" escapes that
        // org.json writes for slashes.
        result = result.replace("\\", "");
        LogUtil.i(TAG, "dataContent = " + result);
        return result;
    }

    /**
     * A null content type passes only on the CMWAP APN; otherwise only the three listed prefixes
     * pass, and prefix matching lets parameters follow, e.g. "application/json; charset=utf-8".
     */
    private static boolean checkContentType(String contentType, Context context) {
        boolean result = true;
        if (contentType == null) {
            if (!isCMWAP(context)) {
                result = false;
            }
        } else {
            if (contentType.startsWith("application/octet-stream")) {

            } else if (contentType.startsWith("application/json")) {

            } else if (contentType.startsWith("text/xml")) {

            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * True only when the mobile network's extra info, the APN name, is exactly "cmwap"; the
     * comparison is case-sensitive.
     */
    private static boolean isCMWAP(Context context) {
        boolean result = false;

        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // devices without a mobile radio have no mobile network info
        if (mobNetInfo == null) {
            return result;
        }
        String mAPN = mobNetInfo.getExtraInfo();
        if ((mAPN != null) && !("".equals(mAPN))) {
            if ("cmwap".equals(mAPN)) {
                LogUtil.e("Current APN is CMWAP");
                result = true;
            }
        }

        return result;
    }
}
