/*
 * Server endpoint strings for the SDK's HTTP tasks; the ten account endpoints are built from one
 * private base, so changing HOST moves them all together, while the two statistics endpoints are
 * full literals on another host.
 */
package com.obtatec.account.sdk.core.constants;

/**
 * Endpoints of the account server.
 */
public class AccountConstants {

    public static class URL {
        private static final String HOST = "http://id.account.example/";
        public static final String HTTP_GET_TOKEN_URL = HOST + "api/token";
        public static final String GSP_LOGIN_URL = HOST + "api/login";
        public static final String GSP_AUTO_LOGIN_URL = HOST + "api/autologin";
        /**
         * Requested by GnSDKCommonUtils.RefreshGvc through its private parameter class.
         */
        public static final String REFRESH_GVC_URL = HOST + "api/gvc";
        public static final String GET_USER_PROFILE_URL = HOST + "api/profile/get";
        public static final String SET_USER_PROFILE_URL = HOST + "api/profile/set";
        public static final String ACTIVE_URL = HOST + "api/level/active";
        public static final String GET_ACTIVE_STATUS_URL = HOST + "api/level/status";
        public static final String GET_GROWTHVALUE_URL = HOST + "api/level/growth";
        /**
         * Opened in a browser by GnSDKCommonUtils.openForgetPasswordWeb rather than called as an
         * API.
         */
        public static final String FORGET_PASSWORD_URL = HOST + "forget";
        public static final String STATISTICS_URL = "http://stat.account.example/api/event";
        public static final String UPLOAD_STATISTICS_DATA = "http://stat.account.example/api/data";
    }
}
