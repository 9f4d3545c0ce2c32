/*
 * An unchecked exception that keeps the refused status as a number, so a handler can read it
 * through getHttpCode rather than parse the message.
 */
package com.chinamobile.mcloud.base.api.patch.exception;

/** The server answered with an HTTP status that the request does not accept. */
public class UnsupportedHttpCodeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final int httpCode;

    public UnsupportedHttpCodeException(int httpCode) {
        // For a 404 the message reads "unsupported http code 404".
        super("unsupported http code " + httpCode);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
