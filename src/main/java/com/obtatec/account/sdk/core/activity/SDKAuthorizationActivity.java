/*
 * Authorization screen shown to a calling app: it displays the account's tn value and the caller's
 * label and icon, and on a button press runs an automatic login for the caller's app id.
 * Credentials come from the host account of the last stored player, or from the application's user
 * id and pass key when no player is stored. Replies arrive on AuthenticationHandler, which
 * BaseActivity registers under TAG. There, 110 sends a token request with the same credentials,
 * 120 carries the token and finishes with RESULT_OK, and 10 or 20 clear the waiting state and show
 * the error. Back is ignored while a request is pending.
 */
package com.obtatec.account.sdk.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.ToastEnumUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKAuthorizationActivity extends BaseActivity {

    private TextView mUsernameTv;
    private TextView mCallingPackageTv;
    private ImageView mCallingPackageIv;
    private ImageView mAccountIcon;
    private Button mLoginBtn;

    private static final String TEL_NO = "tel_no";
    /**
     * JSON key read by getUserId.
     */
    private static final String USER_ID = "user_id";
    private CustomDialog loginDialog;

    private String mUserId;
    private PlayerInfoRowEntity mPlayerInfoRowEntity;
    private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
    /**
     * Also used as mActivityName, so this is the key HandlerManager uses for this screen's
     * handler.
     */
    private static final String TAG = "AuthenticationActivity";

    private ProgressBar mWaitPb;
    /**
     * True from setWaitingState until removeWaitingState; while it is set, onBack does nothing.
     */
    private boolean mIsWaiting;
    /**
     * Created only by beginCountDown. onPause and the login button cancel it and restore the
     * normal button text.
     */
    private CountDownTimer mCountDownTime;
    private String mUsername;
    /**
     * Period of the dot animation in ticks; CountDown cycles the button label through one, two and
     * three dots.
     */
    private static final int countDown = 4; //  登录显示倒计时
    private String mAppid;
    public static final int Authentication_SUCCESS = 2;
    public static final int Authentication_FAIL = 3;
    public static final int Authentication_CANCEL = 4;
    /**
     * Read from the "flag_show_when_locked" extra; when true, the window shows over the lock
     * screen and turns the screen on.
     */
    private boolean mShowWhenLocked = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        mShowWhenLocked = getIntent().getBooleanExtra("flag_show_when_locked", false);
        LogUtil.e("mShowWhenLocked" + mShowWhenLocked);
        if (mShowWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // The app id identifies the caller in the action bar, statistics, login and token
        // requests; it is null if the extra is missing.
        mAppid = getIntent().getStringExtra("app_id");
        super.onCreate(savedInstanceState);
        // If the custom action bar cannot be set up, the screen shows a toast, returns
        // Authentication_CANCEL and stops before any view or handler exists.
        try {
            Utils.initCustomActionBar(getActionBar(), ResourceUtil.getStringId("gn_account_amigo_account_login"), this, new BackOnClickListener() {

                @Override
                public void onClick() {
                    onBack();
                }
            }, true, mAppid);
        } catch (Exception e) {
            ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_unusual"));
            setResult(Authentication_CANCEL);
            finish();
            return;
        }
        initView();
        // Handler and name are set here, before onResume, because BaseActivity.onResume registers
        // them with HandlerManager.
        mHandler = new AuthenticationHandler();
        mActivityName = TAG;
        // With no stored player, a fresh entity is built from the application's user id and pass
        // key. Otherwise the host account for that player's u is loaded; it may be null, which
        // leaves the username empty. startLogin decodes pk with PassKeyUtil whichever branch
        // filled it.
        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
        if (mPlayerInfoRowEntity == null) {
            mAccountInfoMainRowEntity = new AccountInfoMainRowEntity();
            mAccountInfoMainRowEntity.setU(GNAccountSDKApplication.getInstance().getUser_id());
            mAccountInfoMainRowEntity.setPk(GNAccountSDKApplication.getInstance().getPass_key());
        } else {
            mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
        }
        if (mAccountInfoMainRowEntity != null) {
            mUsernameTv.setText(mAccountInfoMainRowEntity.getTn());
        }
        StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
    }

    /**
     * Counts down sec seconds with a tick every 500 ms, e.g. sec 4 gives 4000 / 500 = 8 ticks for
     * CountDown.
     */
    private void beginCountDown(int sec) {
        mCountDownTime = new CountDown(sec * 1000, 500);
        mCountDownTime.start();
    }

    /**
     * Without a network connection only Utils.handleNoNetWork runs and the button stays enabled.
     * Otherwise the button is locked and an auto-login is sent under mActivityName. The stored pk
     * is decoded with PassKeyUtil, while the fallback passes the application's pass key as
     * returned.
     */
    private void startLogin() {
        if (Utils.isNetworkConnected()) {
            setWaitingState();
            if (mAccountInfoMainRowEntity != null) {
                GSPAutoLoginHttpParVo httpParVo = new GSPAutoLoginHttpParVo(mAppid, mAccountInfoMainRowEntity.getU(), PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()), mChannel);
                httpParVo.setHost(false);
                CommandManager.gspAutoLogin(mActivityName, httpParVo);
            } else {
                GSPAutoLoginHttpParVo httpParVo = new GSPAutoLoginHttpParVo(mAppid, GNAccountSDKApplication.getInstance().getUser_id(), GNAccountSDKApplication.getInstance().getPass_key(), mChannel);
                httpParVo.setHost(false);
                CommandManager.gspAutoLogin(mActivityName, httpParVo);
            }
        } else {
            Utils.handleNoNetWork();
        }
    }

    /**
     * Animates the button label during the countdown. onFinish does nothing, so login is not
     * started from here.
     */
    class CountDown extends CountDownTimer {
        private int count;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Number of ticks, e.g. 4000 ms at 500 ms gives 8.
            count = (int) (millisInFuture / countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Trace for 8 ticks: count 7 gives 7 % 4 = 3 and one dot, 6 gives two dots and 5
                // gives three. Count 4 gives 0 and leaves the label as it is, and 3 starts again
                // with one dot.
                count--;
                if (count % countDown == countDown - 1) {
                    mLoginBtn.setText(getString(ResourceUtil.getStringId("gn_account_will_auto_login")) + ".");
                } else if (count % countDown == countDown - 2) {
                    mLoginBtn.setText(getString(ResourceUtil.getStringId("gn_account_will_auto_login")) + "..");
                } else if (count % countDown == countDown - 3) {
                    mLoginBtn.setText(getString(ResourceUtil.getStringId("gn_account_will_auto_login")) + "...");
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        @Override
        public void onFinish() {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a running countdown so it stops updating the label once the screen leaves the
        // front, and restores the normal button text.
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorization_and_login"));
        }
    }

    @SuppressLint("NewApi")
    private void getCallingPackageInfo() {
        String callingpackagename = getCallingPackage();
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(callingpackagename, PackageManager.GET_META_DATA);
            String appLabel = (String) pm.getApplicationLabel(ai);
            Drawable icon = pm.getApplicationIcon(ai);
            mCallingPackageIv.setBackgroundDrawable(icon);
            mCallingPackageTv.setText(appLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        LogUtil.e(getCallingPackage());
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_authentication"));
        mUsernameTv = (TextView) findViewById(ResourceUtil.getId("username_tv"));
        mCallingPackageTv = (TextView) findViewById(ResourceUtil.getId("calling_app_name"));
        mCallingPackageIv = (ImageView) findViewById(ResourceUtil.getId("calling_app_iv"));
        mAccountIcon = (ImageView) findViewById(ResourceUtil.getId("amigo_app_iv"));
        mLoginBtn = (Button) findViewById(ResourceUtil.getId("login_button"));
        mWaitPb = (ProgressBar) findViewById(ResourceUtil.getId("wait_pb"));
        // A press cancels any countdown and restores the label before login starts.
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().clickLoginButon(mAppid);
                if (mCountDownTime != null) {
                    mCountDownTime.cancel();
                    mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorization_and_login"));
                }
                startLogin();
            }
        });
        // Runs after the views are bound because it fills mCallingPackageIv and mCallingPackageTv.
        getCallingPackageInfo();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Shows the progress bar; the overload ignores its string argument.
     */
    private void setWaitingState() {
        mWaitPb.setVisibility(View.VISIBLE);
        setWaitingState("action");
    }

    /**
     * Disabling the button keeps a second press from sending another request while one is pending.
     */
    private void setWaitingState(String action) {
        mIsWaiting = true;
        mLoginBtn.setEnabled(false);
        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorizationing"));
    }

    /**
     * Reverses setWaitingState and also hides the progress bar.
     */
    private void removeWaitingState() {
        mIsWaiting = false;
        mLoginBtn.setEnabled(true);
        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorization_and_login"));
        mWaitPb.setVisibility(View.GONE);
    }

    /**
     * Returns the user_id value from the JSON in the "account" extra, or null when the key is
     * absent or the text is not valid JSON.
     */
    private String getUserId(Intent intent) {
        String userId = null;
        try {
            String accountInfo = intent.getStringExtra("account");
            LogUtil.i(TAG, "accountInfo = " + accountInfo);
            JSONObject json = new JSONObject(accountInfo);
            if (json.has(USER_ID)) {
                userId = json.getString(USER_ID);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        LogUtil.i("userId:=" + userId);
        return userId;
    }

    @Override
    public void onBack() {
        LogUtil.i(TAG, "onBack");
        // Back is ignored while a request is pending; otherwise the caller gets RESULT_CANCELED
        // with the current error code.
        if (!mIsWaiting) {
            setSdkErrorCodeResult();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }


    class AuthenticationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every message first updates mSdkErrorCode through SdkStaticsAssistant, so a later
            // cancel reports the latest error.
            mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
            LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
            int what = msg.what;
            Bundle data = msg.getData();
            String infoString;
            // A missing "info" string falls back to the generic unusual-error text.
            if (data.getString("info") == null) {
                infoString = getResources().getString(ResourceUtil.getStringId("gn_account_unusual"));
            } else {
                infoString = data.getString("info");
            }
            switch (what) {
                // Token received: the last player for this app id is reloaded. If none exists, the
                // activity finishes without setting a result. Otherwise it returns RESULT_OK with
                // the accountStatus intent built from the account, the player and the token.
                case 120:
                    removeWaitingState();
                    String token = data.getString("token");
                    mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
                    if (mPlayerInfoRowEntity == null) {
                        finish();
                        return;
                    }
                    Intent intent = getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token);
                    SDKAuthorizationActivity.this.setResult(Activity.RESULT_OK, intent);
                    SDKAuthorizationActivity.this.finish();
                    break;
                case 20:
                    // When r is 1011, the stored player for this app id is removed before the
                    // error is shown.
                    if (data.containsKey("r") && data.getInt("r") == 1011) {
                        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
                    }
                    removeWaitingState();
                    mApp.showToast(infoString);
                    break;
                case 110:
                    // Requests a token with the same credentials startLogin used: the decoded
                    // stored pk and u, or the application's own values.
                    GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, null);
                    if (mAccountInfoMainRowEntity != null) {
                        getTokenHttpParVo.setPk(PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
                        getTokenHttpParVo.setU(mAccountInfoMainRowEntity.getU());
                    } else {
                        getTokenHttpParVo.setPk(GNAccountSDKApplication.getInstance().getPass_key());
                        getTokenHttpParVo.setU(GNAccountSDKApplication.getInstance().getUser_id());
                    }
                    CommandManager.getToken(mActivityName, getTokenHttpParVo);
                    break;
                case 80:
                    String info = data.getString("info");
                    Toast.makeText(getApplication(), info, Toast.LENGTH_SHORT).show();
                    break;
                case 10:
                    removeWaitingState();
                    // When r is 1011, the screen shows its own message and ends with the cancel
                    // result. Other failures stay on screen, and the account-or-password message
                    // is replaced by the password-only one.
                    if (data.containsKey("r") && data.getInt("r") == 1011) {
                        mApp.showToast(getResources().getString(ResourceUtil.getStringId("gn_account_error_1011")));
                        setSdkErrorCodeResult();
                        finish();
                    } else {
                        String errorStr = getResources().getString(ResourceUtil.getStringId("gn_account_error_account_or_pwd"));
                        if (errorStr.equals(infoString)) {
                            mApp.showToast(getResources().getString(ResourceUtil.getStringId("gn_account_error_pwd")));
                        } else {
                            mApp.showToast(infoString);
                        }
                    }

                    break;
                default:
                    LogUtil.e(TAG, "handleMessage() error");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }
}
