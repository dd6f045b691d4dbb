/*
 * A checked exception of the platform that carries only a message.
 */
package com.obtatec.gsp;

public class GnException extends Exception {
    private static final long serialVersionUID = 1L;

    public GnException(String message) {
        super(message);
    }
}
