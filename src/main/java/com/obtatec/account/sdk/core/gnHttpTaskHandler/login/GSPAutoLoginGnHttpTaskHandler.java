/*
 * Handles the server's reply to a passkey-based automatic login. On success, one chain of steps
 * runs in order: persist the account, store the raw response, mark the current login account,
 * adjust time, notify observers, save player info, put a welcome message in the bundle, then
 * report result 1. Any exception in that chain replaces the result with unknown-error info in the
 * bundle. A 1011 error also logs the request's user out, and any other non-success reply records a
 * player-login statistic keyed by the request's getA value.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.login;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.manager.UserLevelManager;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.JackonUtil;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.ResponseLoginVo;

public class GSPAutoLoginGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "AutoLoginGnHttpTaskHandler";

    public GSPAutoLoginGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        try {
            // The cast assumes the command was built with a GSPAutoLoginHttpParVo. Otherwise the
            // ClassCastException lands in the catch below, and the bundle gets unknown-error info.
            GSPAutoLoginHttpParVo mHttpParVo = (GSPAutoLoginHttpParVo) httpParVo;
            // Shared status is reset only for the host account, before anything for the new login
            // is saved.
            if (httpParVo.isHost()) {
                GnSDKCommonUtils.initStatus();
            }
            // The token comes from the response JSON rather than the request, and is stored
            // together with the request's passkey from getPk.
            GnSDKCommonUtils.saveAccountByPasskey(mHttpParVo.isHost(), mHttpParVo.getU(), GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject),
                    mHttpParVo.getPk());
            ResponseUtil.saveResponseInfo(mHttpParVo.isHost(), mHttpParVo.getU(), mResponseContent,ResponseSourceTpye.GIONEE);
            GNAccountSDKApplication.getInstance().setmCurrentLoginAccount(CurrentLoginAccount.GIONEE);
            ResponseUtil.ajustTime(responseMap);
            ResponseUtil.contentResolverNotifyChange();
            // Parsing happens after the account and response are saved. A parse failure therefore
            // leaves those writes in place and only skips player info, the welcome text and the
            // result.
            ResponseLoginVo vo = JackonUtil.readValue(mResponseContent, ResponseLoginVo.class);
            ResponseUtil.savePlayerInfo(mHttpParVo.getA(), vo);
            GnSDKCommonUtils.putWelcomeStringInfo2BundleWhenLoginSuccess(mBundle,GnSDKCommonUtils.getTnFromResponseJSONObject(mResponseJSONObject));
            LogUtil.i(TAG, "LOGIN SUCCESS");
            UserLevelManager.onLoginSuccess();
            // Result 1 is set only when every step above completed without throwing.
            setResult(1);
        } catch (Exception e) {
            GnSDKCommonUtils.putUnkownErrorInfo2Bundle(mBundle);
            LogUtil.e(e);
        }
    }
    
    @Override
    protected void handleERROR_1011() {
        super.handleERROR_1011();
        // Runs after the base class's 1011 handling and logs out the user named in the request
        // parameters.
        AccountUtil.Logout(httpParVo.getU());
    }

    @Override
    public int getSuccessCode() {
        return 110;
    }

    @Override
    public int getFailCode() {
        return 10;
    }
    
    @Override
    protected void onResponsenNotSuccess(int responseCode) {
        super.onResponsenNotSuccess(responseCode);
        // The local variable shadows the field. This cast sits outside any try, so a wrong
        // parameter type propagates to the caller.
        GSPAutoLoginHttpParVo httpParVo = (GSPAutoLoginHttpParVo) this.httpParVo;
        StatisticsManager.getInstance().loginPlayerBegin(httpParVo.getA());
    }
}
