package com.obtatec.account.sdk.core.gnHttpTaskHandler;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

/**
 * Gets a new graphic verification code: its id ("vid") and image ("img") go into the bundle.
 */
public class RefreshGVCGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public RefreshGVCGnHttpTaskHandler(HttpTaskCommand command) {
        super(command);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        // getString throws when "vid" or "img" is missing, and the exception leaves this method.
        super.handleResponseSuccess();
        mBundle.putString("vid", mResponseJSONObject.getString("vid"));
        mBundle.putString("img", mResponseJSONObject.getString("img"));
    }

    @Override
    public int getSuccessCode() {
        // RefreshGvc returns the bundle only when the reply's what equals this code.
        return 190;
    }

    @Override
    public int getFailCode() {
        return 90;
    }
}
