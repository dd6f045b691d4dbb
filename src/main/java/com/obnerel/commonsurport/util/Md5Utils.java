package com.obnerel.commonsurport.util;

import java.security.MessageDigest;

public class Md5Utils {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes of the text.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each of the 16 digest bytes becomes two hex digits, 00 to ff, giving 32
				// characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always present on the Java platform, so this only turns checked
			// exceptions into an unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
