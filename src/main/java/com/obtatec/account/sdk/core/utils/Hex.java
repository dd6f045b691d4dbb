/*
 * Converts a string to and from lower-case hexadecimal of its UTF-8 bytes.
 */
package com.obtatec.account.sdk.core.utils;

import java.nio.charset.Charset;

/**
 * Hex form of a UTF-8 string, and back.
 */
public class Hex {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String str) {
        return CamelUtility.hexToString(str.getBytes(UTF8));
    }

    public static String decode(String str) {
        // Two hex digits make one byte, and with odd length the last digit is dropped: "4142"
        // gives "AB".
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, UTF8);
    }
}
