package com.obtatec.account.sdk.core.vo.httpParVo.userLevel;

import com.obtatec.account.sdk.core.constants.AccountConstants;

/**
 * Reads the level and growth value of the logged-in account; gurv is the version of the level
 * table ("gur") held locally.
 */
public class GetGrowthvalueHttpParVo extends ActiveHttpParVo {

    private static final long serialVersionUID = 1L;

    /**
     * Added to the inherited mo. The URL alone separates this request from activation.
     */
    private String gurv;

    public GetGrowthvalueHttpParVo(String model, String gurVersion) {
        super(model);
        this.gurv = gurVersion;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GET_GROWTHVALUE_URL;
    }
}
