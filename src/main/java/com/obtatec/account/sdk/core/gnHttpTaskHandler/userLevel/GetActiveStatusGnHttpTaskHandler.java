/*
 * Returns the parsed activity-status reply as the result on success, or the integer response code
 * otherwise. Callers must therefore check the result's type before using it.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

public class GetActiveStatusGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "GetActiveStatusGnHttpTaskHandler";

    public GetActiveStatusGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        // The result is the parsed JSONObject itself, not the response text.
        setResult(mResponseJSONObject);
    }
    
    @Override
    protected void onResponsenNotSuccess(int responseCode) {
        super.onResponsenNotSuccess(responseCode);
        setResult(responseCode);
    }

    @Override
    public int getSuccessCode() {
        return 481;
    }

    @Override
    public int getFailCode() {
        return 480;
    }
}
