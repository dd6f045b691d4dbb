/*
 * Handles a token request. excute records a login-begin statistic for the last player of the
 * request's account and then runs the base request. On success the reply's "u", if present, must
 * equal the hex MD5 of the request's U value. A token string is built from "as" and an optional
 * "ul", "as" goes into the bundle, and a login statistic is sent. Error codes go to
 * doSomeThingWhenHasR, including the local code 9994 for a user-ID mismatch. That method builds a
 * JSON status object as the result. Both paths write the shared token field and pass it to
 * setResult.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler;

import android.os.Bundle;

import com.obtatec.account.sdk.core.CryptoUtility;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.CamelUtility;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenGnHttpTaskHandler extends GnHttpTaskBaseHandler {

    private static final String TAG = "GetAccessTokenGnHttpTaskHandler";
    /**
     * Holds the string given to setResult. It is written by the success path and by every branch
     * of doSomeThingWhenHasR.
     */
    String token;

    public GetTokenGnHttpTaskHandler(HttpTaskCommand command) {
        super(command);
    }

    @Override
    public void handleResponseSuccess() throws Throwable {
        super.handleResponseSuccess();
        try {
            GetTokenHttpParVo httpParVo = (GetTokenHttpParVo) commondVo.getHttpParVo();
            String as = mResponseJSONObject.getString("as");
            if (mResponseJSONObject.has("u")) {
                String userId = mResponseJSONObject.getString("u");
                // The request's U value is encoded as UTF-8, hashed with MD5 and turned into hex.
                // The check uses exact equals, so the reply must use the same letter case for hex
                // digits.
                String md5UserId = CamelUtility.hexToString(CryptoUtility.md5(httpParVo.getU()
                        .getBytes("utf-8")));
                if (!userId.equals(md5UserId)) {
                    // A mismatch goes down the error path with code 9994. The result becomes the
                    // default error JSON with reason "error_9994", and no login statistic is sent.
                    doSomeThingWhenHasR(9994, mBundle, mResponseContent);
                    return;
                }
            }
            if (mResponseJSONObject.has("ul")) {
                String ul = mResponseJSONObject.getString("ul");
                // "as" is spliced in without quotes, so it appears as a raw JSON value. "ul" is
                // wrapped in quotes without escaping. For example, as {"k":1} with ul abc gives
                // {"as":{"k":1},"ul":"abc"}.
                token = "{\"as\":" + as + ",\"ul\":\"" + ul + "\"}";
            } else {
                token = "{\"as\":" + as + "}";
            }
            // The bundle gets only the raw "as" value, not the composed token string.
            mBundle.putString("token", as);
            setResult(token);
            // 当获取token成功时发起统计
            String account = httpParVo.getA();
            PlayerInfoRowEntity playerInfoEntityForStatistic = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(account);
            StatisticsManager.getInstance().loginPlayerInfo(playerInfoEntityForStatistic);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public int getSuccessCode() {
        return 120;
    }

    @Override
    public int getFailCode() {
        return 20;
    }

    @Override
    public Object excute() {
        // The begin statistic is sent before the request goes out. It pairs with loginPlayerInfo,
        // which the success path sends for the same account.
        GetTokenHttpParVo httpParVo = (GetTokenHttpParVo) commondVo.getHttpParVo();
        String account = httpParVo.getA();
        PlayerInfoRowEntity playerInfoEntityForStatistic = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(account);
        StatisticsManager.getInstance().loginPlayerBegin(playerInfoEntityForStatistic);
        return super.excute();
    }

    @Override
    protected void doSomeThingWhenHasR(int r, Bundle bundle, String responseContent) {
        switch (r) {
            // For 1011 the user ID from the request is logged out, and "reason" holds the bare
            // number 1011. The other branches use the string "error_" plus the code, for example
            // "error_1012".
            case 1011:
                mBundle.putInt("r", 1011);
                GetTokenHttpParVo httpParVo = (GetTokenHttpParVo) commondVo.getHttpParVo();
                AccountUtil.Logout(httpParVo.getUserId());
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("status", "login");
                    jsonObject1.put("reason", r);
                    jsonObject1.put(SdkStaticsAssistant.getErrorKey(),
                            SdkStaticsAssistant.getLoginErrorCode(r));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                token = jsonObject1.toString();
                break;
            case 1012:
                LogUtil.i(TAG, "应用不存在（app-id不正确）");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", "login");
                    jsonObject.put("reason", "error_" + 1012);
                    jsonObject.put(SdkStaticsAssistant.getErrorKey(),
                            SdkStaticsAssistant.getLoginErrorCode(r));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                token = jsonObject.toString();
                break;
            default:
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("status", "login");
                    jsonObject2.put("reason", "error_" + r);
                    jsonObject2.put(SdkStaticsAssistant.getErrorKey(),
                            SdkStaticsAssistant.getLoginErrorCode(r));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                token = jsonObject2.toString();
                break;
        }
        // Every branch ends here, so an error always replaces the result with its JSON status
        // string.
        setResult(token);
    }

}
