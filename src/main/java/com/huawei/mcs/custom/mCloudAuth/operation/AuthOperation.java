/*
 * Base of the sign-in operations that need a single request. exec asks the subclass for its
 * request and sends it. mcsCallback gets the answer, lets the subclass store what it needs through
 * onAnswer, then reports success or error. Every report goes through callback, which attaches an
 * AuthNode read from McsConfig at that moment, so after a login or refresh it carries the values
 * onAnswer has just saved.
 */
package com.huawei.mcs.custom.mCloudAuth.operation;

import com.huawei.mcs.auth.node.AuthNode;
import com.huawei.mcs.auth.operation.AuthCallback;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsRequest;

/**
 * A sign-in server operation done by one request. Its AuthCallback hears the outcome with the
 * signed-in account and token as McsConfig then holds them.
 */
abstract class AuthOperation extends McsOperation {
    private final AuthCallback callback;
    /**
     * The request of the latest exec. Answers from any other request are ignored.
     */
    private McsRequest request;

    AuthOperation(Object invoker, AuthCallback callback) {
        this.mInvoker = invoker;
        this.callback = callback;
    }

    protected abstract McsRequest createRequest();

    /** Takes what a successful answer brings; false when it lacks what the operation needs. */
    protected abstract boolean onAnswer(McsRequest done);

    @Override
    public void exec() {
        // When preExec returns false, nothing is sent and no callback is made here.
        if (!preExec()) {
            return;
        }
        request = createRequest();
        request.send();
    }

    @Override
    public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
        // Answers after a cancel are dropped, and so are answers to an earlier request once exec
        // has sent another.
        if (req != request || status == McsStatus.canceled) {
            return 0;
        }
        result = req.result;
        // onAnswer runs only on success. A success whose answer lacks what onAnswer needs is
        // reported as an error with IllegalOutputParam.
        if (event == McsEvent.success && onAnswer(req)) {
            status = McsStatus.succeed;
            callback(McsEvent.success, null, null, null);
        } else if (event == McsEvent.success) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.IllegalOutputParam, "the answer lacks the session", null);
        } else if (event == McsEvent.error) {
            // Events other than success and error are acknowledged but not reported.
            doError();
        }
        return 0;
    }

    @Override
    public void pause() {
        // A pause is handled exactly as a cancel.
        cancel();
    }

    @Override
    public void cancel() {
        if (preCancel() && request != null) {
            request.cancel();
        }
    }

    @Override
    protected void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param) {
        if (event == McsEvent.error) {
            result.mcsError = mcsError;
            result.mcsDesc = mcsDesc;
        }
        AuthNode node = new AuthNode();
        // Read after onAnswer has stored them, so a successful login reports the new account and
        // token. After a failure it reports whatever was stored before.
        node.account = McsConfig.get("user_account");
        node.token = McsConfig.get("user_token");
        if (callback != null) {
            callback.authCallback(mInvoker, this, event, param, node);
        }
    }
}
