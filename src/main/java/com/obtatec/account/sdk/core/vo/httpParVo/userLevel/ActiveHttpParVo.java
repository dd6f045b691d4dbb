package com.obtatec.account.sdk.core.vo.httpParVo.userLevel;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.BaseMacVerifyHttpParVo;

/**
 * Activates the user level of the logged-in account on this device model.
 */
public class ActiveHttpParVo extends BaseMacVerifyHttpParVo {

    private static final long serialVersionUID = 1L;

    protected String mo;

    /**
     * The constructor sets only mo, the device model sent in the body.
     */
    public ActiveHttpParVo(String model) {
        this.mo = model;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.ACTIVE_URL;
    }
}
