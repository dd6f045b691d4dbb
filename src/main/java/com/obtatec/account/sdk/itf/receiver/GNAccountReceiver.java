/*
 * Gets the account app's broadcasts and passes them to listeners kept in GioneeAccount's listener
 * map. A phone change becomes a Phone with the new number and uid for the listener under key 104.
 * A login result calls onLogin or onLoginout on the listener under key 214. Absent listeners are
 * skipped, and exceptions are logged or printed rather than thrown.
 */
package com.obtatec.account.sdk.itf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Phone;

public class GNAccountReceiver extends BroadcastReceiver{
    /**
     * These action and extra names are public, and GNAccountChangePhoneReceiver uses them too.
     */
    public static final String ACCOUNT_LOGIN_MSG_BROADCAST_ACTION = "com.obtatec.account.broadcast.loginresult";
    public static final String LOGIN = "login";
    public static final String LOGIN_RESULT = "login_result";
    public static final String UID = "u";
    public static final String TN = "tn";
    public static final String CHANGE_MOBILE_SUCESS_BROADCAST_ACTION = "com.obtatec.changeMobileSucess";
    private static final String NEW_PHONE_NUMBER = "newPhoneNumber";
    private static final String NEW_PHONE_UID = "newPhoneUid";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LogUtil.e(intent.getAction());
            // Unlike the login branch, this branch has no inner catch, so its failures reach the
            // outer handler, which logs them.
            if (intent.getAction().equals(CHANGE_MOBILE_SUCESS_BROADCAST_ACTION)) {
                String newNumber = intent.getExtras().getString(
                        NEW_PHONE_NUMBER);
                String uid = intent.getExtras().getString(
                        NEW_PHONE_UID);
                GioneeAccount accountManager = GioneeAccount.getInstance(context.getApplicationContext());
                // The value under key 104 is cast to ChangeMobileListener; any other stored type
                // throws ClassCastException.
                ChangeMobileListener listener = (ChangeMobileListener) accountManager.GioneeAccountBaseListenerMap
                        .get(104);
                if (listener != null){
                    Phone phone = new Phone();
                    phone.setName(newNumber);
                    phone.setUid(uid);
                    listener.onChange(phone);
                }
            } else if (intent.getAction().equals(
                    ACCOUNT_LOGIN_MSG_BROADCAST_ACTION)){
                // login状态回调
                try {
                    String loginResult = intent.getExtras().getString(
                            LOGIN_RESULT);
                    // Both the login and the logout callback get the uid from extra "u".
                    String uid = intent.getExtras().getString(UID);
                    GioneeAccount accountManager = GioneeAccount
                            .getInstance(context.getApplicationContext());
                    LoginStatusListener listener = (LoginStatusListener) accountManager.GioneeAccountBaseListenerMap
                            .get(214);
                    // Only the exact value "login" calls onLogin; any other result, even null,
                    // calls onLoginout with the same uid.
                    if (LOGIN.equals(loginResult)) {
                        if (listener != null) {
                            listener.onLogin(uid);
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
