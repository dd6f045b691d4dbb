package com.obtatec.account.sdk.itf.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GioneeUtil {

    /**
     * Reads the accountStatus JSON (user_id, tel_no, token, pid, player_na) into a LoginInfo; keys
     * that are absent stay null. The token, itself JSON, is kept as its JSON text.
     */
    public static LoginInfo getTnLoginInfo(String accountStatus) throws JSONException {
        // Throws JSONException on text that is not a JSON object.
        JSONObject json = new JSONObject(accountStatus);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUid(json.optString("user_id", null));
        loginInfo.setName(json.optString("tel_no", null));
        loginInfo.setToken(json.optString("token", null));
        loginInfo.setPid(json.optString("pid", null));
        loginInfo.setPlayerNa(json.optString("player_na", null));
        return loginInfo;
    }

    public static LoginInfo getTnLoginInfo(Object accountStatus) throws JSONException {
        // A LoginInfo is returned as it is, not re-parsed from its toString().
        if (accountStatus instanceof LoginInfo) {
            return (LoginInfo) accountStatus;
        }
        // Anything else is parsed from its string form. A null becomes "null", which is not a JSON
        // object and throws.
        return getTnLoginInfo(String.valueOf(accountStatus));
    }

    /**
     * True on a phone whose system carries the account app (com.obtatec.account) built in.
     */
    public static boolean isGionee() {
        try {
            ApplicationInfo info = GioneeAccount.mContext.getPackageManager()
                    .getApplicationInfo(GioneeAccount.GIONEE_ACCOUTN_PACKAGE_NAME, 0);
            // Installed but not a system app gives false. A missing package, or any exception such
            // as an unset GioneeAccount.mContext, also gives false.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The versionName of an installed package, or null when it is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares version names part by part, numeric parts as numbers and others as text, so
     * "4.0.10.a" is above "4.0.4.a".
     */
    public static int compareVersionName(String a, String b) {
        // Neither argument may be null.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part is "", which sorts below any other part, so "4.0" < "4.0.1" and "4.0"
            // < "4.0.0".
            String p = i < x.length ? x[i] : "";
            String q = i < y.length ? y[i] : "";
            // Only parts of 1 to 18 digits are compared as numbers, so Long.valueOf cannot
            // overflow. "10" vs "4" gives 10 > 4, but "10a" vs "4a" compares as text and comes out
            // lower.
            int c = p.matches("\\d{1,18}") && q.matches("\\d{1,18}")
                    ? Long.valueOf(p).compareTo(Long.valueOf(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
