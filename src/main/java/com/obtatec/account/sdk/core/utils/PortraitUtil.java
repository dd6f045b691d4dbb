package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

import java.io.File;

/**
 * Files of the account portrait: the one shown, and the one being uploaded.
 */
public class PortraitUtil {
    /**
     * Resolved once, when the class is first loaded, so the SDK application must already hold a
     * context by then.
     */
    private static final String DIR = GNAccountSDKApplication.getInstance().getContext().getFilesDir().getPath();
    public static final String PHONE_POTRAIT_PATH = DIR + File.separator + "gn_account_portrait.png";
    public static final String CACHE_PHONE_POTRAIT_PATH = DIR + File.separator + "gn_account_portrait_cache.png";
}
