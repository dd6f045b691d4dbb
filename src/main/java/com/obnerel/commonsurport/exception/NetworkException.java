package com.obnerel.commonsurport.exception;

/**
 * A request that failed to reach the server or got no usable answer.
 */
public class NetworkException extends Exception {

	/**
	 * cause is the IOException, or null for a non-200 status.
	 */
	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
