/*
 * Sends requests to the action.dox address through a shared async HTTP client and keeps an
 * in-memory response cache. send builds the form body and either answers from the cache or posts
 * the request. A ResponseCallback receives the cache key, and cache stores a body under that key
 * with the current time, which later send calls compare against their cache time. The many sendX
 * methods and requestData only forward to send.
 */
package com.lanvovia.qhmcc.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.net.cookie.UrlCookieStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 旧版接口的请求：把 jsonParam=[{dynamicURI, dynamicParameter, dynamicDataNodeName}] 以表单提交到
 * action.dox，应答按节点名返回。带缓存时间的请求在时间内（且不强制刷新时）直接用上次的应答。
 */
public class RequestSender {

    /**
     * Shared client with a 15 second timeout; calls that ask for their own timeout build a
     * separate client.
     */
    private static final AsyncHttpClient client = newClient(15 * 1000);

    /** 已缓存的应答：键为号码加请求参数，值为 {时间, 应答} */
    private static final Map<String, Object[]> cache = new HashMap<String, Object[]>();

    /** 接口地址；主机可由系统属性 qhmcc.oldApi 指向别处 */
    public static String getUrl() {
        // The property is read on every call, so a change takes effect for later requests.
        return System.getProperty("qhmcc.oldApi", "http://203.0.113.10:8081") + "/qhmccClient/action.dox";
    }

    /**
     * 每个请求在客户端共用的上下文（其中有 cookie）之上用自己的上下文：HTTP 客户端把请求的连接记在上下文里，
     * 同时发出的请求若共用一个上下文，会拿到别的请求已释放的连接而失败
     */
    private static AsyncHttpClient newClient(int timeout) {
        AsyncHttpClient c = new AsyncHttpClient() {
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                    HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                        responseHandler, context);
            }
        };
        // Every client, including those built for a custom timeout, uses the same cookie store.
        c.setCookieStore(UrlCookieStore.getInstance());
        c.setTimeout(timeout);
        return c;
    }

    public static RequestHandle send(Context context, String params, ResponseHandlerInterface callback) {
        return send(context, params, 0, true, callback, 0);
    }

    public static RequestHandle send(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback) {
        return send(context, params, cacheTime, force, callback, 0);
    }

    /**
     * @param cacheTime 应答可复用的毫秒数，0 为不缓存
     * @param force     为 true 时不用缓存
     * @param timeout   超时毫秒数，0 为默认
     * @return 请求句柄；用了缓存时为 null
     */
    public static RequestHandle send(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback, int timeout) {
        // The key starts with the mobile number from MainApplication, so different numbers never
        // share cached answers.
        String key = MainApplication.getInstance().getMobile2() + params;
        // Given the key only when cacheTime is positive and set to null otherwise, so the callback
        // holds a key only for cacheable requests.
        if (callback instanceof ResponseCallback) {
            ((ResponseCallback) callback).cacheKey = cacheTime > 0 ? key : null;
        }
        // Both this read and the write in cache lock the map, because HashMap is not safe for use
        // by several threads at once.
        synchronized (cache) {
            Object[] hit = cache.get(key);
            // A hit is used only when not forced and still fresh: a body cached at t=1000 with a
            // cacheTime of 60000 is reused while the current time is below 61000.
            if (!force && cacheTime > 0 && hit != null && (Long) hit[0] + cacheTime > System.currentTimeMillis()) {
                // The cached body is delivered at once with status 200 and no headers, and no
                // request is made.
                callback.sendSuccessMessage(200, new Header[0], (byte[]) hit[1]);
                return null;
            }
        }
        // Everything up to and including the first = is kept as it is, and the rest is trimmed and
        // URL-encoded, so jsonParam=[{..}] becomes jsonParam=%5B%7B..; with no = the whole string
        // is encoded.
        int eq = params.indexOf('=');
        String body;
        try {
            body = params.substring(0, eq + 1) + URLEncoder.encode(params.substring(eq + 1).trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this line is not expected to be reached.
            throw new IllegalStateException(e);
        }
        StringEntity entity = new StringEntity(body, "UTF-8");
        return (timeout > 0 ? newClient(timeout) : client).post(context, getUrl(), entity,
                "application/x-www-form-urlencoded; charset=UTF-8", callback);
    }

    /**
     * Stores the body with the current time; a later entry under the same key replaces the earlier
     * one.
     */
    static void cache(String key, byte[] body) {
        synchronized (cache) {
            cache.put(key, new Object[]{System.currentTimeMillis(), body});
        }
    }

    public static RequestHandle sendRequest(Context context, String params, ResponseHandlerInterface callback) {
        return send(context, params, callback);
    }

    public static RequestHandle sendRequest(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback) {
        return send(context, params, cacheTime, force, callback);
    }

    public static RequestHandle sendRequest(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback, int timeout) {
        return send(context, params, cacheTime, force, callback, timeout);
    }

    /**
     * Forwards unchanged; the cache is used only when cacheTime is positive and force is false.
     */
    public static RequestHandle sendCached(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback) {
        return send(context, params, cacheTime, force, callback);
    }

    public static RequestHandle sendCachedRequest(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback) {
        return send(context, params, cacheTime, force, callback);
    }

    public static RequestHandle sendCachedRequest(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback, int timeout) {
        return send(context, params, cacheTime, force, callback, timeout);
    }

    public static RequestHandle sendWithCache(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback) {
        return send(context, params, cacheTime, force, callback);
    }

    public static RequestHandle requestData(Context context, String params, long cacheTime, boolean force,
            ResponseHandlerInterface callback) {
        return send(context, params, cacheTime, force, callback);
    }

    public static RequestHandle sendParamRequest(Context context, String params, ResponseHandlerInterface callback) {
        return send(context, params, callback);
    }

    /** 请求一个完整地址：body 为 null 时用 GET，否则 POST 该内容 */
    public static RequestHandle sendRequest(Context context, String url, byte[] body, ResponseHandlerInterface callback) {
        // Full URLs skip both the cache and the form encoding, and they use the shared client's 15
        // second timeout.
        if (body == null) {
            return client.get(context, url, callback);
        }
        return client.post(context, url, new ByteArrayEntity(body), "application/octet-stream", callback);
    }
}
