/*
 * Derives an AES-128 key and IV from MD5 hashes and decrypts CBC/PKCS5-padded bytes into a UTF-8
 * string. aesDecryptString chains the steps: the key is the MD5 of "APPID:APPKEY:timestamp", the
 * IV is the MD5 of the IV string's UTF-8 bytes, aesTransform decrypts, and getString decodes.
 * Failures become null or empty values rather than exceptions.
 */
package com.obtatec.account.sdk.core;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtility {
    public static final String EMPTY = "";
    private static final String MD5_NAME = "MD5";
	private static final String AES_MODE = "AES/CBC/PKCS5Padding";
	private static final String AES_NAME = "AES";
    private static final byte[] BYTEARRAY = new byte[0];
    public static final String UTF8 = "UTF-8";
    public static String passKey;
    public static String nonce;
    public static String ts;
    public static byte[] text;
    public static String iv;
    private static final String SHA_NAME = "SHA1";

    /**
     * MD5 always yields 16 bytes, which is why its output is used directly as an AES-128 key and
     * as a CBC IV below.
     */
    public static byte[] md5(byte[] content) {
        return digest(MD5_NAME, content);
    }

    /**
     * Returns null instead of throwing when the named algorithm is unavailable, and callers pass
     * that null onward.
     */
    private static byte[] digest(String hashName, byte[] bytes) {
        byte[] result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(hashName);
            digest.update(bytes);
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
        }

        return result;
    }
    
    /**
     * If decryption fails, aesDecrypt returns null and getString turns it into the empty string,
     * so callers cannot tell a failure from empty plaintext.
     */
    public static String aesDecryptString(String APPID,  String APPKEY, String timestamp, String IV, byte[] bytes) {
		return getString(aesDecrypt(aesKey(APPID, APPKEY, timestamp), md5(getBytes(IV)), bytes));
    }
    
	/**
	 * Example: APPID "a", APPKEY "b" and timestamp "1" hash the text "a:b:1"; a null part is
	 * concatenated as the text "null".
	 */
	public static byte[] aesKey(String APPID, String APPKEY, String timestamp) {
		return md5(getBytes(APPID + ":" + APPKEY + ":" + timestamp));
	}
    
    public static byte[] aesDecrypt(byte[] key, byte[] ivParam, byte[] bytes) {
		return aesTransform(Cipher.DECRYPT_MODE, key, ivParam, bytes);
    }
    
	/**
	 * Any exception, such as a wrong key or IV length, bad padding or corrupted ciphertext, is
	 * printed and yields null.
	 */
	private static byte[] aesTransform(int mode, byte[] key, byte[] iv, byte[] bytes) {
		byte[] result = null;
		try {
			Cipher aes = Cipher.getInstance(AES_MODE);
			SecretKeySpec keyParam = new SecretKeySpec(key, AES_NAME);
			IvParameterSpec ivParam = new IvParameterSpec(iv);
			aes.init(mode, keyParam, ivParam);
			result = aes.doFinal(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return result;
	}

    public static byte[] getBytes(String content) {
        return getBytes(content, UTF8);
    }

    /**
     * Null or empty content yields the shared zero-length array, and so does an unsupported
     * charset.
     */
    public static byte[] getBytes(String content, String charset) {
    	if (TextUtils.isEmpty(content))
            return BYTEARRAY;
    	
        try {
            return content.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return BYTEARRAY;
    }

    public static String getString(byte[] bytes) {
        return getString(bytes, UTF8);
    }

    /**
     * Null or zero-length input, or an unsupported charset, returns EMPTY.
     */
    public static String getString(byte[] bytes, String charset) {
        String result = CryptoUtility.EMPTY;
        if (null != bytes && bytes.length >= 1) {
            try {
                result = new String(bytes, charset);
            } catch (UnsupportedEncodingException e) {
            }
        }

        return result;
    }

}
