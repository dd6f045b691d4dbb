/*
 * Replaces GNAccountReceiver's onReceive and sends the account app's broadcasts to listeners kept
 * in GioneeAccount's listener map. A phone change goes to the ChangeMobileListener under key 104,
 * and a login-state change goes to the LoginStatusListener under key 214. On login, it also starts
 * GetGioneeTokenLimitSucessTask for the listened app id when a listener is stored under key 219.
 * Exceptions in each branch are caught and logged or printed.
 */
package com.obtatec.account.sdk.itf.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenLimitSucessTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Phone;

public class GNAccountChangePhoneReceiver extends GNAccountReceiver {
    /**
     * The extra keys are declared again here because the parent's copies are private.
     */
    private static final String NEW_PHONE_NUMBER = "newPhoneNumber";
    private static final String NEW_PHONE_UID = "newPhoneUid";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LogUtil.e(intent.getAction());
            // A broadcast with no action throws here, and only the outer catch logs it.
            if (intent.getAction().equals(CHANGE_MOBILE_SUCESS_BROADCAST_ACTION)) {
                try {
                    String newNumber = intent.getExtras().getString(
                            NEW_PHONE_NUMBER);
                    String uid = intent.getExtras().getString(
                            NEW_PHONE_UID);
                    GioneeAccount accountManager = GioneeAccount.getInstance(context.getApplicationContext());
                    // The cast assumes key 104 holds a ChangeMobileListener. Any other type throws
                    // ClassCastException, which the inner catch logs, and the broadcast is
                    // dropped.
                    ChangeMobileListener listener = (ChangeMobileListener) accountManager.GioneeAccountBaseListenerMap
                            .get(104);
                    if (listener != null){
                        Phone phone = new Phone();
                        phone.setName(newNumber);
                        phone.setUid(uid);
                        listener.onChange(phone);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            } else if (intent.getAction().equals(
                    ACCOUNT_LOGIN_MSG_BROADCAST_ACTION)){

                // login状态回调
                try {
                    String loginResult = intent.getExtras().getString(
                            LOGIN_RESULT);
                    String uid = intent.getExtras().getString(UID);
                    GioneeAccount accountManager = GioneeAccount
                            .getInstance(context.getApplicationContext());
                    LoginStatusListener listener = (LoginStatusListener) accountManager.GioneeAccountBaseListenerMap
                            .get(214);
                    LoginStatusListener loginStateListener = (LoginStatusListener)accountManager.GioneeAccountBaseListenerMap
                            .get(219);
                    // Any login_result other than "login", including a missing one, is treated as
                    // a logout.
                    if (LOGIN.equals(loginResult)) {
                        if (listener != null) {
                            listener.onLogin(uid);
                        }

                        // The token task needs both the key-219 listener and a non-empty
                        // mListenedAppId; the key-214 listener has already been called either way.
                        if (loginStateListener != null && !TextUtils.isEmpty(accountManager.mListenedAppId)) {
                            // 登录成功后，获取token
                            new GetGioneeTokenLimitSucessTask(loginStateListener, context).execute(accountManager.mListenedAppId);
                        }

                    } else {
                        if (listener != null) {
                            listener.onLoginout(uid);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

}
