/*
 * A blank helper activity that reads a numeric task code and option extras from its launching
 * intent, starts the matching screen for a result, and passes that result on to the SDK account
 * object before finishing. onCreate sets window flags and fixes the orientation. onResume then
 * calls requestBussiness, which chooses between screens in a separate account app package and the
 * SDK's own activities, depending on whether that app is installed or supported. The result comes
 * back through onActivityResult, which requestBussiness also calls directly when starting a target
 * throws. After a restore from saved state, a flag makes onResume finish instead of launching
 * again.
 */
package com.obtatec.account.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginingActivity;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class AssistActivity extends Activity {
	/**
	 * Extra key set to true in the login paths whenever app_id is non-empty, and always for tasks
	 * 225 and 229.
	 */
	private static final String NEED_GET_TOKEN = "getToken";
	/**
	 * Set when starting a target throws; once true, onActivityResult reports 5001 instead of the
	 * code the target returned.
	 */
	private boolean hasException = false;
	/**
	 * Task code from the "task" extra, -1 when absent; read again in needShowFullScreen and
	 * requestBussiness, and set to -1 after each launch in onResume.
	 */
	int mTaskId;
	/**
	 * Set only in onRestoreInstanceState; makes onResume finish instead of starting a target.
	 */
	private boolean isActivityRestart = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// needShowFullScreen also stores the task code in mTaskId as a side effect.
		if (needShowFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(new View(this));
		boolean isShowWhenLocked = getIntent().getBooleanExtra(
				"flag_show_when_locked", false);
		// With flag_show_when_locked, the window may appear over the lock screen and turns the
		// screen on.
		if (isShowWhenLocked) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}

		initRequestedOrientationDefault();
	}

	private boolean needShowFullScreen() {
		// Only tasks 226, 229 and 225 get a full-screen window; a missing extra gives -1 and
		// therefore false.
		mTaskId = getIntent().getIntExtra("task", -1);
		if (mTaskId == 226
				|| mTaskId == 229
				|| mTaskId == 225) {
			return true;
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Fixes the requested orientation to the current landscape or portrait one; any other
	 * orientation value leaves the request unchanged. A touch outside the window does not close
	 * it.
	 */
	protected void initRequestedOrientationDefault() {
		setFinishOnTouchOutside(false);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		getWindow().setAttributes(lp);
	}

	/**
	 * Reads every option extra, then maps mTaskId to one target. Each case starts its target with
	 * mTaskId as the request code, so the result comes back tagged with that code. Boolean options
	 * default to false, except tn_editerable, which defaults to true.
	 */
	private void requestBussiness() {
		mTaskId = getIntent().getIntExtra("task", -1);
		boolean allowNewAccountLogin = getIntent().getBooleanExtra(
				"allow_new_account_login", false);
		boolean isShowWhenLocked = getIntent().getBooleanExtra(
				"flag_show_when_locked", false);
		boolean isTnEditerable = getIntent().getBooleanExtra(
				"tn_editerable", true);
		boolean showRegister = getIntent().getBooleanExtra(
				"show_register", false);
		boolean loginGnAccount = getIntent().getBooleanExtra(
				"LOGIN_GN_ACCOUNT", false);
		boolean loginMainAccount = getIntent().getBooleanExtra(
				"login_main_account", false);
		boolean gnLoginMainAccount = getIntent().getBooleanExtra(
				"gn_login_main_account", false);
		boolean isShowFullScreen = getIntent().getBooleanExtra(
				"flag_show_full_screen", false);
		boolean hideForgetPassword = getIntent().getBooleanExtra(
				"flag_hide_forget_password", false);
		boolean isFinishWhenBackgroud = getIntent().getBooleanExtra(
				"flag_finish_when_backgroud", false);
		String appId = getIntent().getStringExtra("app_id");
		String accountAppid = getIntent().getStringExtra("account_appid");
		String tn = getIntent().getStringExtra("tn");
		String info = getIntent().getStringExtra("info");
		LogUtil.i("mTaskId=" + mTaskId + ",allowNewAccountLogin="
				+ allowNewAccountLogin + ",showWhenLocked" + isShowWhenLocked
				+ ",tnEditerable=" + isTnEditerable + ",showRegister="
				+ showRegister + ",loginGnAccount=" + loginGnAccount +",appid="+appId+",tn="+tn+",hideForgetPassword="+hideForgetPassword);
		switch (mTaskId) {
		case 101:
		case 107:
		case 202:
		case 203:
		case 208:
		case 212:
			try {
				Intent intent = new Intent();
				intent.putExtra("flag_show_when_locked",
						isShowWhenLocked);
				intent.setClassName("com.obtatec.account",
						"com.obtatec.account.activity.BindMobileActivity");
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		case 102:
		case 106:
		case 205:
		case 206:
		case 211:
		case 228:
			try {
				Intent intent = new Intent();
				// The installed external app's LoginActivity is preferred; otherwise the SDK's own
				// login screen is used.
				if (GioneeAccount.isAmigoAccountInstalled(getApplicationContext())) {
					intent.setClassName("com.obtatec.account",
							"com.obtatec.account.activity.LoginActivity");
				} else {
					intent.setClass(this, SDKLoginActivity.class);
				}
				intent.putExtra("isShowSNSLogin", false);
				intent.putExtra("flag_show_when_locked",
						isShowWhenLocked);
				intent.putExtra("allow_new_account_login",
						allowNewAccountLogin);
				intent.putExtra("task_info",
						getIntent().getIntExtra("task_info", -1));
				intent.putExtra("app_id", appId);
				// The token flag is added only when an app_id was supplied; an empty or null
				// app_id leaves it unset.
				if (!TextUtils.isEmpty(appId)) {
					intent.putExtra(NEED_GET_TOKEN, true);
				}
				intent.putExtra("channel", GioneeAccount.getChannelId());
				intent.putExtra("info", info);
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		case 103:
		case 230:
			try {
				Intent intent = new Intent();
				intent.setClassName("com.obtatec.account",
						"com.obtatec.account.activity.AuthenticationActivity");
				// The account value is copied from the launching intent's extras; any exception in
				// this block is caught and reported through the 5001 path.
				intent.putExtra("account", getIntent().getExtras().getString("account"));
				intent.putExtra("flag_show_when_locked",
						isShowWhenLocked);
				intent.putExtra("flag_show_full_screen",
						isShowFullScreen);
				intent.putExtra("flag_hide_forget_password",
						hideForgetPassword);
				intent.putExtra("flag_finish_when_backgroud",
						isFinishWhenBackgroud);
				startActivityForResult(intent, mTaskId);
				LogUtil.i("start verify");
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		case 105:
		case 209:
		case 218:
		case 221:
		case 222:
		case 223: {
			try {
				Intent intent = new Intent();
				if (!TextUtils.isEmpty(appId)) {
					intent.putExtra(NEED_GET_TOKEN, true);
				}
				intent.putExtra("app_id", appId);
				intent.putExtra("isShowSNSLogin", false);
				intent.putExtra("show_register", showRegister);
				// The SDK login screen is used only when LOGIN_GN_ACCOUNT is false and the
				// external app is not supported. With a fixed tn (tn_editerable false), the preset
				// tn is passed and registration is hidden.
				if (!loginGnAccount && !GioneeAccount.isAmigoAccountSupport(getApplicationContext())) {
					intent.setClassName(getPackageName(),
							"com.obtatec.account.sdk.core.activity.SDKLoginActivity");
					if (!isTnEditerable) {
						if (!TextUtils.isEmpty(tn)) {
							intent.putExtra("tn", tn);
						}
						intent.putExtra("tn_editerable", false);
						intent.putExtra("isShowRegister", false);
					}
				} else {
					// An editable tn names the external LoginActivity directly. Otherwise the
					// intent is resolved by action inside that package and carries the fixed tn,
					// hides registration and sets host to false.
					if (isTnEditerable) {
						intent.setClassName("com.obtatec.account",
								"com.obtatec.account.activity.LoginActivity");
					} else {
						intent.setPackage("com.obtatec.account");
						intent.setAction("com.obtatec.account.loginactivity");
						intent.putExtra("tn_editerable", false);
						if (!TextUtils.isEmpty(tn)) {
							intent.putExtra("tn", tn);
						}
						intent.putExtra("isShowRegister", false);
						intent.putExtra("host", false);
					}
				}
				intent.putExtra("info", info);
				intent.putExtra("channel", GioneeAccount.getChannelId());
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;

		}
		case 210: {
			try {
				Intent intent = new Intent();
				intent.putExtra("app_id", appId);
				intent.putExtra("isShowSNSLogin", false);
				// If the external app is supported, its authorization screen is used, or its
				// action-based login screen when tn is fixed; otherwise the SDK's
				// SDKAuthorizationActivity is used.
				if (GioneeAccount.isAmigoAccountSupport(getApplicationContext())) {
					if (isTnEditerable) {
						intent.setClassName("com.obtatec.account",
								"com.obtatec.account.activity.AuthorizationActivityNew");
					} else {
						intent.putExtra("tn_editerable", false);
						intent.setPackage("com.obtatec.account");
						intent.setAction("com.obtatec.account.loginactivity");
						intent.putExtra("isShowRegister", false);
					}
				} else {
					intent.setClassName(getPackageName(),
							"com.obtatec.account.sdk.core.activity.SDKAuthorizationActivity");
				}
				intent.putExtra("channel", GioneeAccount.getChannelId());
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		}
		case 224: {
			try {
				LogUtil.d("CALL_LOGOUT");
				Intent intent = new Intent();
				intent.setClassName("com.obtatec.account",
						"com.obtatec.account.activity.AuthenticationActivity");
				// Passes its own task code 7 to the external authentication screen, independent of
				// this activity's task code.
				intent.putExtra("task", 7);
				intent.putExtra("flag_show_when_locked",
						isShowWhenLocked);
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				LogUtil.e(e);
			}
			break;
		}
		case 217: {
			try {
				Intent intent = new Intent();
				// Uses the external account-change screen when supported, otherwise the SDK's
				// copy.
				if (GioneeAccount.isAmigoAccountSupport(getApplicationContext())) {
					intent.setClassName("com.obtatec.account",
							"com.obtatec.account.activity.AccountChangeActivity");
				} else {
					intent.setClassName(getPackageName(),
							"com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity");
				}
				intent.putExtra("app_id", appId);
				intent.putExtra("flag_show_when_locked",
						isShowWhenLocked);
				intent.putExtra("channel", GioneeAccount.getChannelId());
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		}
		case 215: {
			 try {
				 // Task 215 always uses the SDK's account-change screen, without checking the
				 // external app.
				 Intent intent = new Intent(this, SDKAccountChangeActivity.class);
				 intent.putExtra("app_id", appId);
				 intent.putExtra("channel", GioneeAccount.getChannelId());
				 startActivityForResult(intent, mTaskId);
			 } catch (Exception e) {
				 hasException = true;
				 e.printStackTrace();
			 }
			break;
		}
		case 11002: {
			try {
				Intent intent = new Intent();
				// Hands task 11002 to another package by action, passing the same code in the
				// "task" extra.
				intent.setAction("com.obtatec.anti.stolen.AssistActivity");
				intent.setPackage("com.obtatec.anti.stolen");
				intent.putExtra("task", 11002);
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		}
		case 226: {
			Intent intent = new Intent();
			intent.setClassName("com.obtatec.account",
					"com.obtatec.account.activity.LoginingActivity");
			// resolveActivity returns null when no installed activity matches. In that case this
			// task falls back to the same authorization choice as task 210, adding account_appid.
			if (getPackageManager().resolveActivity(intent, 0) == null) {
				// account app has no LoginingActivity, fall back to authorization
				try {
					Intent intent2 = new Intent();
					intent2.putExtra("app_id", appId);
					intent2.putExtra("account_appid", accountAppid);
					intent2.putExtra("isShowSNSLogin", false);
					if(GioneeAccount.isAmigoAccountSupport(getApplicationContext())){
						if (isTnEditerable) {
							intent2.setClassName("com.obtatec.account",
									"com.obtatec.account.activity.AuthorizationActivityNew");
						}else{
							intent2.putExtra("tn_editerable", false);
							intent2.setPackage("com.obtatec.account");
							intent2.setAction("com.obtatec.account.loginactivity");
							intent2.putExtra("isShowRegister", false);
						}
					}else{
						intent2.setClassName(getPackageName(),
								"com.obtatec.account.sdk.core.activity.SDKAuthorizationActivity");
					}
					intent2.putExtra("channel", GioneeAccount.getChannelId());
					startActivityForResult(intent2, mTaskId);
				} catch (Exception e) {
					hasException = true;
					e.printStackTrace();
				}
				// Leaves the switch so that the LoginingActivity launch below is skipped.
				break;
			}
			try {
				intent.putExtra("app_id", appId);
				intent.putExtra("account_appid", accountAppid);
				intent.putExtra("channel", GioneeAccount.getChannelId());
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		}
		case 225:
		case 229: {
			try {
				// Tasks 225 and 229 always use the SDK's own screen and always set the token flag.
				Intent intent = new Intent(this, SDKLoginingActivity.class);
				intent.putExtra(NEED_GET_TOKEN, true);
				intent.putExtra("app_id", appId);
				intent.putExtra("login_main_account", loginMainAccount);
				intent.putExtra("gn_login_main_account", gnLoginMainAccount);
				intent.putExtra("channel", GioneeAccount.getChannelId());
				startActivityForResult(intent, mTaskId);
			} catch (Exception e) {
				hasException = true;
				e.printStackTrace();
			}
			break;
		}
		// Unknown codes, including -1 from a missing extra, finish without starting a target.
		default: {
			finish();
			break;
		}
		}
		// A target that could not be started sends no result: report 5001 now.
		if (hasException) {
			onActivityResult(mTaskId, RESULT_CANCELED, null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a restore from saved state, the activity finishes instead of starting a target
		// again.
		if (isActivityRestart) {
			finish();
		} else {
			requestBussiness();
			// Cleared after the launch, although requestBussiness rereads it from the intent on
			// every call.
			mTaskId = -1;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		isActivityRestart = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.i("requestCode=" + requestCode + ",resultCode=" + resultCode);
		// When hasException is set, the code becomes 5001 whatever the target returned; data is
		// null when requestBussiness makes the call directly.
		resultCode = hasException ? 5001
				: resultCode;
		// The request code passed on equals the task code that started the target; finish then
		// closes this helper.
		GioneeAccount.getInstance(getApplicationContext()).onActivityResult(
				requestCode, resultCode, data);
		finish();
	}
}
