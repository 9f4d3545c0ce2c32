/*
 * Runs in the app process and talks to the AOE service through Messengers. register and sendData
 * build a request bundle; request sends it at once when bound, or else queues it and binds the
 * latest service, whose connection flushes the queue in order. Replies arrive at the main-thread
 * replies handler, which turns each what code into the matching AOEPushListener callback. register
 * must come first, because it sets the context and callback that sendData and the replies handler
 * rely on.
 */
package com.cmcc.aoe.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.cmcc.aoe.core.AppInfoUtil;
import com.cmcc.aoe.core.ServiceImplement;
import com.cmcc.aoe.log.AOELog;
import com.cmcc.aoe.util.AppTokenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the AOE push: it binds the latest AOE service, which registers the app id with
 * the push server and sends uplink data; the answers and downlink data come back to the AOEPushListener
 * on the main thread. The calls return 0 when the request is under way, -1 when it could not be
 * sent, -2 without IMEI or MAC address, -3 without network, -4 when the app id is not registered.
 */
public class AOEPushAgent {
    private Context context;
    private AOEPushListener callback;
    private Messenger service;
    /** Requests made before the service is bound. */
    private final List<Message> pending = new ArrayList<Message>();
    /**
     * Replies and downlink data arrive on the main looper, so every listener call runs on the main
     * thread.
     */
    private final Messenger replies = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (msg.what == ServiceImplement.MSG_REGISTER) {
                callback.onRegister(msg.arg1, data.getString("token"));
            } else if (msg.what == ServiceImplement.MSG_UPLINK) {
                callback.onDataSent(msg.arg1, data.getByteArray("data"));
            } else if (msg.what == ServiceImplement.MSG_DOWNLINK) {
                // Downlink data carries no result from the service, so 0 is always passed.
                callback.onDataReceived(0, data.getByteArray("data"));
            }
            return true;
        }
    }));
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // With no binder, the agent stays unbound and the queued requests stay queued.
            if (binder == null) {
                AOELog.debug("AOEAGENT", "no binder from " + name);
                return;
            }
            service = new Messenger(binder);
            // Flushes in call order; a failed send sets service to null, and later sends in the
            // loop would then throw.
            for (Message msg : pending) {
                send(msg);
            }
            pending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, the next request queues again and starts a new bind.
            service = null;
        }
    };

    /** Registers the app id; the token comes to callback.onRegister(result, token). */
    public int register(Context context, String appId, AOEPushListener callback) {
        // Network is checked before the device id, so without a network the result is -3 even when
        // the device id is also missing.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return -3;
        }
        String device = AppInfoUtil.getDeviceId(context);
        if (device == null) {
            return -2;
        }
        // Kept for sendData and the replies handler; a later register replaces the listener for
        // all replies.
        this.context = context;
        this.callback = callback;
        AppInfoUtil.setAppId(context, appId);
        Bundle data = new Bundle();
        data.putString("appid", appId);
        data.putString("device", device);
        data.putString("package", context.getPackageName());
        return request(ServiceImplement.MSG_REGISTER, data);
    }

    /** Sends uplink data for the registered app id; the result comes to callback.onDataSent(result, srvData). */
    public int sendData(String appId, byte[] data) {
        // -4 when register was never called on this agent or no token is stored for the app id.
        if (context == null || AppTokenUtil.getToken(context, appId) == null) {
            return -4;
        }
        Bundle bundle = new Bundle();
        bundle.putString("appid", appId);
        bundle.putByteArray("data", data);
        return request(ServiceImplement.MSG_UPLINK, bundle);
    }

    private int request(int what, Bundle data) {
        Message msg = Message.obtain(null, what);
        msg.setData(data);
        msg.replyTo = replies;
        if (service != null) {
            // A failed send returns -1, and the request is not queued.
            return send(msg) ? 0 : -1;
        }
        pending.add(msg);
        // Only the first queued request starts a bind; later ones wait for the same connection.
        if (pending.size() == 1) {
            ResolveInfo latest = AppInfoUtil.getLatestService(context);
            Intent intent = new Intent(AppInfoUtil.SERVICE_ACTION);
            intent.setClassName(latest.serviceInfo.packageName, latest.serviceInfo.name);
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // When binding fails, the queue, which holds only this request, is emptied and -1
                // is returned.
                pending.clear();
                return -1;
            }
        }
        return 0;
    }

    private boolean send(Message msg) {
        try {
            service.send(msg);
            return true;
        } catch (RemoteException e) {
            AOELog.debug("AOEAGENT", "service gone: " + e);
            // Dropping the messenger makes the next request queue and bind again.
            service = null;
            return false;
        }
    }
}
