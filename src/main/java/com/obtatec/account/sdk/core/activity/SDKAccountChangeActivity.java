/*
 * Lists the accounts stored on the device, one entry per user id, and logs the chosen one into the
 * app with the auto-login command. Replies arrive in ChangeAccountHandler. Message 110 leads to a
 * token request for the same account, and 120 builds the OK result from the player row and the
 * token. Messages 10 and 20 show a message and allow another choice. mIsWaiting stays set while a
 * request runs and blocks new choices and the back key. The other-account button hands over to
 * SDKLoginActivity and passes on whatever that screen returns.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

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
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Local account switch: logs the app (app_id) in with one of the accounts stored on the device,
 * or with another account through SDKLoginActivity. Returns RESULT_OK with "accountStatus", or
 * RESULT_CANCELED with the error code "r".
 */
public class SDKAccountChangeActivity extends BaseActivity {

    private static final String TAG = "SDKAccountChangeActivity";
    /**
     * The app id comes from the "app_id" extra and is used in every request, in the player lookup
     * and in the statistics call.
     */
    private String mAppid;
    /**
     * This list is in the same order as the names shown, so a clicked position indexes the account
     * directly.
     */
    private List<AccountInfoMainRowEntity> mAccounts;
    /**
     * This is the account chosen in login; the handler reads its user id and pass key for the
     * token request and for the player lookup.
     */
    private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
    private boolean mIsWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Commands are sent with this name, which identifies the screen their replies are routed
        // to.
        mActivityName = TAG;
        mAppid = getIntent().getStringExtra("app_id");
        if (getActionBar() != null) {
            Utils.initCustomActionBar(getActionBar(), ResourceUtil.getStringId("gn_account_change_account"), this, new BackOnClickListener() {
                @Override
                public void onClick() {
                    onBack();
                }
            }, true, mAppid);
        }
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_account_change"));
        ListView accountList = (ListView) findViewById(ResourceUtil.getId("account_list"));
        Button otherAccountBt = (Button) findViewById(ResourceUtil.getId("other_account_bt"));
        // an account logged into apps has a row of its own besides the main account's: list it once
        mAccounts = new ArrayList<AccountInfoMainRowEntity>();
        List<String> uids = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        for (AccountInfoMainRowEntity account : DaoFactory.getAccountInfoMainDao().getAccountHostInfos()) {
            // Only the first row for each user id is kept, and rows without a pass key are skipped
            // because login decodes that key for the request. For example, rows (A, key), (A,
            // key), (B, null) give a single entry, A.
            if (!uids.contains(account.getU()) && account.getPk() != null) {
                uids.add(account.getU());
                mAccounts.add(account);
                // Only a masked form of the account's phone number is shown in the list.
                names.add(CommonUtil.getMaskedName(account.getTn()));
            }
        }
        accountList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                login(mAccounts.get(position));
            }
        });
        otherAccountBt.setOnClickListener(this);
        mHandler = new ChangeAccountHandler();
        StatisticsManager.getInstance().addStatisticsByChangeAccountPage(mAppid);
    }

    private void login(AccountInfoMainRowEntity account) {
        // A second tap while a request runs is ignored; the flag is cleared only by a 10 or 20
        // reply.
        if (mIsWaiting) {
            return;
        }
        if (!Utils.isNetworkConnected()) {
            Utils.handleNoNetWork();
            return;
        }
        // The flag is set only after the network check passes, so an offline tap leaves the list
        // usable.
        mIsWaiting = true;
        mAccountInfoMainRowEntity = account;
        GSPAutoLoginHttpParVo httpParVo = new GSPAutoLoginHttpParVo(mAppid, account.getU(),
                PassKeyUtil.decodePasskey(account.getPk()), mChannel);
        httpParVo.setHost(false);
        CommandManager.gspAutoLogin(mActivityName, httpParVo);
    }

    /** Another account: the login screen's result is passed on. */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, SDKLoginActivity.class);
        intent.putExtra("app_id", mAppid);
        intent.putExtra("getToken", true);
        intent.putExtra("channel", mChannel);
        // Setting getToken to true makes the login screen fetch the token, so its OK result
        // carries the same extras this screen returns.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the login screen, including a cancel with its error code, is passed on
        // unchanged, and this screen closes as well.
        setResult(resultCode, data);
        finish();
    }

    class ChangeAccountHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The error code is updated from each reply before the reply is handled, so a later
            // cancel reports the latest code.
            mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
            LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
            Bundle data = msg.getData();
            switch (msg.what) {
                case 110:
                    GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, null);
                    getTokenHttpParVo.setU(mAccountInfoMainRowEntity.getU());
                    getTokenHttpParVo.setPk(PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
                    CommandManager.getToken(mActivityName, getTokenHttpParVo);
                    break;
                case 120:
                    PlayerInfoRowEntity player = DaoFactory.getAccountInfoMainDao().getPlayerInfo(mAccountInfoMainRowEntity.getU(), mAppid);
                    // If the account has no player row for this app, the screen closes without
                    // setting a result.
                    if (player == null) {
                        finish();
                        return;
                    }
                    setResult(Activity.RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, player, data.getString("token")));
                    finish();
                    break;
                case 10:
                case 20:
                    // Clearing the flag unblocks the list so the user can pick again; a missing
                    // "info" falls back to a generic message.
                    mIsWaiting = false;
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
        // While a request runs, back does nothing, so the screen stays open until the reply is
        // handled.
        if (!mIsWaiting) {
            setSdkErrorCodeResult();
            finish();
        }
    }
}
