/*
 * Processes the server reply to a request for an SMS verification code. On success it keeps the
 * session value "s" from the reply in the application-wide object. For errors 1042 and 1011 it
 * puts a localized message under "info" in the result bundle. Error 1011 also logs the user out
 * and drops the "isPreRegister" preference. It reports 251 and 250 to the base handler as its
 * success and fail codes.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler;

import android.content.SharedPreferences;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetSmsIdentifyCodeGnHttpTaskHandler extends
        GnHttpTaskBaseHandler {
    private static final String TAG = "LoginGnHttpTaskHandler";

    public GetSmsIdentifyCodeGnHttpTaskHandler(HttpTaskCommand command) {
        super(command);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        // getString throws if "s" is absent. The exception leaves this method, which declares
        // Throwable, and the session is then not updated.
        String passwordSetSession = mResponseJSONObject.getString("s");
        LogUtil.i(TAG, "passwordSetSeesion=" + passwordSetSession);
        GNAccountSDKApplication.getInstance().setPasswordSetSeesion(passwordSetSession);
    }

    @Override
    protected void handleERROR_1042() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString
                (ResourceUtil.getStringId("gn_account_setPassaord_1_error_1042")));
    }

    @Override
    protected void handleERROR_1011() {
        mBundle.putString("info", GNAccountSDKApplication.getInstance().getContext().getString
                (ResourceUtil.getStringId("gn_account_setPassaord_2_error_1011")));
        // On 1011 the user is logged out and the pre-registration flag is cleared from the SDK's
        // shared preferences. A later check of that flag then finds nothing.
        AccountUtil.logout();
        SharedPreferences.Editor edit = GNAccountSDKApplication.getInstance().getContext()
        .getSharedPreferences(GNAccountSDKApplication.getSpName(), 0)
                .edit();
        edit.remove("isPreRegister");
        // commit writes synchronously, so the removal is on disk when this handler returns.
        edit.commit();
    }

    @Override
    public int getSuccessCode() {
        return 251;
    }

    @Override
    public int getFailCode() {
        return 250;
    }

}
