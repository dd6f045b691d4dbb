/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * uppercase hexadecimal; any failure gives an empty result.
 */
package com.obtatec.gameservice.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

    public static String encryptAes(String key, String input, String iv) {
        String encrypt = "";
        byte[] data = {};
        try {
            // The key text is used as raw UTF-8 bytes, so it must encode to 16, 24 or 32 bytes;
            // otherwise cipher setup throws and the method returns "".
            data = key.getBytes("utf-8");
            byte[] encryptDataAes = encryptBytes(data,
                    input.getBytes("UTF-8"), iv);
            // Padding rounds up to whole 16-byte blocks: a 5-byte input gives 16 bytes (32 hex
            // chars) and a 16-byte input gives 32 bytes (64 hex chars).
            encrypt = toHexString(encryptDataAes);
        } catch (Exception e) {
        }
        return encrypt;
    }

    private static byte[] encryptBytes(byte[] content, byte[] password, String iv)
            throws Exception {
        byte[] data = iv.getBytes("utf-8");
        IvParameterSpec zeroIv = new IvParameterSpec(data);
        SecretKeySpec key = new SecretKeySpec(content, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encryptedData = cipher.doFinal(password);
        return encryptedData;
    }

    private static String toHexString(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(2 * b.length);
        for (int i = 0; i < b.length; ++i) {
            appendHex(buffer, b[i]);
        }
        return buffer.toString();
    }

    private static void appendHex(StringBuffer paramStringBuffer, byte paramByte) {
        String str = "0123456789ABCDEF";
        // For byte 0xAB the shift sign-extends, but the mask keeps 0xA, giving "AB".
        paramStringBuffer.append(str.charAt((paramByte >> 4) & 0xF))
                .append(str.charAt(paramByte & 0xF));
    }

    public static String encryptWithDefaultKey(final String signText){
        // A null argument is encrypted as an empty string.
        String signedText = signText == null ? "": signText;
        String key = "YOUR_AES_KEY_16B";
        String iv = "0102030405060708";
        return encryptAes(key, signedText, iv);
    }
}
