package com.obtatec.account.sdk.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the account server's error code "r".
 */
public class HttpUtil {
    /**
     * Throws JSONException when the reply has no "r" or its value is not a number.
     */
    public static int getErrorCode(JSONObject response) throws JSONException {
        return response.getInt("r");
    }
}
