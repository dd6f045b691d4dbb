package com.obtatec.account.sdk.core.gnHttpTaskHandler.getRegisterResult;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;

/**
 * Result of a one-key (SMS) registration: the new account (u, tn, pk) becomes the main account.
 * Tasks from the guide also get a notification of the result (GnHttpTaskBaseHandler).
 */
public class GetOneKeyRegisterResultGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    public GetOneKeyRegisterResultGnHttpTaskHandler(HttpTaskCommand command) {
        super(command);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        // Clears the in-memory login state before the new account is saved as the main account.
        GnSDKCommonUtils.initStatus();
        // tn may be null; saveAccountByPasskey then keeps the number already stored.
        GnSDKCommonUtils.saveAccountByPasskey(true, mResponseJSONObject.getString("u"),
                GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject), mResponseJSONObject.getString("pk"));
        setResult(1);
    }

    @Override
    public int getSuccessCode() {
        return 122;
    }

    @Override
    public int getFailCode() {
        return 22;
    }
}
