/*
 * Connects HTTP-layer callback events to an McsRequest. Each handler updates the request's status
 * and result, calls its onSuccess, onError or onPause hook, and then forwards a matching McsEvent
 * to the request's callback. onError turns the thrown exception into an McsError through class
 * checks made in a fixed order. onResult decides download requests by HTTP code and paused status
 * alone; for other requests it reads the body, parses it, and decides by the parsed mcsCode. The
 * canceled status set by onCancel makes any later onError return without notifying the listener.
 */
package com.huawei.mcs.base.request;

import android.text.TextUtils;
import android.util.Log;

import com.chinamobile.mcloud.base.api.patch.IHttpRequest;
import com.chinamobile.mcloud.base.api.patch.SimpleHttpCallback;
import com.chinamobile.mcloud.base.api.patch.exception.TepParamErrorException;
import com.chinamobile.mcloud.base.api.patch.exception.UnsupportedHttpCodeException;
import com.chinamobile.mcloud.base.api.patch.request.DownloadRequest;
import com.chinamobile.mcloud.base.okhttp3.Response;
import com.chinamobile.mcloud.common.R;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.util.ToastUtil;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.tep.utils.Logger;

public class TepCallback extends SimpleHttpCallback {
    private static final String TAG = "TepCallback";
    /**
     * Shared by every handler: each event reads or writes this request's status, result, invoker
     * and callback, so handlers see each other's status changes.
     */
    private McsRequest mcsReqest;

    public TepCallback(McsRequest mcsReqest) {
        this.mcsReqest = mcsReqest;
    }

    @Override
    public void onResponseCode(IHttpRequest request, Response response) {
        super.onResponseCode(request, response);
    }

    @Override
    public void onStart(IHttpRequest request) {
        Logger.d(TAG, "onStart, requestID = " + request.getRequestID());
        super.onStart(request);
        // A running status lets later handlers tell this request apart from a paused or canceled
        // one; onResult and onError both check status before reporting.
        mcsReqest.status = McsStatus.running;
    }

