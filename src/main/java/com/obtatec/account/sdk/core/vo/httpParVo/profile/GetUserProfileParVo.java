package com.obtatec.account.sdk.core.vo.httpParVo.profile;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.BaseMacVerifyHttpParVo;

/**
 * Reads the profile (md) of account u for app a, signed with its pass key.
 */
public class GetUserProfileParVo extends BaseMacVerifyHttpParVo {

    private static final long serialVersionUID = 1L;

    /**
     * Only a and u go into the body; pk is used only for the MAC signature.
     */
    public GetUserProfileParVo(String a, String u, String pk) {
        this.a = a;
        this.u = u;
        this.pk = pk;
    }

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
        return AccountConstants.URL.GET_USER_PROFILE_URL;
    }
}
