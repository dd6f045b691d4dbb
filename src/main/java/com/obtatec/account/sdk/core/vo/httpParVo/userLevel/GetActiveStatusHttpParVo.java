package com.obtatec.account.sdk.core.vo.httpParVo.userLevel;

import com.obtatec.account.sdk.core.constants.AccountConstants;

/**
 * Asks whether the user level of the logged-in account is active ("st").
 */
public class GetActiveStatusHttpParVo extends ActiveHttpParVo {

    private static final long serialVersionUID = 1L;

    public GetActiveStatusHttpParVo(String model) {
        super(model);
    }

    /**
     * Same body as activation (mo); only the URL differs.
     */
    @Override
    public String getUrl() {
        return AccountConstants.URL.GET_ACTIVE_STATUS_URL;
    }
}
