/*
 * Holds the client's registration data and writes the client id to the qhpush_client preferences
 * that PeriodicCheckTask reads. It posts the data to the push server through PushServiceHelper on
 * a background thread, then starts or nudges HnmccPushService. Setters only change fields; they
 * reach the server on the next register, which start and bindUser both call. unregister clears the
 * stored id first, so polling stops even if the server call fails.
 */
package com.service.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.service.log.PushLogger;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's handle on the push service: it registers the client (its id, the user's number and area,
 * the screen, three facts of the terminal that each caller picks, language, options, channel and
 * whether push is on) with the push server, and starts HnmccPushService, which polls for the client
 * that registered last.
 */
public class PushClient {
    private final Context context;
    private final int screenWidth;
    private final int screenHeight;
    private final String clientId;
    /**
     * The three terminal values joined with semicolons: "a", "b" and "c" give "a;b;c", and a null
     * one appears as "null".
     */
    private final String terminal;
    private String mobile;
    private String areaCode;
    private String language;
    private String options;
    /**
     * channel and enabled are sent with every registration; these defaults apply until setChannel
     * or setEnabled is called.
     */
    private String channel = "";
    private boolean enabled = true;

    public PushClient(Context context, int screenWidth, int screenHeight, String mobile, String areaCode, String clientId,
                      String terminal1, String terminal2, String terminal3, String language, String options) {
        // The application context is kept, so the client can outlive the component that created
        // it.
        this.context = context.getApplicationContext();
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.mobile = mobile;
        this.areaCode = areaCode;
        this.clientId = clientId;
        this.terminal = terminal1 + ";" + terminal2 + ";" + terminal3;
        this.language = language;
        this.options = options;
    }

    /**
     * Shared by PushClient and PeriodicCheckTask; its clientId key names the client the service
     * polls for.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("qhpush_client", Context.MODE_PRIVATE);
    }

    /** Registers, then starts the service, or makes the running one poll anew. */
    public void start() {
        register();
        // A running service gets the NOTI_ACTION broadcast, which NotiReceiver handles by
        // restarting its timer; otherwise the service is started.
        if (HnmccPushService.isServiceRunning(context)) {
            context.sendBroadcast(new Intent("com.service.qhpush.NOTI_ACTION").setPackage(context.getPackageName()));
        } else {
            context.startService(new Intent(context, HnmccPushService.class));
        }
    }

    public void stop() {
        context.stopService(new Intent(context, HnmccPushService.class));
    }

    /** Sends this client to the push server and makes it the one the service polls for. */
    public void register() {
        // commit writes synchronously, so the id is stored before start goes on to the service.
        // The server call itself runs later on its own thread, so the service may poll before that
        // call completes.
        prefs(context).edit().putString("clientId", clientId).commit();
        // A LinkedHashMap keeps the form fields in this order in the request body; null values are
        // sent empty.
        final Map<String, String> client = new LinkedHashMap<String, String>();
        client.put("clientId", clientId);
        client.put("mobile", mobile);
        client.put("areaCode", areaCode);
        client.put("screen", screenWidth + "x" + screenHeight);
        client.put("terminal", terminal);
        client.put("language", language);
        client.put("options", options);
        client.put("channel", channel);
        client.put("enabled", String.valueOf(enabled));
        // The network call runs off the caller's thread, and its result or failure is only logged,
        // so register returns before the server has answered.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PushLogger.debug("sample_push", "register " + clientId + ": " + PushServiceHelper.register(client));
                } catch (IOException e) {
                    PushLogger.debug("sample_push", "register failed: " + e);
                }
            }
        }, "push register").start();
    }

    public void unregister() {
        // The id is removed before the server call, so the next poll is skipped even if
        // unregistering fails; the call still uses the clientId field.
        prefs(context).edit().remove("clientId").commit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PushServiceHelper.unregister(clientId);
                } catch (IOException e) {
                    PushLogger.debug("sample_push", "unregister failed: " + e);
                }
            }
        }, "push unregister").start();
    }

    /** Binds the signed-in user to this client. */
    public void bindUser(String mobile, String areaCode, String language, String options) {
        // Overwrites the user fields, then registers again with every current value, including any
        // channel, enabled or options set since the last register.
        this.mobile = mobile;
        this.areaCode = areaCode;
        this.language = language;
        this.options = options;
        register();
    }

    public void updateUser(String mobile, String areaCode, String language, String options) {
        bindUser(mobile, areaCode, language, options);
    }

    /**
     * Takes effect only at the next register.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPushEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Takes effect only at the next register.
     */
    public void applyOptions(String options) {
        this.options = options;
    }

    public void setPushSettings(String options) {
        applyOptions(options);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
