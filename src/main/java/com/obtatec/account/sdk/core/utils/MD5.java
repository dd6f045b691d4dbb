package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.security.MessageDigest;

/**
 * MD5 utility class.
 */
public final class MD5 {
    private static final String TAG = "MD5";

    /**
     * Returns a <code>String</code> representation of the MD5 digest of the input <code>byte[]</code>
     *
     * @param inputBytes
     * @return lowercase hex digest, or null on failure
     */
    public static final String getMessageDigest(byte[] inputBytes) {
        char[] digits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};

        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(inputBytes);
            byte[] byteDigest = digester.digest();
            int byteDigestLen = byteDigest.length;

            // Two hex chars per digest byte, so MD5's 16 bytes give a 32-char string.
            char charDigest[] = new char[2 * byteDigestLen];
            int index = 0;

            for (int i = 0; i < byteDigestLen; i++) {
                byte byte0 = byteDigest[i];
                // Shift then mask picks the high nibble: for byte 0xAB (-85) the shift yields a
                // sign-extended int, and & 0xf leaves 0xA, giving 'a'.
                charDigest[index++] = digits[byte0 >>> 4 & 0xf];
                charDigest[index++] = digits[byte0 & 0xf];
            }

            String hexDigest = new String(charDigest);
            return hexDigest;
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return null;
    }

    /**
     * Gets a raw digest from the original byte[]
     *
     * @param inputBytes
     * @return raw digest, or null on failure
     */
    public static final byte[] getRawDigest(byte[] inputBytes) {
        byte[] rawDigest = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(inputBytes);
            rawDigest = digester.digest();
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        return rawDigest;
    }
    
    /**
     * get md5 from string
     * @param str
     * @return
     */
    public static String getMD5(String str) {
        // Starts as "" but is replaced by whatever getMessageDigest returns, including null.
        String md5 = "";
        try {
            // Uses the platform default charset, so non-ASCII input can hash differently across
            // devices; a null str ends in the catch and returns null from the catch path only if
            // thrown, otherwise null comes from getMessageDigest.
            md5 = MD5.getMessageDigest(str.getBytes());
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return md5;
    }
}
