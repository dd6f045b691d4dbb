/*
 * Starts the account login for the request code it was started with, then returns the login
 * screen's result to its own caller and finishes.
 */
package com.obtatec.gsp.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gsp.service.account.AccountImpl;
import com.obtatec.gsp.service.account.sdk.GioneeAccount;
import com.obtatec.gsp.util.GnCommonUtil;

/**
 * Opens the wallet app's login screen for AccountImpl.loginAccount and hands its result back.
 */
public class AssistActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AccountImpl.REQUEST_CODE is the extra's key; the code is 0 when the extra is missing.
        GioneeAccount.getInstance(this).login(this, getIntent().getIntExtra(AccountImpl.REQUEST_CODE, 0));
        // The login was already started above; the activity finishes at once when the version name
        // of com.obtatec.gsp tests as null.
        if (GnCommonUtil.isNull(GnCommonUtil.getVersionName(this, "com.obtatec.gsp"))) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes back unchanged whatever the request code, so the caller sees the login
        // screen's answer.
        setResult(resultCode, data);
        finish();
    }
}
