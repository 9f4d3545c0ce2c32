/*
 * Wraps the push server's HTTP calls for PushClient and PeriodicCheckTask. register and unregister
 * post forms and report whether the answer's code is "0". poll GETs the client's messages and maps
 * them to PushMessageModel with Gson. All three go through call, which opens one connection per
 * request, reads the whole answer and parses it as a JSON object.
 */
package com.service.pushservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The calls to the push server: a client registers (or updates) itself and leaves, the service polls
 * for the messages that are new to the client. Answers are JSON with a "code" ("0": done).
 */
class PushServiceHelper {
    /**
     * Gson instances can be shared between threads, so one serves both the register threads and
     * the timer thread.
     */
    private static final Gson GSON = new Gson();

    /** The push server; the setting qhmcc.pushServer points it elsewhere. */
    static String server() {
        // Read on every call, so a changed property applies to the next request.
        return System.getProperty("qhmcc.pushServer", "http://push.example");
    }

    static boolean register(Map<String, String> client) throws IOException {
        return succeeded(call("/qhpush/register", client));
    }

    static boolean unregister(String clientId) throws IOException {
        return succeeded(call("/qhpush/unregister", Collections.singletonMap("clientId", clientId)));
    }

    /** An answer counts as success only with code "0"; an empty answer or one without a code does not. */
    private static boolean succeeded(JsonObject answer) {
        // getAsString also turns a numeric code into text, so a code 0 sent as a number counts as
        // success too.
        return answer != null && answer.has("code") && "0".equals(answer.get("code").getAsString());
    }

    static List<PushMessageModel> poll(String clientId) throws IOException {
        // The id is URL-encoded into the query, so characters such as & or spaces can't break it.
        JsonObject answer = call("/qhpush/poll?clientId=" + URLEncoder.encode(clientId, "UTF-8"), null);
        // An answer without messages means there is nothing new.
        if (!answer.has("messages")) {
            return Collections.emptyList();
        }
        // Arrays.asList gives a fixed-size list backed by the parsed array.
        return Arrays.asList(GSON.fromJson(answer.get("messages"), PushMessageModel[].class));
    }

    /** A GET, or a form POST when form is given. An answer that is not JSON is an IOException. */
    private static JsonObject call(String path, Map<String, String> form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(server() + path).openConnection();
        // Connecting and each read wait at most 15 seconds.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (form != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> field : form.entrySet()) {
                    // Only values are encoded; keys are written as given. For clientId c1 and a
                    // null mobile the body is clientId=c1&mobile=.
                    body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                            .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
                }
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws IOException for HTTP error statuses, so callers see those as
            // failures.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and with a non-empty buffer it never
            // returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // An empty answer makes Gson return null, which succeeded counts as failure.
            return GSON.fromJson(answer.toString("UTF-8"), JsonObject.class);
        } catch (JsonParseException e) {
            // Wrapped so that callers handle a malformed answer through the same IOException as a
            // network error.
            throw new IOException(e);
        } finally {
            // disconnect runs on success and on failure alike.
            conn.disconnect();
        }
    }
}
