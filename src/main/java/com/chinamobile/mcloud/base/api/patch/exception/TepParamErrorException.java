/*
 * An unchecked exception that carries only a message, so a throw needs no throws clause on the way
 * up.
 */
package com.chinamobile.mcloud.base.api.patch.exception;

/** A request that cannot be sent as its parameters stand. */
public class TepParamErrorException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public TepParamErrorException(String message) {
        super(message);
    }
}
