/*
 * Runs the ur fetch of BaseGetUrTask against the core account singleton's freshUrInfo, with
 * binding skipped so no lock or wait is used.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;

public class LocalGetUrTask extends BaseGetUrTask {

    public LocalGetUrTask(AmiAccResultListener listener, Context context) {
        super(listener, context);
    }

    @Override
    protected boolean needBind() {
        return false;
    }

    @Override
    protected String requestUrInfo() throws Exception {
        return GioneeCoreAccount.getInstance().freshUrInfo();
    }
};
