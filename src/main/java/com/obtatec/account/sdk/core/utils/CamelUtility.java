/*
 * Turns bytes into lower-case hexadecimal text, two digits per byte.
 */
package com.obtatec.account.sdk.core.utils;

/**
 * Lower-case hex of a byte array.
 */
public class CamelUtility {
    public static String hexToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops sign extension, so byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
