/*
 * McsRequest.send reports sdkInnerError for any failure to build a request that is not an
 * McsException, which carries its own value.
 */
package com.huawei.mcs.base.constant;

/**
 * Why an MCS request or operation failed. McsError means the server answered with a non-zero
 * result code (kept in the result's mcsCode).
 */
public enum McsError {
    McsError,
    HttpError,
    NoResponse,
    SocketError,
    IllegalInputParam,
    IllegalOutputParam,
    xmlParseError,
    FsNotFound,
    stateError,
    sdkInnerError
}
