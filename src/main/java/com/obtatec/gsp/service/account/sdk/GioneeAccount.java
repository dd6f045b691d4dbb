/*
 * Gives one shared entry point to the account app. It reads login status, user name and user id
 * from that app's content provider, and it launches that app's login and authentication screens
 * for a result. It also starts background tasks that fetch third-party access tokens. getInstance
 * stores the caller's context in a static field that every other method uses, so it must be called
 * first, and each call replaces that context for all users. The provider reads never throw to the
 * caller: any failure gives false or null.
 */
package com.obtatec.gsp.service.account.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.obtatec.gsp.service.account.sdk.listener.BaiduPCSListener;
import com.obtatec.gsp.service.account.sdk.listener.SinaWeiboListener;
import com.obtatec.gsp.service.account.sdk.task.GetBaiduPCSAccessTokenTask;
import com.obtatec.gsp.service.account.sdk.task.GetSinaWeiboAccessTokenTask;
import com.obtatec.gsp.util.GnLogUtil;

public class GioneeAccount {

	private static final String TAG = "GioneeAccountSDK";
	private static final String GIONEE_ACCOUTN_PACKAGE_NAME = "com.obtatec.gsp";
	private static final String LOGIN_ACTIVITY_NAME = ".activity.LoginActivity";
	private static final String GIONEE_ACCOUTN_STATUES_URI = "content://com.obtatec.account/accountStatus";
	private static final String AUTHENTICATE_ACTIVITY_NAME = ".activity.AuthenticationActivity";

	/**
	 * Null until getInstance runs, so a provider read made before then throws inside its try block
	 * and falls back to false or null.
	 */
	private static Context mContext;
	private static final GioneeAccount mInstance = new GioneeAccount();

	public static final int Authentication_SUCCESS = 2;

	public static final int Authentication_FAIL = 3;

	public static final int Authentication_CANCEL = 4;

	private GioneeAccount() {

	}

	/**
	 * 获取实例
	 */
	public static GioneeAccount getInstance(Context context) {
		GnLogUtil.i(TAG, "getInstance");
		// Overwrites the context used by all later queries and tasks, because every caller
		// receives the same instance.
		mContext = context;
		return mInstance;
	}

	/**
	 * 获取Gionee账户登录状态
	 */
	public boolean isAccountLogin() {
		boolean isLogin = false;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
			cursor = mContext.getContentResolver().query(uri, null, null, null,
					null);
			// Only the first row is read; a null cursor or an empty result throws, and the catch
			// turns that into false.
			cursor.moveToFirst();
			// Only the exact string "login" counts as logged in; any other value, including null,
			// gives false.
			isLogin = "login".equals(cursor.getString(cursor
					.getColumnIndex("status")));
		} catch (Exception e) {
			e.printStackTrace();
			isLogin = false;
			GnLogUtil.i(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isLogin;
	}

	/**
	 * 获取账号名
	 */
	public String getUsername() {
		String username = null;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
			cursor = mContext.getContentResolver().query(uri, null, null, null,
					null);
			cursor.moveToFirst();
			username = cursor.getString(cursor.getColumnIndex("username"));
			// An empty name is returned as null, so callers need only one check; the same rule
			// applies to the user id below.
			if (TextUtils.isEmpty(username)) {
				username = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			username = null;
			GnLogUtil.i(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return username;
	}

	/**
	 * 获取用户id
	 */
	public String getUserId() {
		String userid = null;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
			cursor = mContext.getContentResolver().query(uri, null, null, null,
					null);
			cursor.moveToFirst();
			userid = cursor.getString(cursor.getColumnIndex("userid"));
			if (TextUtils.isEmpty(userid)) {
				userid = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			userid = null;
			GnLogUtil.i(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return userid;
	}

	public void login(Activity activity, int requestCode) {
		// The class name is built from its own prefix under the package, not from the package
		// constant as authenticate does.
		ComponentName componentName = new ComponentName(
				GIONEE_ACCOUTN_PACKAGE_NAME, "com.obtatec.account"
						+ LOGIN_ACTIVITY_NAME);
		Intent intent = null;
		try {
			intent = new Intent();
			intent.setComponent(componentName);
			intent.putExtra("mode", "");
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			Toast.makeText(activity, "可以在这里提示用户没有找到应用程序，或者是做其他的操作！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 账号认证
	 * <p>
	 * 该函数需要在 Activity 中调用, 在 onActivityResult 中接收认证信息
	 * 
	 * @param phoneNum 用户手机号码
	 * @param activity 接收授权的 activity
	 * @param requestCode 请求标识
	 */
	public void authenticate(String phoneNum, Activity activity,
			int requestCode) {
		// Unlike login, this method does not catch a launch failure, so the failure reaches the
		// caller.
		Intent intent = new Intent();
		intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME,
				GIONEE_ACCOUTN_PACKAGE_NAME + AUTHENTICATE_ACTIVITY_NAME);
		// The number is placed between quotes without escaping, so it is expected to be plain
		// digits; for 12345 the extra is {"tel_no":"12345"}.
		intent.putExtra("account", "{\"tel_no\":\"" + phoneNum + "\"}");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 获取新浪微博授权
	 * 
	 * @param listener SinaWeiboListener
	 */
	public void getSinaWeiboAccessToken(SinaWeiboListener listener) {
		// Passes an empty string where refreshSinaWeiboAccessToken passes the refresh token. As
		// AsyncTask requires, execute is expected on the main thread, and the listener is called
		// there from onPostExecute.
		new GetSinaWeiboAccessTokenTask(listener, mContext).execute("");
	}

	/**
	 * 更新新浪微博授权
	 * 
	 * @param refreshToken 刷新令牌
	 * @param listener SinaWeiboListener
	 */
	public void refreshSinaWeiboAccessToken(String refreshToken,
			SinaWeiboListener listener) {
		new GetSinaWeiboAccessTokenTask(listener, mContext)
				.execute(refreshToken);
	}

	/**
	 * 获取百度网盘授权
	 */
	public void getBaiduPCSAccessToken(String expiresIn, BaiduPCSListener listener) {
		// The task reads exactly two parameters, expiry then refresh token, and here the refresh
		// token is an empty string.
		new GetBaiduPCSAccessTokenTask(listener, mContext).execute(expiresIn, "");
	}

	/**
	 * 更新百度网盘授权
	 */
	public void refreshBaiduPCSAccessToken(String expiresIn,
			String refreshToken, BaiduPCSListener listener) {
		new GetBaiduPCSAccessTokenTask(listener, mContext)
				.execute(expiresIn, refreshToken);
	}

}
