package com.huawei.mcs.base.request;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.chinamobile.mcloud.base.api.patch.IHttpRequest;
import com.chinamobile.mcloud.base.api.patch.Request;
import com.chinamobile.mcloud.base.okhttp3.MediaType;
import com.chinamobile.mcloud.base.okhttp3.RequestBody;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * One call of the MCS protocol: send() posts the XML of getRequestBody() to getRequestUrl() on the
 * client of getHttpClient(); TepCallback then fills result from the answer, lets the subclass
 * parse it in onSuccess or onError and reports to callback.
 */
public abstract class McsRequest {
    private static final String TAG = "McsRequest";

    public Object invoker;
    public McsCallback callback;
    public McsStatus status;
    public McsResult result;
    public byte[] byteData;
    public String mcsResponse;

    protected Map<String, String> mRequestHeadMap = new HashMap<String, String>();
    protected HttpClient mHttpClient;
    protected String mLocalPath;
    protected String mRequestURL;
    protected String eventID;

    private Request mHttpRequest;
    private int mRequestID;

    public McsRequest(Object invoker, McsCallback callback) {
        init(invoker, callback);
    }

    /** Makes the request ready to be sent again, to the given callback. */
    public void init(Object invoker, McsCallback callback) {
        this.invoker = invoker;
        this.callback = callback;
        this.status = McsStatus.pendding;
        this.result = new McsResult();
        this.byteData = null;
        this.mcsResponse = null;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    protected abstract String getRequestUrl();

    protected abstract String getRequestBody();

    protected abstract HttpClient getHttpClient();

    protected abstract int onSuccess();

    protected abstract int onError();

    /** Headers every MCS request carries; subclasses add theirs after calling this. */
    protected void setRequestHead() {
        String source = McsConfig.get("mcs_application_release");
        mRequestHeadMap.put("x-MM-Source", StringUtil.isNullOrEmpty(source) ? "000" : source);
        mRequestHeadMap.put("x-UserAgent", McsConfig.get("hiCloud_X_UserAgent"));
        mRequestHeadMap.put("x-huawei-channelSrc", McsConfig.get("AppChannel"));
        mRequestHeadMap.put("Content-Type", "text/xml; charset=UTF-8");
    }

    /** The HTTP request: the XML body posted to the request URL with the headers. */
    protected Request createHttpRequest() {
        Request request = new Request();
        request.setRequestUrl(getRequestUrl());
        for (Map.Entry<String, String> head : mRequestHeadMap.entrySet()) {
            request.addRequestProperty(head.getKey(), head.getValue());
        }
        String body = getRequestBody();
        if (body != null) {
            request.setRequestBody(createRequestBody(body));
        }
        return request;
    }

    /** The body as sent: the text of getRequestBody in UTF-8. */
    protected RequestBody createRequestBody(String body) {
        return RequestBody.create(MediaType.parse("text/xml; charset=UTF-8"), body);
    }

    /** Reads what the subclass needs from the sent request once it succeeded. */
    protected int parseHttpReqHead(IHttpRequest httpRequest) {
        return 0;
    }

    protected void onPause(IHttpRequest httpRequest) {
    }

    /**
     * Sends the request. A request that cannot be built (its input missing or wrong) fails at once
     * with the McsError of its McsException.
     */
    public void send() {
        try {
            mRequestHeadMap.clear();
            mHttpClient = getHttpClient();
            setRequestHead();
            mHttpRequest = createHttpRequest();
            status = McsStatus.waitting;
            mRequestID = mHttpClient.addRequest(mHttpRequest, new TepCallback(this));
        } catch (Throwable e) {
            Logger.e(TAG, "send(), exception = " + e);
            result.mcsError = e instanceof McsException ? ((McsException) e).mcsError : McsError.sdkInnerError;
            result.mcsDesc = e.getMessage();
            status = McsStatus.failed;
            if (callback != null) {
                callback.mcsCallback(invoker, this, McsEvent.error, null);
            }
        }
    }

    /** Stops the request; its callback hears nothing more. */
    public void cancel() {
        status = McsStatus.canceled;
        if (mHttpRequest != null) {
            mHttpRequest.cancel();
        }
        if (mHttpClient != null && mRequestID != 0) {
            mHttpClient.cancelRequest(mRequestID);
        }
    }

    /**
     * Takes the result code and description from the answer: the resultCode and desc attributes of
     * the root element, or else the return and desc elements of a sign-in answer. An answer that is
     * not XML leaves them unset.
     */
    protected void parseResult() {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(mcsResponse));
            boolean root = true;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (root) {
                    root = false;
                    String code = parser.getAttributeValue(null, "resultCode");
                    if (code != null) {
                        result.mcsCode = code;
                        result.mcsDesc = parser.getAttributeValue(null, "desc");
                        return;
                    }
                } else if ("return".equals(parser.getName())) {
                    result.mcsCode = parser.nextText().trim();
                } else if ("desc".equals(parser.getName()) && result.mcsDesc == null) {
                    result.mcsDesc = parser.nextText();
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "parseResult(), not xml: " + e);
        }
    }
}
