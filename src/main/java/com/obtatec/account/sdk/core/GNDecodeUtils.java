package com.obtatec.account.sdk.core;

import com.obtatec.account.sdk.core.utils.Hex;

/**
 * The IMEI in the form the user-agent carries it.
 */
public class GNDecodeUtils {
    public static String get(String imei) {
        // This only encodes. The result is Hex.encode of the IMEI string.
        return Hex.encode(imei);
    }
}
