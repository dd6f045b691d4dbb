/*
 * Reads details of an installed package: its label, a hash of its APK file, and a fingerprint over
 * its signatures. The fingerprint takes each signature's MD5 as colon-separated uppercase hex,
 * sorts those strings, joins them and hashes the result with GameUtils.getMd5, so the order of the
 * signatures array does not affect it.
 */
package com.obtatec.gameservice.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.obtatec.gameservice.GameServiceManager;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageUtils {

    public static String getAppName(PackageInfo packageInfo) {
        // Uses the context held by GameServiceManager rather than one supplied by the caller.
        Context context = GameServiceManager.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        String appName = (String) pm.getApplicationLabel(packageInfo.applicationInfo);
        return appName;
    }
    
    public static String getApkHash(PackageInfo packageInfo) {
        return GameUtils.getFileMd5(new File(packageInfo.applicationInfo.sourceDir));
    }

    public static String getSignatureHash(PackageInfo packageInfo) {
        String packageHash = "";
        // This field is filled only when the PackageInfo was fetched with GET_SIGNATURES; a null
        // or empty array yields "".
        Signature[] sigs = packageInfo.signatures;
        if (sigs == null) {
            packageHash = "";
        } else if (sigs.length > 0) {
            packageHash = hashSignatures(sigs);
        }
        return packageHash;
    }

    private static String hashSignatures(Signature[] sigs) {
        List<String> sigParts = new ArrayList<String>(sigs.length);
        for (Signature sig : sigs) {
            sigParts.add(formatSignature(sig));
        }
        // Sorting makes the result independent of the order in which signatures are reported.
        Collections.sort(sigParts);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sigParts.size(); i++) {
            sb.append(sigParts.get(i));
        }
        return GameUtils.getMd5(sb.toString());
    }

    private static String formatSignature(Signature sig) {
        return toColonSeparated(md5Hex(sig.toByteArray()));
    }

    private static String md5Hex(byte[] sig) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        char str[] = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sig);
            byte[] tmp = md.digest();
            int j = tmp.length;
            str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = tmp[i];
                // >>> binds tighter than &, so this is (byte0 >>> 4) & 0xf, the high nibble even
                // for negative bytes.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        }catch(Exception e){
            
        }
        // Reached only if MD5 is unavailable; toColonSeparated turns the null into "".
        return null;
    }

    @SuppressLint("DefaultLocale")
    private static String toColonSeparated(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // Expects an even length, as md5Hex produces; "a1b2" becomes "A1:B2", and a 32-character
        // digest becomes 16 pairs joined by 15 colons.
        char[] chars = string.toUpperCase().toCharArray();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chars.length; i += 2) {
            if (i != 0) {
                buffer.append(":");
            }
            buffer.append(chars[i]);
            buffer.append(chars[i + 1]);
        }
        return buffer.toString();
    }

    public static boolean isValidPackageName(String packageName) {
        // All three tests must pass; they are checked in this order and evaluation stops at the
        // first failure.
        return GameUtils.isForeignPackage(packageName)
                && GameUtils.getInstalledPackage(packageName) != null
                && !packageName.equals(GameUtils.getAdaptiveInfo());
    }

}
