/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which can't be had: a billing stand-in.
 * WeChat is not installed here (getWXAppSupportAPI() answers 0), unless a test's own call to
 * setWeChat says it is; then a pay request is answered, as WeChat does, by starting the app's
 * <package>.wxapi.WXPayEntryActivity, whose handleIntent hands over the answer: errCode -2 (not
 * paid) unless that test call set another.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wx_err_code";
    private static final String EXTRA_PREPAY_ID = "wx_prepay_id";

    private static int sSupportAPI = 0;
    private static int sPayErrCode = -2;

    /** For tests: the installed WeChat's API level (0: none) and its answer to a pay request. */
    public static void setWeChat(int supportAPI, int payErrCode) {
        sSupportAPI = supportAPI;
        sPayErrCode = payErrCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private String mAppId;

            @Override
            public boolean registerApp(String appId) {
                mAppId = appId;
                return sSupportAPI > 0;
            }

            @Override
            public void unregisterApp() {
                mAppId = null;
            }

            @Override
            public int getWXAppSupportAPI() {
                return sSupportAPI;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Here only a PayReq reaches WeChat and any other request gives false, unlike the
                // WeChat SDK, which also sends other kinds such as share requests.
                if (sSupportAPI == 0 || !(req instanceof PayReq) || mAppId == null) {
                    return false;
                }
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_ERR_CODE, sPayErrCode);
                answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return 5;
                    }
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                resp.errStr = "prepay_id=" + intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
