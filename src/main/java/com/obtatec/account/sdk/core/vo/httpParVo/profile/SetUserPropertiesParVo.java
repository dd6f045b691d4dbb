package com.obtatec.account.sdk.core.vo.httpParVo.profile;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.itf.vo.Md;

/**
 * Writes the profile (md) of account u for app a, signed with its pass key.
 */
public class SetUserPropertiesParVo extends GetUserProfileParVo {

    private static final long serialVersionUID = 1L;

    /**
     * Serialized next to the inherited a and u. pk still only signs.
     */
    private Md md;

    public SetUserPropertiesParVo(String a, String u, String pk) {
        super(a, u, pk);
    }

    public void setMd(Md md) {
        this.md = md;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.SET_USER_PROFILE_URL;
    }
}
