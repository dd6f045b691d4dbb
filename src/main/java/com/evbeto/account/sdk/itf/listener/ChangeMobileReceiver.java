/*
 * Logs the action of each broadcast it receives and, for the change-mobile-success action, reads
 * the new phone number extra. It hands that number to the listener that the SSUIAccount singleton
 * keeps under key 104 in its listener map. Other actions are only logged.
 */
package com.evbeto.account.sdk.itf.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evbeto.account.sdk.itf.SSUIAccount;
import com.evbeto.account.sdk.itf.utils.LogUtil;

public class ChangeMobileReceiver extends BroadcastReceiver{
    private static final String CHANGE_MOBILE_SUCESS_BROADCAST_ACTION = "com.obtatec.changeMobileSucess";
    private static final String NEW_PHONE_NUMBER = "newPhoneNumber";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e(intent.getAction());
        if (intent.getAction().equals(CHANGE_MOBILE_SUCESS_BROADCAST_ACTION)) {
            String newNumber = intent.getExtras().getString(NEW_PHONE_NUMBER);
            SSUIAccount accountManager = SSUIAccount.getInstance(context);
            // The cast assumes any entry under key 104 is a ChangeMobileListener; a missing entry
            // is skipped by the null check below.
            ChangeMobileListener listener = (ChangeMobileListener) accountManager.GioneeAccountBaseListenerMap
                    .get(104);
            if (listener != null) {
                listener.onChange(newNumber);
            }
        }
    }

}
