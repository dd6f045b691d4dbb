/*
 * Takes the first signing certificate of a named package, hashes it with MD5, and converts the
 * bytes with CamelUtility.hexToString, using the context given at construction. Any failure, such
 * as a package that is not installed, is logged and gives "".
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obtatec.account.sdk.core.CryptoUtility;
import com.obtatec.account.sdk.itf.utils.LogUtil;

/**
 * MD5 (hex) of the signing certificate of an installed package; "" when it can't be read.
 */
public class SignUtil {
    private Context mContext;

    public SignUtil(Context context) {
        mContext = context;
    }

    public String getSign(String packageName) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return CamelUtility.hexToString(CryptoUtility.md5(info.signatures[0].toByteArray()));
        } catch (Exception e) {
            LogUtil.e(e);
            return "";
        }
    }
}
