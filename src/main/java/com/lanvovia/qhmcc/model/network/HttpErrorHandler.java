/*
 * Turns a failed request into a user-facing message. init must run once with a Context to fill two
 * static tables from string resources: one keyed by HTTP status code and one keyed by exact
 * exception class. resolveError picks the code's message first, then the exception class's
 * message, and finally the caller's text or a generic no-data message. It stores the result,
 * together with the code, in the caller's ErrorContext.
 */
package com.lanvovia.qhmcc.model.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.JsonSyntaxException;
import com.lanvovia.qhmcc.R;

import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 网络请求错误处理器
 */
public class HttpErrorHandler {
    private final static SparseArray<String> codeMessages = new SparseArray<>();
    private final static Map<Class<?>, String> classMessages = new HashMap<>();

    /**
     * Null until init runs. The null check in init is the only guard against initializing twice,
     * and resolveError needs this set whenever it falls through to the generic message.
     */
    private static Context appContext;

    /**
     * 不能重复初始化
     *
     * @param context
     */
    public static void init(Context context) {
        if (appContext != null) {
            throw new IllegalStateException("Already initialized!");
        } else {
            appContext = context.getApplicationContext();
            registerMessages();
        }
    }

    private static void registerMessages() {
        classMessages.put(URISyntaxException.class, appContext.getString(R.string.error_malformed_uri));
        classMessages.put(JsonSyntaxException.class, appContext.getString(R.string.error_parse_response));
        // The lookup uses e.getClass() exactly, so this entry matches only a plain
        // RuntimeException. Subclasses such as IllegalArgumentException have no entry and fall
        // through to the later steps.
        classMessages.put(RuntimeException.class, appContext.getString(R.string.error_system_busy));
        classMessages.put(SocketException.class, appContext.getString(R.string.error_network_unavailable));
        classMessages.put(SocketTimeoutException.class, appContext.getString(R.string.error_network_connect_timeout));
        classMessages.put(ConnectTimeoutException.class, appContext.getString(R.string.error_server_conn_timeout));
        classMessages.put(IllegalStateException.class, appContext.getString(R.string.error_request_timeout));
        classMessages.put(MalformedURLException.class, appContext.getString(R.string.error_malformed_uri));
        classMessages.put(UnknownHostException.class, appContext.getString(R.string.error_unknown_host));
        classMessages.put(UnknownServiceException.class, appContext.getString(R.string.error_malformed_uri));
        classMessages.put(JSONException.class, appContext.getString(R.string.error_server_responde_incorrect));
        classMessages.put(OutOfMemoryError.class, "内存溢出");

        codeMessages.put(400, appContext.getString(R.string.error_http_bad_request));
        codeMessages.put(403, appContext.getString(R.string.error_permission_denied));
        codeMessages.put(404, appContext.getString(R.string.error_resource_not_found));
        codeMessages.put(407, appContext.getString(R.string.error_authorize_required));
        codeMessages.put(500, appContext.getString(R.string.server_internal_error));
        codeMessages.put(504, appContext.getString(R.string.error_bad_gateway));
    }

    public static final class ErrorContext {
        private int code;
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public static final void handleError(int code, Throwable e, ErrorContext error) {
        resolveError(code, "", e, error);
    }

    public static final void resolveError(int code, String errorMessage, Throwable e, ErrorContext error) {
        // Example: code 404 yields the resource-not-found text even if e is a timeout. Code 200
        // with a SocketTimeoutException finds no code entry and uses the timeout text. Code 200
        // with a java.net.ConnectException matches neither table, because ConnectException is only
        // a subclass of SocketException, so the message comes from errorMessage or the generic
        // text.
        String def = codeMessages.get(code);

        if (TextUtils.isEmpty(def)) {
            def = e != null ? classMessages.get(e.getClass()) : "";
        }

        if (TextUtils.isEmpty(def)) {
            def = TextUtils.isEmpty(errorMessage) ? appContext.getString(R.string.error_temporarily_no_data) : errorMessage;
        }

        // ErrorContext is written in place, so the caller must pass a non-null instance and read
        // getMessage afterwards.
        error.code = code;
        error.message = def;
    }
}
