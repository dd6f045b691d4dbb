/*
 * Shows a short full-screen sign-in page that logs an app in with a stored account and hands the
 * outcome back to the caller through setResult. onCreate picks one of three paths from the intent
 * extras: the main account's player record for this app, an asynchronous main-account sync and
 * login through the account SDK singleton, or the last player record saved for this app. With a
 * player record it requests a token; without one it falls back to the last player record kept for
 * any app and runs an auto login. Replies arrive as messages on AuthenticationHandler, which can
 * chain a token request after auto login and finishes with either the token or an error code.
 * Tapping change account opens the account change screen, whose result is passed straight back.
 */
package com.obtatec.account.sdk.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

public class SDKLoginingActivity extends BaseActivity {

	/**
	 * Passed with mCreatTime to the token request as its minimum stay time, in milliseconds.
	 */
	private static final long ACTIVITY_MIN_SHOW_TIME = 1500l;
	private static final String TAG = "SDKLoginingActivity";
	private TextView mAccount;
	private Button mChangeAccountBt;
	/**
	 * Once set, every handler branch that would end the login returns early, so a late reply
	 * cannot finish this page while the change screen is open.
	 */
	private boolean mClickChangeAccount = false;
	private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
	private PlayerInfoRowEntity mPlayerInfoRowEntity;
	private String mAppid;
	/**
	 * Set when the handler has reached a final outcome; from then on the change account button
	 * does nothing.
	 */
	private boolean mLoginOver = false;
	private boolean mLoginMainAccount = false;
	private boolean mGnLoginMainAccount = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops any message still queued under this tag before the page sets up again.
		HandlerManager.removeLastMessage(TAG);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ResourceUtil.getLayoutId(this, "gn_account_sdk_logining_layout"));
		mActivityName = TAG;
		mAppid = this.getIntent().getStringExtra("app_id");
		mLoginMainAccount = this.getIntent().getBooleanExtra("login_main_account", false);
		mGnLoginMainAccount = this.getIntent().getBooleanExtra("gn_login_main_account", false);
		// Assigned before getToken or gspLogin can run further down in onCreate.
		mHandler = new AuthenticationHandler();
		mChangeAccountBt = (Button) findViewById(ResourceUtil.getId(this, "change_account_bt"));
		mAccount = (TextView) findViewById(ResourceUtil.getId(this, "account"));
		mChangeAccountBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				if (mLoginOver) {
					return;
				}
				mClickChangeAccount = true;
				final Intent intent = new Intent(SDKLoginingActivity.this, SDKAccountChangeActivity.class);
				intent.putExtra("app_id", mAppid);
				intent.putExtra("channel", mChannel);
				startActivityForResult(intent, 1);
			}
		});
		// Main-account mode looks up the current user's player record for this app and hides the
		// change button, since that account is fixed.
		if (mLoginMainAccount) {
			mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(GNAccountSDKApplication.getInstance().getUser_id(), mAppid);
			mChangeAccountBt.setVisibility(View.GONE);
		} else if (mGnLoginMainAccount) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Waits one second on the worker thread before syncing; an interrupt only
						// cuts the wait short.
						Thread.sleep(1000);
					} catch (final InterruptedException e) {
					}
					final GioneeAccount gioneeAccount = GioneeAccount.getInstance(getApplicationContext());
					gioneeAccount.syncMainAccount(getApplicationContext(), mAppid, new ResultListener() {
						@Override
						public void onSuccess(final Object obj) {
							// Login runs only after the sync succeeds; each failure or cancel
							// below finishes without setResult, so the caller receives the default
							// canceled result.
							gioneeAccount.loginMainAccount(SDKLoginingActivity.this, mAppid, new LoginResultListener() {
								@Override
								public void onSucess(final Object obj) {
									LoginInfo loginInfo;
									try {
										// A reply that cannot be turned into login info ends like
										// a failure.
										loginInfo = GioneeUtil.getTnLoginInfo(obj);
									} catch (final Exception e) {
										finish();
										return;
									}
									setResult(RESULT_OK, getResultIntent(loginInfo));
									finish();
								}

								@Override
								public void onError(final Object obj) {
									finish();
								}

								@Override
								public void onCancel(final Object obj) {
									finish();
								}
							});

						}

						@Override
						public void onFail(final Object obj) {
							finish();
						}
					});
				}
			}).start();
			// The user name is read off the main thread, and the view is updated on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String userName = GioneeAccount.getInstance(getApplicationContext()).getUsername();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAccount.setText(userName);
						}
					});
				}
			}).start();
			mChangeAccountBt.setVisibility(View.GONE);
			StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
			// Returns early so the null checks below cannot start a second login for this path.
			return;
		} else {
			mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
		}
		if (mPlayerInfoRowEntity == null) {
			handleAppidUnlogin();
		} else {
			handleAppidLogined();
		}
		// Still null when handleAppidUnlogin found no record and finished, so the name is left
		// blank.
		if (mAccountInfoMainRowEntity != null) {
			mAccount.setText(mAccountInfoMainRowEntity.getTn());
		}
		StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
	}

	private void handleAppidLogined() {
		mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
		getToken();
	}

	private void handleAppidUnlogin() {
		// Falls back to the player record looked up without an app id; if none exists the page
		// closes with no result.
		mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
		if (mPlayerInfoRowEntity == null) {
			finish();
		} else {
			mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
			gspLogin();
		}
	}

	private void gspLogin() {
		final GSPAutoLoginHttpParVo autoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, mAccountInfoMainRowEntity.getU(), PassKeyUtil
				.decodePasskey(mAccountInfoMainRowEntity.getPk()), mChannel);
		// Marks this auto login as not the host account.
		autoLoginHttpParVo.setHost(false);
		CommandManager.gspAutoLogin(mActivityName, autoLoginHttpParVo);
	}

	private void getToken() {
		final GetTokenHttpParVo getTokenParVo = new GetTokenHttpParVo(mAppid, null);
		// The stored passkey is decoded before being sent with the account id.
		getTokenParVo.setPk(PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
		getTokenParVo.setU(mAccountInfoMainRowEntity.getU());
		getTokenParVo.setStartTime(mCreatTime);
		getTokenParVo.setMinStayTime(ACTIVITY_MIN_SHOW_TIME);
		CommandManager.getToken(mActivityName, getTokenParVo);
	}

	class AuthenticationHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			// Updates the error code that setSdkErrorCodeResult reports on failure.
			mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
			LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
			final int errorCode = msg.what;
			final Bundle data = msg.getData();
			// Uses the generic unusual-error string when the reply carries no info text.
			final String errorInfo = data.getString("info") == null ? getResources().getString(
					ResourceUtil.getStringId("gn_account_unusual")) : data.getString("info");
			switch (errorCode) {
			case 10:
			case 20:
				if (mClickChangeAccount) {
					return;
				}
				// A reply with r equal to 1011 also deletes this app's player record, so later
				// launches do not reuse it.
				if (data.containsKey("r") && (data.getInt("r") == 1011)) {
					DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
				}
				mLoginOver = true;
				setSdkErrorCodeResult();
				finish();
				break;
			case 110:
				if (mClickChangeAccount) {
					return;
				}
				try {
					// After auto login succeeds, the player record for this app is read again and
					// a token is requested; any exception, such as a missing record, closes the
					// page without a result.
					mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
					mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
					getToken();
				} catch (final Exception e) {
					LogUtil.e(e);
					finish();
				}
				break;
			case 120:
				if (mClickChangeAccount) {
					return;
				}
				mLoginOver = true;
				final String token = data.getString("token");
				// Looks the player record up again if it is still empty, so the result intent can
				// be built with it.
				if (mPlayerInfoRowEntity == null) {
					mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
				}
				setResult(RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token));
				finish();
				break;
			default:
				LogUtil.e(TAG, "handleMessage() error");
				break;
			}
		}
	}

	@Override
	protected boolean hasSelfTheme() {
		return true;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Forwards the change screen's result code and data unchanged, whatever the request code.
		setResult(resultCode, data);
		finish();
	}

	/**
	 * Left empty so the back key cannot leave the page while a login is in progress.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
