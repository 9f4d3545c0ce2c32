/*
 * Stand-in for the CMCC sign-in SDK (com.cmic.cmccssolibrary, not served). Sign-in is an outside
 * service, so the requests go to the project's stand-in server: the base URL is read from the
 * system property "qhmcc.authn" (for example the StandInServer's baseUrl()). Each call posts a
 * small JSON body to <base>/authn/<call> on a background thread and hands the server's JSON answer
 * to the listener on that thread. Without the property, or when the server cannot be reached, the
 * listener gets resultCode FAILED. The one-key (implicit) sign-in sends the number of the
 * device's SIM, as the telephony service reports it.
 */
package com.cmic.cmccssolibrary.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AuthnHelper {
    public static final String SUCCESS = "103000";
    /** No sign-in server, or it could not be reached. */
    public static final String FAILED = "102101";

    private static AuthnHelper instance;

    private final Context context;
    private String appId;
    private int timeoutMillis = 10000;
    private boolean debug;
    private volatile String lastToken;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    public void init(String appId, String appKey) {
        this.appId = appId;
    }

    public void setTimeOut(int millis) {
        timeoutMillis = millis;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    /** Asks the server to send a sign-in code by SMS to the phone. */
    public void sendSMS(String phone, TokenListener listener) {
        call("sms", new String[]{"phone", phone}, listener);
    }

    /** Exchanges the phone and the SMS code for a token. */
    public void getTokenSms(String phone, String code, TokenListener listener) {
        call("tokenSms", new String[]{"phone", phone, "code", code}, listener);
    }

    /** One-key sign-in: a token for the number of the device's SIM. */
    public void getTokenImp(String authType, TokenListener listener) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phone;
        try {
            phone = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            phone = null;
        }
        call("tokenImp", new String[]{"phone", phone, "authType", authType}, listener);
    }

    /** Forgets the last token issued. */
    public void clearChache() {
        lastToken = null;
    }

    private void call(final String path, final String[] fields, final TokenListener listener) {
        new Thread(() -> {
            JSONObject answer = post(path, fields);
            String token = answer.optString("token", null);
            if (token != null) {
                lastToken = token;
            }
            listener.onGetTokenComplete(answer);
        }, "authn " + path).start();
    }

    private JSONObject post(String path, String[] fields) {
        String base = System.getProperty("qhmcc.authn");
        try {
            if (base == null) {
                return failure("认证服务不可用");
            }
            JSONObject body = new JSONObject().put("appId", appId);
            for (int i = 0; i < fields.length; i += 2) {
                body.put(fields[i], fields[i + 1]);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(base + "/authn/" + path).openConnection();
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } finally {
                conn.disconnect();
            }
        } catch (IOException | JSONException e) {
            return failure("认证服务不可用：" + e.getMessage());
        }
    }

    private static JSONObject failure(String desc) {
        try {
            return new JSONObject().put("resultCode", FAILED).put("resultDesc", desc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
