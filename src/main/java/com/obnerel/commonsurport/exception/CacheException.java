package com.obnerel.commonsurport.exception;

/**
 * A cache file that cannot be read or written.
 */
public class CacheException extends Exception {

	/**
	 * cause is null when nothing was thrown, as when readCache gets no content back.
	 */
	public CacheException(String message, Throwable cause) {
		super(message, cause);
	}
}
