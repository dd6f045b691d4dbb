/*
 * Reports the outcome of an activation request as an integer. The result is 1 on success, or the
 * server's response code when the reply is not a success.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

public class ActiveGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "GetActiveStatusGnHttpTaskHandler";

    public ActiveGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        setResult(1);
    }
    
    @Override
    protected void onResponsenNotSuccess(int responseCode) {
        super.onResponsenNotSuccess(responseCode);
        // Callers must tell the two cases apart by value: 1 means success, anything else is the
        // response code as received.
        setResult(responseCode);
    }

    @Override
    public int getSuccessCode() {
        return 491;
    }

    @Override
    public int getFailCode() {
        return 490;
    }
}
