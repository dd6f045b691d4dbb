/*
 * Caches device identity strings in static fields and holds a settable SMS target. The strings are
 * built lazily by initUAInfo from the device model, an encoded device ID and the version name of
 * the com.obtatec.gsp package. getVer, getEncryptedImei and getUAInfo each call initUAInfo when
 * their cached value is empty. The first two return an empty string on failure, while getUAInfo
 * lets the exception reach its caller.
 */
package com.obtatec.account.sdk.core.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GNDecodeUtils;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GlobleManager{

	private static final String TAG = null;
	private static String smsTaget = null;
	private static String mUAInfo = null;
	private static String mVer = null;
	private static String mEncryptedImei = null;
    
	public static String getSmsTaget(){
		return smsTaget;
	}
	public static void setSmsTaget(String target){
		smsTaget = target;
	}
	public static String getVer(){
	    try {
            // This also re-initialises while mEncryptedImei is empty, so on a device that returns
            // no ID initUAInfo runs on every call.
            if (TextUtils.isEmpty(mVer) || TextUtils.isEmpty(mEncryptedImei)) {
                initUAInfo();
            }
            return mVer;
        } catch (Exception e) {
            LogUtil.e("cha xun Ver fail");
            return "";
        }
	}
	
	public static String getEncryptedImei(){
        try {
            if (TextUtils.isEmpty(mEncryptedImei)) {
                initUAInfo();
            }
            return mEncryptedImei;
        } catch (Exception e) {
            LogUtil.e("cha xun imei fail");
            return "";
        }
    }
	
	private static void initUAInfo() throws Exception {
        // getDeviceId needs the phone-state permission; a SecurityException goes up to the calling
        // getter.
        TelephonyManager tm = (TelephonyManager) GNAccountSDKApplication.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        String model = Build.MODEL;
        String imsi = "";
        imei = tm.getDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            // When the device returns no ID, mEncryptedImei stays null and the user-agent ends
            // with an empty segment.
            mEncryptedImei = GNDecodeUtils.get(imei);
        }
        // imsi is always empty here. With model X1, version name 2.0 and encoded ID E the result
        // is X1//com.obtatec.gsp/2.0/E. mVer below is the same string without the last segment.
        mUAInfo = model + "/" + imsi + "/" + "com.obtatec.gsp" + "/" + getVerCode(GNAccountSDKApplication.getInstance().getContext()) + "/" + (mEncryptedImei == null ? "" : mEncryptedImei);
        mVer = model + "/" +"/" +"com.obtatec.gsp" + "/" + getVerCode(GNAccountSDKApplication.getInstance().getContext());
        LogUtil.i(TAG, "ua info = " + mUAInfo);
    }
	
	private static String getVerCode(Context context) throws Exception {
        // Throws NameNotFoundException when that package is not installed, aborting initUAInfo
        // before mUAInfo and mVer are set, though mEncryptedImei may already hold a value.
        PackageInfo info = context.getPackageManager().getPackageInfo("com.obtatec.gsp",0);
        return info.versionName;
    }
	
	public static String getUAInfo() throws Exception {
	    if (TextUtils.isEmpty(mUAInfo) || TextUtils.isEmpty(mEncryptedImei)) {
	        initUAInfo();
	    }
	    return mUAInfo;
	}

	
}
