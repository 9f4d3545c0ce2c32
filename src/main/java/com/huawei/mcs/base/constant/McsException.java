/*
 * McsRequest.send catches it while building a request, copies mcsError into the request's result
 * and uses the message as mcsDesc.
 */
package com.huawei.mcs.base.constant;

/** A checked failure of the MCS layer, carrying its McsError. */
public class McsException extends Exception {
    private static final long serialVersionUID = 1L;

    public final McsError mcsError;
    public final int code;

    public McsException(McsError mcsError, String message, int code) {
        super(message);
        this.mcsError = mcsError;
        this.code = code;
    }
}
