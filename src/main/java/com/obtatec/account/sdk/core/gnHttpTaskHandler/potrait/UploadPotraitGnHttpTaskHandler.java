/*
 * Finishes a portrait upload. On success it moves the cached portrait file to the permanent
 * portrait path and reports result 1. On a non-success reply it reports the response code itself
 * as the result.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.potrait;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.utils.PortraitUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.File;

public class UploadPotraitGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "UploadPotraitGnHttpTaskHandler";

    public UploadPotraitGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        try {
            File file = new File(PortraitUtil.CACHE_PHONE_POTRAIT_PATH);
            // renameTo signals failure by returning false rather than throwing. The return value
            // is ignored, so a failed move is neither logged nor reflected in the result.
            file.renameTo(new File(PortraitUtil.PHONE_POTRAIT_PATH));
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // This is outside the try, so result 1 is set even when the rename failed or threw.
        setResult(1);
        LogUtil.i(TAG, "UploadPotrait SUCCESS");
    }
    
    @Override
    protected void onResponsenNotSuccess(int responseCode) {
        super.onResponsenNotSuccess(responseCode);
        // The result is the raw response code, so callers see 1 for success and the server's code
        // otherwise.
        setResult(responseCode);
    }

    @Override
    public int getSuccessCode() {
        return 2022;
    }

    @Override
    public int getFailCode() {
        return 2023;
    }
}
