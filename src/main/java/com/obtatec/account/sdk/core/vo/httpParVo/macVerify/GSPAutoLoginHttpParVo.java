package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import com.obtatec.account.sdk.core.constants.AccountConstants;

/**
 * Login of an app (a) with a stored account: signed with its pass key (MAC authorization).
 */
public class GSPAutoLoginHttpParVo extends BaseMacVerifyHttpParVo {

    private static final long serialVersionUID = 1L;

    private String ch;

    public GSPAutoLoginHttpParVo(String a, String u, String pk, String channel) {
        this.a = a;
        this.u = u;
        // pk is not serialized. It reaches the request only through getPkForMacVerify, for
        // signing.
        this.pk = pk;
        this.ch = channel;
    }

    /**
     * The account whose pass key signs this request.
     */
    @Override
    protected String getUserId() {
        return u;
    }

    @Override
    protected String getPkForMacVerify() {
        return pk;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GSP_AUTO_LOGIN_URL;
    }
}
