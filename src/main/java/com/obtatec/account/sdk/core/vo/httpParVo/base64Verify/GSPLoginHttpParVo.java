package com.obtatec.account.sdk.core.vo.httpParVo.base64Verify;

import com.obtatec.account.sdk.core.constants.AccountConstants;

/**
 * Password login of an app (a) with the phone number and password (Basic authorization).
 */
public class GSPLoginHttpParVo extends BaseBase64VerifyPasswordHttpParVo {

    private static final long serialVersionUID = 1L;

    /**
     * Sent in the body although it has no getter, because Gson reads fields directly.
     */
    private String ch;

    public GSPLoginHttpParVo(String a, String tn, String pt, String channel) {
        // tn and pt are inherited fields, set here for the request body and authorization.
        this.a = a;
        this.tn = tn;
        this.pt = pt;
        this.ch = channel;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GSP_LOGIN_URL;
    }
}
