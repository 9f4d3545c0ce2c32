/*
 * Does all push-server work on one worker thread. handleMessage copies each app request off the
 * main thread and posts it there; handle registers or uploads and answers the request's replyTo;
 * and a poll task that reposts itself fetches messages for every app whose token is stored, then
 * routes them through deliver. The clients and pending maps are touched only on the worker thread,
 * so they need no locking; broadcasts go out through the main-thread handler. Downlink data for an
 * app with no known messenger waits in pending until that app's registration succeeds.
 */
package com.cmcc.aoe.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;

import com.cmcc.aoe.core.data.db.MessageStore;
import com.cmcc.aoe.log.AOELog;
import com.cmcc.aoe.push.AOEService;
import com.cmcc.aoe.richpush.RichPushData;
import com.cmcc.aoe.util.AppTokenUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AOE service's work, on its own thread: registers the apps' ids and sends their uplink data to
 * the push server (answering each request's replyTo), and polls the server for each registered app.
 * A message is handed on by its PushType: 1 (pass-through data) to the bound app as downlink data,
 * every other type as a "com.aoe.action.MESSAGE_RECEIVED" broadcast; a rich message (5) is stored
 * for the message box first.
 */
public class ServiceImplement {
    /**
     * These codes are also the reply codes, because handle answers with the request's own what,
     * and AOEPushAgent dispatches replies on the same values.
     */
    public static final int MSG_REGISTER = 1;
    public static final int MSG_UPLINK = 2;
    public static final int MSG_DOWNLINK = 3;
    /**
     * Size limit in bytes, checked before Base64: 2048 bytes are sent, while 2049 are answered -7
     * with no server call.
     */
    private static final int MAX_UPLINK = 2048;
    /**
     * Milliseconds between poll rounds, counted from the end of a round, because pollAll reposts
     * itself only after it has visited every app.
     */
    private static final long POLL_INTERVAL = 60000;

    private final AOEService service;
    private final MessageStore store;
    private final HandlerThread thread = new HandlerThread("aoe-connection");
    private final Handler worker;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The bound apps' messengers by app id (used on the worker thread only). */
    private final Map<String, Messenger> clients = new HashMap<String, Messenger>();
    /** Downlink data held for apps not yet bound, by app id (used on the worker thread only). */
    private final Map<String, List<Message>> pending = new HashMap<String, List<Message>>();
    /**
     * A single instance, so removeCallbacks(poll) in handle can find and cancel the queued round
     * before starting a new one.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            pollAll();
        }
    };

    public ServiceImplement(AOEService service) {
        this.service = service;
        store = new MessageStore(service);
        // The thread must be started before getLooper is called, because getLooper waits for the
        // started thread's looper.
        thread.start();
        worker = new Handler(thread.getLooper());
        // The first poll round runs as soon as the worker is free.
        worker.post(poll);
    }

    /** The push server; the setting qhmcc.aoeServer points it elsewhere. */
    static String server() {
        return System.getProperty("qhmcc.aoeServer", "http://aoe.push.example");
    }

    public void handleStart(Intent intent, int startId) {
        // A null intent, as when a restarted service is started again, carries no bundle, so the
        // service keeps running.
        Bundle bundle = intent == null ? null : intent.getBundleExtra("bundle");
        if (bundle != null && bundle.getBoolean("CloseOldService")) {
            AOELog.info("AOESERVICES", "a newer service runs: stopping");
            service.stopSelf();
        }
    }

    public void handleMessage(Message msg) {
        // Copies the message because the looper recycles msg once handleMessage returns; the copy
        // keeps what, the data bundle and replyTo for the worker.
        final Message request = Message.obtain(msg);
        worker.post(new Runnable() {
            @Override
            public void run() {
                handle(request);
            }
        });
    }

    private void handle(Message request) {
        Bundle in = request.getData();
        String appId = in.getString("appid");
        // The reply keeps the request's what, so the agent knows which callback to call; arg1
        // carries the result.
        Message reply = Message.obtain(null, request.what);
        try {
            if (request.what == MSG_REGISTER) {
                JSONObject answer = call("/aoe/register", "appid=" + encode(appId) + "&device=" + encode(in.getString("device"))
                        + "&package=" + encode(in.getString("package")));
                // An answer without a result field counts as failure (-1).
                reply.arg1 = answer.optInt("result", -1);
                if (reply.arg1 == 0) {
                    String token = answer.getString("token");
                    AppTokenUtil.saveToken(service, appId, token);
                    // Keeps the app's messenger so that deliver can push downlink data to it
                    // directly from now on.
                    clients.put(appId, request.replyTo);
                    reply.getData().putString("token", token);
                    // Cancels the queued round and starts a new one now, so the new app is polled
                    // at once, and only one self-reposting poll chain exists.
                    worker.removeCallbacks(poll);
                    worker.post(poll);
                }
            } else if (request.what == MSG_UPLINK) {
                byte[] data = in.getByteArray("data");
                if (data.length > MAX_UPLINK) {
                    reply.arg1 = -7;
                } else {
                    JSONObject answer = call("/aoe/uplink", "token=" + encode(AppTokenUtil.getToken(service, appId))
                            + "&data=" + encode(Base64.encodeToString(data, Base64.NO_WRAP)));
                    reply.arg1 = answer.optInt("result", -1);
                    // A missing data field gives an empty string, which decodes to an empty array.
                    reply.getData().putByteArray("data", Base64.decode(answer.optString("data"), Base64.DEFAULT));
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so this clause must come first for
            // timeouts to report -6 rather than -1.
            reply.arg1 = -6;
        } catch (IOException | JSONException e) {
            AOELog.debug("AOESERVICES", "request " + request.what + " failed: " + e);
            reply.arg1 = -1;
        }
        // A reply is sent in every case, failures included; send ignores a request without
        // replyTo.
        send(request.replyTo, reply);
        // Held downlink data is released only after a successful registration, and after the
        // reply, so the app receives onRegister before onDataReceived.
        List<Message> queued = request.what == MSG_REGISTER && reply.arg1 == 0 ? pending.remove(appId) : null;
        for (int i = 0; queued != null && i < queued.size(); i++) {
            send(request.replyTo, queued.get(i));
        }
    }

    private void pollAll() {
        // Scans every preference for the "token_" prefix that AppTokenUtil writes; for example,
        // the key "token_abc" yields app id "abc" and that entry's value is the token.
        for (Map.Entry<String, ?> entry : AppInfoUtil.prefs(service).getAll().entrySet()) {
            if (entry.getKey().startsWith("token_")) {
                String appId = entry.getKey().substring("token_".length());
                try {
                    // A GET with the token in the query; an answer without a messages array
                    // delivers nothing.
                    JSONArray messages = call("/aoe/poll?token=" + encode((String) entry.getValue()), null).optJSONArray("messages");
                    for (int i = 0; messages != null && i < messages.length(); i++) {
                        deliver(appId, messages.getJSONObject(i));
                    }
                } catch (IOException | JSONException e) {
                    // One app's failure is only logged, and the loop goes on to the next app.
                    AOELog.debug("AOESERVICES", "poll of " + appId + " failed: " + e);
                }
            }
        }
        // Reposted even when every app failed, so polling never stops until release.
        worker.postDelayed(poll, POLL_INTERVAL);
    }

    private void deliver(String appId, JSONObject message) {
        int pushType = message.optInt("pushType", -1);
        // Falls back to null rather than an empty string, so a missing field stays absent in the
        // downlink data and in the broadcast.
        String propertyData = message.optString("pushPropertyData", null);
        if (pushType == 1) {
            Message downlink = Message.obtain(null, MSG_DOWNLINK);
            // Missing data is sent as an empty array; otherwise the text is encoded with the
            // platform's default charset.
            downlink.getData().putByteArray("data", propertyData == null ? new byte[0] : propertyData.getBytes());
            Messenger client = clients.get(appId);
            // No messenger has been registered for this app since the service started, so the data
            // is queued for handle to send after registration.
            if (client == null) {
                List<Message> queue = pending.get(appId);
                if (queue == null) {
                    queue = new ArrayList<Message>();
                    pending.put(appId, queue);
                }
                queue.add(downlink);
            } else {
                send(client, downlink);
            }
            // Pass-through data is never broadcast.
            return;
        }
        if (pushType == 5) {
            RichPushData data = new RichPushData();
            data.msgId = message.optString("msgId");
            data.url = propertyData;
            data.title = message.optString("title");
            // The arrival time comes from the device clock, and the message box sorts by it.
            data.time = System.currentTimeMillis();
            store.saveMessage(appId, data);
        }
        // setPackage limits the broadcast to receivers in the service's own package.
        final Intent intent = new Intent("com.aoe.action.MESSAGE_RECEIVED").setPackage(service.getPackageName())
                .putExtra("PushType", pushType).putExtra("PushPropertyData", propertyData)
                .putExtra("MsgId", message.optString("msgId")).putExtra("appid", appId)
                .putExtra("TaskId", message.optString("taskId", null));
        // Broadcasts are sent from the main thread, not the worker.
        main.post(new Runnable() {
            @Override
            public void run() {
                service.sendBroadcast(intent);
            }
        });
    }

    private static void send(Messenger to, Message msg) {
        // Requests that give no replyTo get no answer.
        if (to == null) {
            return;
        }
        try {
            to.send(msg);
        } catch (RemoteException e) {
            AOELog.debug("AOESERVICES", "app gone: " + e);
        }
    }

    private static String encode(String value) throws IOException {
        // A null value is sent as an empty parameter.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /** One call to the push server: a GET, or a form POST when form is given; the answer is JSON. */
    private static JSONObject call(String path, String form) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(server() + path).openConnection();
        // Both limits are 15 seconds; when one expires, a SocketTimeoutException reaches handle
        // and is reported as -6.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // HttpURLConnection throws an IOException here for an error status, so server errors
            // surface as -1 in handle.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until end of stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Text that is not a JSON object throws JSONException, which handle reports as -1.
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    public void release() {
        // A null token removes every queued runnable and message, the pending poll round included,
        // before the looper is stopped.
        worker.removeCallbacksAndMessages(null);
        thread.quit();
        store.close();
    }
}
