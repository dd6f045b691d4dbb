/*
 * Singleton state holder for the local account SDK, built once when the class loads. Its context
 * comes from inite or, until then, from GioneeAccount. Every account getter reads the main account
 * row from the store on each call, so its values follow the store and come back null when no row
 * exists. Preference getters read the private file named by SP_NAME, and showToast lets any thread
 * show a message.
 */
package com.obtatec.account.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

/**
 * State of the local account SDK (used when the account app is absent). The logged-in account is
 * the main account row (host = 1) of the local store; its level and the server time offset are
 * kept in SharedPreferences.
 */
public class GNAccountSDKApplication {
    private static final String SP_NAME = "gn_account_sdk";
    /**
     * Because the instance is created with the class, getInstance never returns null, but a
     * context must still be set before getSp or a toast is used.
     */
    private static final GNAccountSDKApplication sInstance = new GNAccountSDKApplication();

    private Context mContext;
    private AccountStatus mStatus;
    private CurrentLoginAccount mCurrentLoginAccount;
    private String mPasswordSetSeesion;

    public static GNAccountSDKApplication getInstance() {
        return sInstance;
    }

    public void initInstance(Context context) {
        // Only the application context is kept, so an activity passed here is not held by the
        // singleton.
        mContext = context.getApplicationContext();
    }

    public void inite(Context context) {
        initInstance(context);
    }

    /** Until inite is called, the context GioneeAccount.getInstance was given. */
    public Context getContext() {
        if (mContext == null && GioneeAccount.mContext != null) {
            mContext = GioneeAccount.mContext.getApplicationContext();
        }
        return mContext;
    }

    public static String getSpName() {
        return SP_NAME;
    }

    public static SharedPreferences getSp() {
        // This needs a context: if neither inite nor GioneeAccount supplied one, getContext
        // returns null and this call throws NullPointerException.
        return getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private AccountInfoMainRowEntity getMainAccount() {
        return DaoFactory.getAccountInfoMainDao().getMainAccountHostInfo();
    }

    /** Null when no account is logged in. */
    public String getUser_id() {
        AccountInfoMainRowEntity account = getMainAccount();
        return account == null ? null : account.getU();
    }

    public String getUsername() {
        AccountInfoMainRowEntity account = getMainAccount();
        return account == null ? null : account.getTn();
    }

    public String getPass_key() {
        AccountInfoMainRowEntity account = getMainAccount();
        // The stored pass key is kept encoded and is decoded with PassKeyUtil on each call. A row
        // without a key gives null instead of a decode of null.
        return account == null || account.getPk() == null ? null : PassKeyUtil.decodePasskey(account.getPk());
    }

    public String getPass_plain() {
        AccountInfoMainRowEntity account = getMainAccount();
        return account == null ? null : account.getP();
    }

    public String getPassword() {
        return getPass_plain();
    }

    /** The app the last player logged into. */
    public String getAppid() {
        // The app id is read from the last player row rather than the main account row, so it can
        // be null even while an account is logged in.
        PlayerInfoRowEntity player = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
        return player == null ? null : player.getA();
    }

    public String getGur() {
        return getSp().getString("gur", null);
    }

    public String getGurVersion() {
        // Unlike "gur", a missing version reads as the empty string, not null.
        return getSp().getString("gurv", "");
    }

    public String getUrPriDisplayName() {
        return getSp().getString("ul_pri_displayname", null);
    }

    public int getGv() {
        return getSp().getInt("gv", 0);
    }

    public int getUr() {
        return getSp().getInt("ur", 0);
    }

    /** Seconds to add to the local clock to get the server's. */
    public long getTimeDiff() {
        return getSp().getLong("time_diff", 0);
    }

    public void setStatus(AccountStatus status) {
        mStatus = status;
    }

    public void setmCurrentLoginAccount(CurrentLoginAccount currentLoginAccount) {
        mCurrentLoginAccount = currentLoginAccount;
    }

    public void setPasswordSetSeesion(String passwordSetSeesion) {
        mPasswordSetSeesion = passwordSetSeesion;
    }

    public void showToast(final String text) {
        // A Toast needs a looper thread, so the toast is posted to the main looper; this lets
        // callers on other threads use it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * These three values are fixed in code: production environment on, test mode off, and a test
     * level of -1.
     */
    public static boolean isPRO_ENV() {
        return true;
    }

    public static boolean isTestMode() {
        return false;
    }

    public static int getTestUr() {
        return -1;
    }
}
