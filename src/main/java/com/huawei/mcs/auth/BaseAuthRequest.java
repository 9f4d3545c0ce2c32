/*
 * An abstract request; the constructor only passes the invoker and callback on to McsRequest.
 */
package com.huawei.mcs.auth;

import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;

/** A request to the sign-in (AAS) server, whose answers carry a return element. */
public abstract class BaseAuthRequest extends McsRequest {
    public BaseAuthRequest(Object invoker, McsCallback callback) {
        super(invoker, callback);
    }
}
