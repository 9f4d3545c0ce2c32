/*
 * Base of tasks made of several requests: a subclass runs its requests, hears them through
 * mcsCallback and reports to its own caller through callback. The pre* guards ask McsStateManager
 * whether the action fits the current status and only then move status, so a refused action leaves
 * the operation unchanged.
 */
package com.huawei.mcs.base.operation;

import com.huawei.mcs.base.constant.Constant;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsResult;
import com.huawei.mcs.base.state.McsStateManager;

import java.util.Map;

/**
 * A task of the MCS layer made of one or more requests, which it hears as their McsCallback. Its
 * status moves as McsStateManager allows: preInit, preExec, prePause and preCancel refuse an
 * action the status does not allow.
 */
public abstract class McsOperation implements McsCallback {
    /**
     * Filled by the subclass from its requests; doError reads mcsError and mcsDesc from it.
     */
    public McsResult result = new McsResult();
    public McsStatus status = McsStatus.pendding;
    protected Object mInvoker;

    public abstract void exec();

    public abstract void pause();

    public abstract void cancel();

    protected abstract void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param);

    /** Options of the operation, by name; the default takes none. */
    public void option(Map<String, String> options) {
    }

    protected boolean preInit() {
        if (!McsStateManager.matchState(Constant.McsOperation.init, status)) {
            return false;
        }
        status = McsStatus.pendding;
        // The only guard that also resets result, so a reused operation does not report an earlier
        // failure.
        result = new McsResult();
        return true;
    }

    protected boolean preExec() {
        if (!McsStateManager.matchState(Constant.McsOperation.start, status)) {
            return false;
        }
        status = McsStatus.running;
        return true;
    }

    protected boolean prePause() {
        if (!McsStateManager.matchState(Constant.McsOperation.pause, status)) {
            return false;
        }
        status = McsStatus.paused;
        return true;
    }

    protected boolean preCancel() {
        if (!McsStateManager.matchState(Constant.McsOperation.cancel, status)) {
            return false;
        }
        status = McsStatus.canceled;
        return true;
    }

    /** Fails the operation with the error its last request reported. */
    protected void doError() {
        // status is set before the callback, so a listener that reads it already sees failed.
        status = McsStatus.failed;
        callback(McsEvent.error, result.mcsError, result.mcsDesc, null);
    }
}
