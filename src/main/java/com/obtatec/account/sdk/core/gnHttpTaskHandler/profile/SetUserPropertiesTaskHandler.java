/*
 * Reports whether a user-properties update succeeded. A successful reply sets the result to true
 * and copies the raw response into the bundle under "content". A reply with the wrong content type
 * sets the result to false.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.profile;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;

public class SetUserPropertiesTaskHandler extends GnHttpTaskBaseHandler {

    public SetUserPropertiesTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable, Exception {
        super.handleResponseSuccess();
        mBundle.putString("content", mResponseContent);
        setResult(true);
    }

    @Override
    protected void handleContentTypeIsWrong() {
        super.handleContentTypeIsWrong();
        // The false result is set after the base class's own handling, so callers get a boolean in
        // both paths.
        setResult(false);
    }

    @Override
    public int getSuccessCode() {
        return 2028;
    }

    @Override
    public int getFailCode() {
        return 2029;
    }
}
