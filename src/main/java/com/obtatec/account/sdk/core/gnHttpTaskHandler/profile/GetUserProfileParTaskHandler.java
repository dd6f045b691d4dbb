/*
 * Passes a successful profile-query reply through unchanged. The raw response text goes into the
 * bundle under "content" and is also set as the result string.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.profile;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

public class GetUserProfileParTaskHandler extends GnHttpTaskBaseHandler {

    public GetUserProfileParTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable, Exception {
        super.handleResponseSuccess();
        // The same unparsed content goes to both the bundle and the result, so callers can read it
        // from either.
        mBundle.putString("content", mResponseContent);
        setResult(mResponseContent);
    }

    @Override
    public int getSuccessCode() {
        return 2026;
    }

    @Override
    public int getFailCode() {
        return 2027;
    }
    
    
}
