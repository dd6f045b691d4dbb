package com.obtatec.gsp.common;

import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.GnEType;

/**
 * The platform's settings, set by GnCommplatformImplForBase.initUnifiedPaymentPlatform.
 */
public class GnCommonConfig {
    /**
     * Plain static fields with no locking. sAppId, sGnEType and sRequestUrl stay null until
     * initUnifiedPaymentPlatform runs.
     */
    public static String sAppId;
    public static GnEType sGnEType;
    /** Base of the platform server's requests (GnHttpRequester). */
    public static String sRequestUrl;
    public static String sGSPVersion;
    public static boolean sPrintExceptionMessage;
    public static GnEFloatingBoxPositionModel sOriginPositionModel = GnEFloatingBoxPositionModel.LEFT_TOP;
    public static String sAccountLogoutNotifyAction;
    public static String sGameSDKVersion;
}
