/*
 * Stores a pass key in the given SharedPreferences after passing it through Hex.encode, and reads
 * it back through Hex.decode. Writes use commit, so they finish before the method returns. The
 * boolean flag read by the tag checks is kept in the same preferences as the key.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.SharedPreferences;

import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * 通行证，编码和保存
 */
public class PassKeyUtil {

    /**
     * Used both as the log tag and as the SharedPreferences key of the boolean flag, so renaming
     * it changes which stored flag is read.
     */
    private static String encrypedTag = "ENCRYPED_TAG";

    /**
     * 保存passkey，编码后存储
     *
     * @param sp
     */
    public static void storePassKey(SharedPreferences sp, String passCount) {
        // A null store or key is logged and skipped, so an existing "pass_key" entry is left as it
        // was.
        if (passCount == null || sp == null) {
            LogUtil.e(encrypedTag, "passKey =" + passCount + "sp =" + sp);
            return;
        }
        LogUtil.d(encrypedTag, "storePassKey");
		sp.edit().putString("pass_key", encodePasskey(passCount)).commit();

    }

    /**
     * 获取passkey
     *
     * @param sp
     * @return
     */
    private static String getPassKey(SharedPreferences sp) {
        LogUtil.d(encrypedTag, "getPassKey");
        // An absent "pass_key" entry yields null here without calling decodePasskey.
        String encrypedPassKey = sp.getString("pass_key", null);
        if (encrypedPassKey == null) {
            LogUtil.d(encrypedTag, "encrypedPassKey is null");
            return null;
        }

        String passKey = null;
        passKey = decodePasskey(encrypedPassKey);
        return passKey;
    }

    /**
     * 是否存在加密标记
     *
     * @param sp
     * @return
     */
    private static boolean hasEncryptTag(SharedPreferences sp) {
        boolean encrypedTagBoolean = sp.getBoolean(encrypedTag, false);
        LogUtil.d(encrypedTag, "hasEncryptTag =" + encrypedTagBoolean);
        return encrypedTagBoolean;
    }

    public static void storeEncryptTag(SharedPreferences sp) {
        sp.edit().putBoolean(encrypedTag, true).commit();
    }

    /**
     * 是否存在非加密标记,兼容没有添加tag,只有数据的情况,即假如不包含tag,则也就是不加密,
     *
     * @param sp
     * @return
     */
    public static boolean hasNotEncryptTag(SharedPreferences sp) {
        // Reads the same flag as hasEncryptTag and returns its negation.
        boolean encrypedTagBoolean = sp.getBoolean(encrypedTag, false);
        LogUtil.d(encrypedTag, "hasEncryptTag =" + encrypedTagBoolean);
        return !encrypedTagBoolean;
    }
    /**
     * 是否有 passkey 保存在文件中
     *
     * @param sp
     *            存储util
     * @return true 表示保存过， false
     *         表示没有保存过passkey
     */
    public static boolean hasStoredPassKey(SharedPreferences sp) {
        // True when a "pass_key" entry exists and Hex.decode returns a non-null value for it.
        return getPassKey(sp) != null;
    }

    /**
     * 编码passkey（十六进制）
     *
     * @param str
     * @return
     */
    public static String encodePasskey(String str) {
        return Hex.encode(str);
    }

    public static String decodePasskey(String str) {
        return Hex.decode(str);
    }

}
