/*
 * Handles the reply to a login request whose parameters carry a token and a pt value. On success
 * it saves the account under the user name the server returns, stores the raw response and player
 * info, marks the current login account, adjusts time, notifies observers and reports result 1. An
 * exception at any step puts unknown-error info in the bundle instead. A non-success reply records
 * a player-login statistic using the request's getA value.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.login;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.manager.UserLevelManager;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.JackonUtil;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.ResponseLoginVo;

import org.json.JSONObject;

public class GSPLoginGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "LoginGnHttpTaskHandler";

    public GSPLoginGnHttpTaskHandler(HttpTaskCommand commond) {
        super(commond);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        try {
            GSPLoginHttpParVo mHttpParVo = (GSPLoginHttpParVo) httpParVo;
            if (httpParVo.isHost()) {
                GnSDKCommonUtils.initStatus();
            }
            // The user name is read from the response's "u" key, while the token and pt come from
            // the request. A missing "u" throws JSONException, which the catch below handles.
            GnSDKCommonUtils.saveAccount(httpParVo.isHost(), new JSONObject(mResponseContent).getString("u"), mHttpParVo.getTn(), mHttpParVo.getPt());
            // The response is filed under the request's user name taken through the command VO.
            // That can differ from the "u" used to save the account just above.
            ResponseUtil.saveResponseInfo(httpParVo.isHost(), commondVo.getHttpParVo().getU(), mResponseContent,ResponseSourceTpye.GIONEE);
            ResponseLoginVo vo = JackonUtil.readValue(mResponseContent, ResponseLoginVo.class);
            ResponseUtil.savePlayerInfo(mHttpParVo.getA(), vo);
            GNAccountSDKApplication.getInstance().setmCurrentLoginAccount(CurrentLoginAccount.GIONEE);
            ResponseUtil.ajustTime(responseMap);
            ResponseUtil.contentResolverNotifyChange();
            // The welcome text uses the request's token, whereas the auto-login handler reads the
            // token from the response.
            GnSDKCommonUtils.putWelcomeStringInfo2BundleWhenLoginSuccess(mBundle, mHttpParVo.getTn());
            LogUtil.i(TAG, "LOGIN SUCCESS");
            UserLevelManager.onLoginSuccess();
            setResult(1);
        } catch (Exception e) {
            GnSDKCommonUtils.putUnkownErrorInfo2Bundle(mBundle);
            LogUtil.e(e);
        }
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
        // The cast is outside any try, so a parameter object of another type throws out of this
        // method.
        GSPLoginHttpParVo httpParVo = (GSPLoginHttpParVo) this.httpParVo;
        StatisticsManager.getInstance().loginPlayerBegin(httpParVo.getA());
    }
}
