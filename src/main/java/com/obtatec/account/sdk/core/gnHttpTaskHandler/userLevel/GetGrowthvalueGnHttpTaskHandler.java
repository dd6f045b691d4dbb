/*
 * Builds the growth-value reply handed back to callers. It first stores the raw response. If the
 * server included "gur", the response text is returned as is. Otherwise a locally cached "gur"
 * array is merged in, and in test mode a configured "ur" overrides the server's value. Any
 * exception during this yields an empty-string result, and a non-success reply yields the response
 * code.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel;

import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONArray;

public class GetGrowthvalueGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "GetActiveStatusGnHttpTaskHandler";

    public GetGrowthvalueGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        try {
            // The response is stored as host data with no user name, before any merging. The
            // stored copy is always the server's original content.
            ResponseUtil.saveResponseInfo(true, null, mResponseContent, ResponseSourceTpye.GIONEE);
            String responseToReturn;
            // When the server sends "gur", the local cache and the test override are both skipped.
            if (mResponseJSONObject.has("gur")) {
                responseToReturn = mResponseContent;
            } else {
                String gurFromLocal = GNAccountSDKApplication.getInstance().getGur();
                // An empty or null cached value leaves the JSON without "gur". A cached value that
                // is not a valid JSON array throws, and the result becomes "".
                if (!TextUtils.isEmpty(gurFromLocal)) {
                    JSONArray gur = new JSONArray(gurFromLocal);
                    mResponseJSONObject.put("gur", gur);
                }
                // -1 means no test value is configured. For example, with test mode on and test ur
                // 5, a reply {"ur":3} is returned with "ur" set to 5, because put replaces the
                // existing key.
                if (GNAccountSDKApplication.isTestMode() && GNAccountSDKApplication.getTestUr() != -1) {
                    mResponseJSONObject.put("ur", GNAccountSDKApplication.getTestUr());
                }
                // The response object was changed in place, so the returned string includes the
                // merged keys. Key order may differ from the server's text.
                responseToReturn = mResponseJSONObject.toString();
            }
            setResult(responseToReturn);
        } catch (Exception e) {
            LogUtil.e(e);
            setResult("");
        }
    }

    @Override
    protected void onResponsenNotSuccess(int responseCode) {
        super.onResponsenNotSuccess(responseCode);
        setResult(responseCode);
    }

    @Override
    public int getSuccessCode() {
        return 241;
    }

    @Override
    public int getFailCode() {
        return 240;
    }
}
