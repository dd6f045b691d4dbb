/*
 * Reads the "path" field from a successful portrait-query reply and stores it in the result bundle
 * through CommonUtil.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.potrait;

import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetPotraitGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "GetPotraitGnHttpTaskHandler";

    public GetPotraitGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        LogUtil.i(TAG, "GetPotraitGnHttpTaskHandler SUCCESS");
        // getString throws JSONException when "path" is absent. Nothing here catches it, so it
        // leaves handleResponseSuccess, and no result value is set in this method.
        CommonUtil.putPoraitPath(mBundle, mResponseJSONObject.getString("path"));
    }

    @Override
    public int getSuccessCode() {
        return 2024;
    }

    @Override
    public int getFailCode() {
        return 2025;
    }
}
