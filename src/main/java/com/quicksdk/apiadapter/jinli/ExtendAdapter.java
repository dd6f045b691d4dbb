/*
 * Channel-specific extension functions selected by integer codes. Code 120 starts the splash on a
 * QuickSdkSplashActivity, and code 105 reports anti-addiction data built from the adult flag and
 * age stored through setAdultChannel and setAgeChannel. isFunctionSupported returns true only for
 * these two codes. The report goes to the caller's callback when one is given, is written into the
 * current user's info, and is forwarded to plugin 10086.
 */
package com.quicksdk.apiadapter.jinli;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

	private static class AdapterHolder {
		static ExtendAdapter INSTANCE = new ExtendAdapter();

		private AdapterHolder() {
		}
	}

	/**
	 * Copied once when the singleton is created, so it does not follow later changes to
	 * ActivityAdapter.channel.
	 */
	private String tag = ActivityAdapter.channel;
	private boolean adult; // 是否成年
	private int age; // 年龄

	public static ExtendAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	@Override
	public String callFunction(Activity activity, int funcType) {
		Log.d(tag, "callFunction");

		switch (funcType) {
		case 120:
			// Other activity types are ignored for code 120.
			if (activity instanceof QuickSdkSplashActivity) {
				((QuickSdkSplashActivity)activity).startSplash();
            }
			break;
		case 119:
			break;
		case 10086:
			break;
		}
		// Every code returns an empty string.
		return "";
	}

	@Override
	public void callFunctionWithParams(Activity activity, int funcType,
			Object... params) {
		Log.d(tag, "callFunctionWithParams" + "&&&&&&&&&&&&&&&&" + "you use funcType===" + funcType);
		switch (funcType) {
		case 100:
			break;
		case 11:
			break;
		case 10086:
			break;
		case 105:
			//也可以不填
	        reportAntiAddictionInfo(activity, null);
	        break;
		}
	}
	    
	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int funcType,
			BaseCallBack callback, Object... params) {
		Log.d(tag, "callFunctionWithParamsCallBack" + "&&&&&&&&&&&&&&&&" + "you use funcType===" + funcType);
		switch(funcType){
        case 105:
        	//也可以不填
        	reportAntiAddictionInfo(activity, callback);
        	break;
        }
	}

	@Override
	public boolean isFunctionSupported(int funcType) {
		Log.d(tag, "isSupportedFunc");
		switch (funcType) {
		case 120:
			return true;
		case 105:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Stored for the next anti-addiction report, where it is sent as realName.
	 */
	public void setAdultChannel(boolean isAdult) {
		adult = isAdult;
		Log.d(tag, "adultChannel=======" + isAdult);
    }
    
	/**
	 * Stored for the next report; values below 18 are mapped to "0" in the user info.
	 */
	public void setAgeChannel(int age) {
		this.age = age;
		Log.d(tag, "ageChannel=======" + age);
    }
	
	/**上报防沉迷信息
     * @param activity
     * @param callback
     */
    private void reportAntiAddictionInfo(final Activity activity, BaseCallBack callback){
        JSONObject fcmData = new JSONObject();
        boolean realName = adult;
        int age = this.age;

        // A JSONException from any put is swallowed, leaving the object with the keys added up to
        // that point.
        try {
            fcmData.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            fcmData.put("age", age);// 游戏账号的年龄信息，整数值
            fcmData.put("realName", realName);
            fcmData.put("resumeGame", true);
            fcmData.put("other", ""); // 其他有用信息。
        } catch (JSONException e) { }

        String result = fcmData.toString();
        Log.d(tag, result);
        if(callback!=null){
        	callback.onSuccess(fcmData);
        }

        // true becomes "1" and false becomes "0".
        UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");
        // Example: age 20 gives "18" and age 16 gives "0"; only the adult threshold is kept, not
        // the exact age.
        UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
        
        //防沉迷信息更新接口
        Extend.getInstance().callPlugin(activity, 10086, 
        		UserAdapter.getInstance().getUserInfo(activity));
    }
    
}
