package com.obnerel.commonsurport.util;

public class HashUtil {

	/**
	 * MD5 of the url's tail (what follows its last "/", query included).
	 */
	public static String getHashOfTail(String url) {
		return Md5Utils.md5(url.substring(url.lastIndexOf('/') + 1));
	}
}
