package com.chinamobile.mcloud.base.api.patch;

import com.chinamobile.mcloud.base.okhttp3.RequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the SDK's HTTP client: its URL, header properties and body, sent by the served
 * OkHttp. A property without a value is not sent. Without a body the request is a GET.
 */
public class Request extends com.chinamobile.mcloud.base.okhttp3.Request implements IHttpRequest {
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private String requestUrl;
    private RequestBody requestBody;
    private int requestID;
    private int tag;
    private int socketBufferSize;
    private boolean writeWithGzip;
    private volatile boolean canceled;

    public void addRequestProperty(String key, String value) {
        properties.put(key, value);
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /** The URL the request goes to, after the client has joined it with its base URL. */
    public void buildUrl(String url) {
        this.requestUrl = url;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setSocketBufferSize(Integer socketBufferSize) {
        this.socketBufferSize = socketBufferSize;
    }

    public void setWriteWithGzip(boolean writeWithGzip) {
        this.writeWithGzip = writeWithGzip;
    }

    /** Marks the request canceled; a body being written stops. */
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    protected okhttp3.Request toOkHttp() {
        Builder builder = new Builder().url(requestUrl);
        for (Map.Entry<String, String> property : properties.entrySet()) {
            if (property.getValue() != null) {
                builder.header(property.getKey(), property.getValue());
            }
        }
        if (requestBody != null) {
            builder.post(requestBody);
        }
        return unwrap(builder.build());
    }
}