    @Override
    public void onError(IHttpRequest request, Throwable exception) {
        Logger.e(TAG, "onError, requestID = " + request.getRequestID());
        Logger.e(TAG, "get error " + Log.getStackTraceString(exception));
        // Once onCancel has set canceled, errors that follow, such as those from aborting the
        // connection, are logged but never reach the listener.
        if (mcsReqest.status == McsStatus.canceled) {
            Logger.e(TAG, "onError, event = error, curStatus = canceled");
            return;
        }
        // With no exception to classify, the request is reported as sdkInnerError straight away
        // instead of going through the type checks below.
        if (exception == null) {
            mcsReqest.onError();
            mcsReqest.result.mcsError = McsError.sdkInnerError;
            mcsReqest.status = McsStatus.failed;
            mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                    McsEvent.error, null);
            return;
        }
        // Order matters: the typed HTTP-code check runs first, then the name-based checks; an
        // exception matching none of them ends up as sdkInnerError.
        if (exception instanceof UnsupportedHttpCodeException) {
            mcsReqest.result.httpCode = String.valueOf(((UnsupportedHttpCodeException) exception).getHttpCode());
            mcsReqest.result.mcsError = McsError.HttpError;
            Logger.e(TAG, "onError, event = error, UnsupportedHttpCodeException, httpError " + mcsReqest.result.mcsError + " http code " + mcsReqest.result.httpCode);
        } else if (isHttpNoResponseError(exception)) {
            Logger.e(TAG, "onError, event = error, NoResponse");
            mcsReqest.result.mcsError = McsError.NoResponse;
        } else if (isSocketError(exception)) {
            Logger.e(TAG, "onError, event = error, isSocketError");
            mcsReqest.result.mcsError = McsError.SocketError;
        } else if (exception instanceof TepParamErrorException) {
            Logger.e(TAG, "onError, event = error, TepParamErrorException");
            mcsReqest.result.mcsError = McsError.IllegalInputParam;
        } else {
            Logger.e(TAG, "onError, event = error, sdkInnerError");
            mcsReqest.result.mcsError = McsError.sdkInnerError;
        }
        // The hook runs before the status and event, so the listener always sees mcsError already
        // chosen and the status already failed.
        mcsReqest.onError();
        mcsReqest.status = McsStatus.failed;
        mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                McsEvent.error, null);
    }

    @Override
    public void onFinish(IHttpRequest request) {
        Logger.d(TAG, "onFinish, requestID = " + request.getRequestID());
        super.onFinish(request);
    }

    @Override
    public void onPause(IHttpRequest request) {
        Logger.d(TAG, "onPause, requestID = " + request.getRequestID());
        // Unlike the other handlers, this does not call super. The paused status also makes a
        // later onResult for a download report paused instead of success.
        mcsReqest.status = McsStatus.paused;
        mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                McsEvent.paused, null);
    }

    @Override
    public void onCancel(IHttpRequest request) {
        Logger.d(TAG, "onCancel, requestID = " + request.getRequestID());
        super.onCancel(request);
        // No event is sent here; the listener learns nothing of the cancel, and the status only
        // serves to silence later errors.
        mcsReqest.status = McsStatus.canceled;
    }

    @Override
    public void onProcess(IHttpRequest request, long totalSize, long length) {
        Logger.d(TAG, "onProcess, requestID = " + request.getRequestID() + ", currLen = " + length + ", totalLen = " + totalSize);
        McsParam param = new McsParam();
        // Index 0 holds bytes done and index 1 the total, so listeners must read the array in that
        // order.
        param.paramLong = new long[]{length, totalSize};
        mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                McsEvent.progress, param);
        Logger.d(TAG, "onProcess finish,  requestID = " + request.getRequestID() + ", currLen = " + length + ", totalLen = " + totalSize);
    }

    @Override
    public void onResult(IHttpRequest request, Response response) {

        Logger.d(TAG, "onResult, requestID = " + request.getRequestID());

        // Downloads are judged without reading the body, using only the HTTP code and the current
        // status.
        if (request instanceof DownloadRequest) {
            Logger.d(TAG, "request instanceof DownloadRequest");
            // A 200 or 206 counts as success only when not paused. A paused request reports paused
            // even after a 200.
            if ((response.code() == 200 || response.code() == 206) &&
                    mcsReqest.status != McsStatus.paused) {
                Logger.d(TAG, "onResult, success");
                mcsReqest.onSuccess();
                if (mcsReqest.callback != null) {
                    // Status is changed only when a callback exists, so without one the request
                    // stays in its earlier status.
                    mcsReqest.status = McsStatus.succeed;
                    mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                            McsEvent.success, null);
                }
            } else if (mcsReqest.status == McsStatus.paused) {
                Logger.d(
                        TAG,
                        "onResult,mcs paused, mcsCode: "
                                + mcsReqest.result.mcsCode
                                + " mcsDesc: "
                                + mcsReqest.result.mcsDesc);
                mcsReqest.onPause(request);
                if (mcsReqest.callback != null) {
                    mcsReqest.status = McsStatus.paused;
                    mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                            McsEvent.paused, null);
                }
            } else {
                Logger.d(
                        TAG,
                        "onResult,mcs error, mcsCode: "
                                + mcsReqest.result.mcsCode
                                + " mcsDesc: "
                                + mcsReqest.result.mcsDesc);
                mcsReqest.onError();
                // Any code other than 200 or 206 on a request that is not paused, such as 404,
                // lands here as McsError.McsError. The logged mcsCode and mcsDesc are whatever
                // result already held.
                mcsReqest.result.mcsError = McsError.McsError;
                if (mcsReqest.callback != null) {
                    mcsReqest.status = McsStatus.failed;
                    mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                            McsEvent.error, null);
                }
            }
            return;
        }
        try {
            // If reading the body fails, the request is reported as an error. A null byteData
            // then counts as success with no body.
            mcsReqest.byteData = response.body().bytes();
        } catch (Exception e) {
            Logger.e(TAG, "response流已关闭，Exception" + e.toString());
            mcsReqest.result.mcsError = McsError.sdkInnerError;
            mcsReqest.onError();
            mcsReqest.status = McsStatus.failed;
            if (mcsReqest.callback != null) {
                mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                        McsEvent.error, null);
            }
            return;
        }
        // A body read as null is still treated as success, after the response headers are parsed
        // into the request.
        if (mcsReqest.byteData == null) {
            Logger.d(TAG, "onResult(), response.getBytes() = null");
            mcsReqest.parseHttpReqHead(request);
            mcsReqest.onSuccess();
            mcsReqest.status = McsStatus.succeed;
            mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                    McsEvent.success, null);
            return;
        }
        // The bytes are decoded with the platform default charset, and parseResult is expected to
        // fill result.mcsCode and mcsDesc from this text.
        mcsReqest.mcsResponse = new String(mcsReqest.byteData);
        Logger.d(TAG, "onResult, mcsResponse = " + mcsReqest.mcsResponse);
        mcsReqest.parseResult();
        // A response with no mcsCode is taken as success.
        if (mcsReqest.result.mcsCode == null) {
            mcsReqest.parseHttpReqHead(request);
            mcsReqest.onSuccess();
            if (mcsReqest.callback != null) {
                mcsReqest.status = McsStatus.succeed;
                mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                        McsEvent.success, null);
            }

            return;
        }
        // A code of 9424 shows the no-space toast before the normal success or error branch; the
        // toast does not stop processing.
        if (Integer.parseInt(mcsReqest.result.mcsCode) == 9424) {
            ToastUtil.showDefaultToast(McsConfig.getApplicationContext(), McsConfig.getApplicationContext().getString(R.string.mcloud_sdk_common_no_space));
        }
        // Only the exact string "0" counts as success; "00" or any other value is an error.
        if (mcsReqest.result.mcsCode.equals("0")) {
            Logger.d(TAG, "onResult, success");
            mcsReqest.parseHttpReqHead(request);
            mcsReqest.onSuccess();
            if (mcsReqest.callback != null) {
                mcsReqest.status = McsStatus.succeed;
                mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                        McsEvent.success, null);
            }
        } else {
            Logger.d(
                    TAG,
                    "onResult,mcs error, mcsCode: " + mcsReqest.result.mcsCode
                            + " mcsDesc: " + mcsReqest.result.mcsDesc);
            mcsReqest.onError();
            mcsReqest.result.mcsError = McsError.McsError;
            // This runs after mcsError is set and before the error event, so a re-login prompt may
            // begin before the listener hears of the failure.
            handleMcsCode(mcsReqest.result.mcsCode);
            if (mcsReqest.callback != null) {
                mcsReqest.status = McsStatus.failed;
                mcsReqest.callback.mcsCallback(mcsReqest.invoker, mcsReqest,
                        McsEvent.error, null);
            }
        }
    }


    /**
     * Matching is by exact class name, not instanceof, so subclasses are not caught. For example,
     * java.net.NoRouteToHostException, a subclass of SocketException, falls through to later
     * checks. Matching by name also needs none of the listed libraries on the classpath.
     */
    private boolean isSocketError(Throwable exception) {
        boolean isSocketError = false;
        String exceptionName = exception.getClass().getName();
        Logger.d(TAG, "isSocketError name:" + exceptionName);
        if ("java.net.ConnectException".equals(exceptionName)
                || "java.net.SocketException".equals(exceptionName)
                || "java.net.SocketTimeoutException".equals(exceptionName)
                || "org.apache.http.conn.ConnectTimeoutException".equals(exceptionName)
                || "org.apache.http.conn.ConnectionPoolTimeoutException".equals(exceptionName)
                || "org.apache.http.conn.HttpHostConnectException".equals(exceptionName)
                || "org.apache.http.ConnectionClosedException".equals(exceptionName)
                || "ch.boye.httpclientandroidlib.conn.HttpHostConnectException".equals(exceptionName)
                || "ch.boye.httpclientandroidlib.conn.ConnectionPoolTimeoutException".equals(exceptionName)
                || "ch.boye.httpclientandroidlib.conn.ConnectTimeoutException".equals(exceptionName)
                || "ch.boye.httpclientandroidlib.ConnectionClosedException".equals(exceptionName)) {
            isSocketError = true;
        } else if ("java.io.EOFException".equals(exceptionName) || "java.io.IOException".equals(exceptionName)) {
            isSocketError = true;
        } else if ("java.net.UnknownHostException".equals(exceptionName)) {
            isSocketError = true;
        }
        return isSocketError;
    }

    /**
     * Matches only the two NoHttpResponseException class names. onError checks it before
     * isSocketError, so these map to NoResponse.
     */
    private boolean isHttpNoResponseError(Throwable exception) {
        String exceptionName = exception.getClass().getName();
        Logger.d(TAG, "isHttpNoResponseError name:" + exceptionName);
        if ("ch.boye.httpclientandroidlib.NoHttpResponseException".equals(exceptionName)
                || "org.apache.http.NoHttpResponseException".equals(exceptionName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty codes are ignored. Codes 200000401 and 200000413 ask the SDK's global callback, if one
     * is set, to log in again. Any exception is caught and printed so the error reporting in
     * onResult still goes on.
     */
    private void handleMcsCode(String mcsCode) {
        try {
            if (TextUtils.isEmpty(mcsCode)) {
                return;
            }
            // these codes require the user to log in again
            if ("200000401".equals(mcsCode)
                    || "200000413".equals(mcsCode)) {
                if (MCloudSDK.getInstance().callback != null) {
                    MCloudSDK.getInstance().callback.loginAgain(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
