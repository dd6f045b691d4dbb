/*
 * Logs in with a phone number and password through the login command, marked as the host account,
 * then reads the stored main account row. With an app id, the player row for that app is looked
 * up. When "getToken" is set and that row exists, a token request follows; otherwise the screen
 * finishes at once. Replies reach LoginHandler in this order: 110, then 120 when a token was
 * requested. A 10 reply re-enables the form, and a 20 reply closes the screen with the error code.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

/**
 * Local login screen (used when the account app is absent): phone number and password. The
 * account becomes the main account; with an app id it is also logged into that app and, when
 * "getToken" is set, its token is fetched. Returns RESULT_OK with "accountStatus", or
 * RESULT_CANCELED with the error code "r".
 */
public class SDKLoginActivity extends BaseActivity {

    private static final String TAG = "SDKLoginActivity";
    private EditText mTnEt;
    private EditText mPasswordEt;
    private Button mLoginBtn;
    private ProgressBar mWaitPb;
    private String mAppid;
    /**
     * This comes from the "getToken" extra; SDKAccountChangeActivity sets it to true.
     */
    private boolean mNeedGetToken;
    /**
     * The flag is true from the button press until a 10 reply or the screen closes, and it blocks
     * the back key.
     */
    private boolean mIsWaiting;
    private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
    /**
     * This stays null when no app id was given or the account has no player row for that app,
     * which makes finishWithLogin return only the account status.
     */
    private PlayerInfoRowEntity mPlayerInfoRowEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("flag_show_when_locked", false)) {
            // When the caller asks for it, the window shows over the lock screen and turns the
            // screen on; the flags are added before super.onCreate.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
        mActivityName = TAG;
        mAppid = getIntent().getStringExtra("app_id");
        mNeedGetToken = getIntent().getBooleanExtra("getToken", false);
        if (getActionBar() != null) {
            Utils.initCustomActionBar(getActionBar(), ResourceUtil.getStringId("gn_account_amigo_account_login"), this, new BackOnClickListener() {
                @Override
                public void onClick() {
                    onBack();
                }
            }, true, mAppid);
        }
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_login"));
        mTnEt = (EditText) findViewById(ResourceUtil.getId("tn_et"));
        mPasswordEt = (EditText) findViewById(ResourceUtil.getId("password_et"));
        mLoginBtn = (Button) findViewById(ResourceUtil.getId("login_button"));
        mWaitPb = (ProgressBar) findViewById(ResourceUtil.getId("wait_pb"));
        mEt = mPasswordEt;
        String tn = getIntent().getStringExtra("tn");
        // A caller may prefill the number, and with "tn_editerable" false the field is locked so
        // that only the password can be typed.
        if (!TextUtils.isEmpty(tn)) {
            mTnEt.setText(tn);
        }
        mTnEt.setEnabled(getIntent().getBooleanExtra("tn_editerable", true));
        mLoginBtn.setOnClickListener(this);
        mHandler = new LoginHandler();
        StatisticsManager.getInstance().addStatisticsByopenLoginPage(mAppid);
    }

    @Override
    public void onClick(View v) {
        // The number is trimmed but the password is sent exactly as typed, so any spaces in it
        // count.
        String tn = mTnEt.getText().toString().trim();
        String pt = mPasswordEt.getText().toString();
        // Empty fields are checked before the network, so an empty form gets its own message even
        // when offline.
        if (TextUtils.isEmpty(tn) || TextUtils.isEmpty(pt)) {
            mApp.showToast(getString(ResourceUtil.getStringId("gn_account_error_account_or_pwd")));
            return;
        }
        if (!Utils.isNetworkConnected()) {
            Utils.handleNoNetWork();
            return;
        }
        StatisticsManager.getInstance().clickLoginButon(mAppid);
        setWaitingState(true);
        GSPLoginHttpParVo httpParVo = new GSPLoginHttpParVo(mAppid, tn, pt, mChannel);
        // The account logged in here becomes the main account row that the 110 case reads back.
        httpParVo.setHost(true);
        CommandManager.gspLogin(mActivityName, httpParVo);
    }

    private void setWaitingState(boolean waiting) {
        mIsWaiting = waiting;
        // Disabling the button prevents a second request while one is running.
        mLoginBtn.setEnabled(!waiting);
        mWaitPb.setVisibility(waiting ? View.VISIBLE : View.GONE);
    }

    private void finishWithLogin(String token) {
        Intent intent;
        // For example, a login with no app id returns only "accountStatus". With an app id and a
        // player row it returns getResultIntent, whose token is null when none was fetched.
        if (mPlayerInfoRowEntity == null) {
            intent = new Intent();
            intent.putExtra("accountStatus", CommonUtil.getAccountStatus());
        } else {
            intent = getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
            LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
            Bundle data = msg.getData();
            switch (msg.what) {
                case 110:
                    // The account is read back from the store rather than from the reply, so it is
                    // the row the login command saved.
                    mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getMainAccountHostInfo();
                    if (!TextUtils.isEmpty(mAppid)) {
                        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(mAccountInfoMainRowEntity.getU(), mAppid);
                    }
                    // Without a player row no token request is made, even when one was asked for;
                    // the result then carries only the status.
                    if (mNeedGetToken && mPlayerInfoRowEntity != null) {
                        GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, null);
                        getTokenHttpParVo.setU(mAccountInfoMainRowEntity.getU());
                        getTokenHttpParVo.setPk(PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
                        CommandManager.getToken(mActivityName, getTokenHttpParVo);
                    } else {
                        finishWithLogin(null);
                    }
                    break;
                case 120:
                    finishWithLogin(data.getString("token"));
                    break;
                case 20:
                    // Unlike the 10 case, this case ends the screen and returns the error code
                    // kept in mSdkErrorCode.
                    setSdkErrorCodeResult();
                    finish();
                    break;
                case 10:
                    // Only a 10 reply re-enables the form, so the user can correct the input and
                    // try again.
                    setWaitingState(false);
                    String info = data.getString("info");
                    mApp.showToast(info == null ? getString(ResourceUtil.getStringId("gn_account_unusual")) : info);
                    break;
                default:
                    LogUtil.e(TAG, "handleMessage() error");
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onBack() {
        // While a request runs, back is ignored.
        if (!mIsWaiting) {
            setSdkErrorCodeResult();
            finish();
        }
    }
}
