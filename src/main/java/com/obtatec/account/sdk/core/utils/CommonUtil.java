/*
 * Queries over the local account store (status JSON, logged-in numbers, whether players exist)
 * plus small formatting and preference helpers; every query goes through DaoFactory's shared
 * store.
 */
package com.obtatec.account.sdk.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over the local account store.
 */
public class CommonUtil {

    /**
     * Puts token between the items: ["a","b"] and "," give "a,b".
     */
    public static String buildStringWithToken(List<String> items, String token) {
        return TextUtils.join(token, items);
    }

    /**
     * The account status as the account app's provider gives it: {"status":"unlogin"}, or
     * "login" with user_id, account_type, tel_no and ul_pri_displayname.
     */
    public static String getAccountStatus() {
        JSONObject status = new JSONObject();
        // On an exception the error is logged, and whatever fields were already put are still
        // returned.
        try {
            AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getMainAccountHostInfo();
            if (account == null) {
                status.put("status", "unlogin");
            } else {
                status.put("status", "login");
                status.put("user_id", account.getU());
                status.put("account_type", "gionee");
                status.put("tel_no", account.getTn());
                status.put("ul_pri_displayname", GNAccountSDKApplication.getInstance().getUrPriDisplayName());
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return status.toString();
    }

    /** The local portrait file, or null. */
    public static Bitmap getCurrentPortrait() {
        File file = new File(PortraitUtil.PHONE_POTRAIT_PATH);
        // BitmapFactory.decodeFile also yields null when the file exists but cannot be decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static ArrayList<String> getLoginedTns() {
        ArrayList<String> tns = new ArrayList<String>();
        for (AccountInfoMainRowEntity account : DaoFactory.getAccountInfoMainDao().getAccountHostInfos()) {
            // Skips empty numbers and keeps the order of first occurrence, so two rows sharing a
            // number add it once.
            if (!TextUtils.isEmpty(account.getTn()) && !tns.contains(account.getTn())) {
                tns.add(account.getTn());
            }
        }
        return tns;
    }

    /** A phone number with its middle four digits hidden: 138****1234. */
    public static String getMaskedName(String name) {
        // Null or shorter input is returned unchanged; longer input keeps everything from index 7
        // on: "13812341234" becomes "138" + "****" + "1234".
        if (name == null || name.length() < 11) {
            return name;
        }
        return name.substring(0, 3) + "****" + name.substring(7);
    }

    public static boolean hasAppidLogined() {
        // The lookup without an app id spans every app, so this is true once any app has a player
        // row.
        return DaoFactory.getAccountInfoMainDao().getLastPlayerInfo() != null;
    }

    public static boolean isAccountLoginByAppid(String appid) {
        return DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid) != null;
    }

    public static void putPoraitPath(Bundle bundle, String path) {
        bundle.putString("path", path);
    }

    public static void putString2Sp(String key, String value) {
        // commit writes synchronously on the calling thread; its success flag is ignored.
        GNAccountSDKApplication.getSp().edit().putString(key, value).commit();
    }
}
