/*
 * Keeps a periodic upload request running while the user is logged in. startPeriodicRequest
 * schedules a repeating wake-up alarm that starts this service with the extra "flags" set to "3".
 * Each start that carries that extra and finds a logged-in user fires one asynchronous HTTP call
 * built by GsdxNetApiIpUpLoad. cancelPeriodicRequest removes the alarm; it runs before every
 * reschedule and again when the service is destroyed.
 */
package com.lanvovia.qhmcc.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.model.network.GsdxNetApiIpUpLoad;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import timber.log.Timber;

public class TimingReServerService extends Service {
    private GsdxNetApiIpUpLoad ipUploadApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // The API helper is fetched once per service instance and reused by every request.
        ipUploadApi = GsdxNetApiIpUpLoad.getInstance();
    }

    @Override
    public int onStartCommand(Intent mIntent, int flags, int startId) {
        // A null intent, as a restarted service can receive, or a start without the "3" extra does
        // nothing.
        if (mIntent != null) {
            String flage = mIntent.getStringExtra("flags");
            if ("3".equals(flage)) {
                boolean logined = PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext());
                if (logined) {
                    sendRequest();
                    Timber.d("NoticeWeatherService", "请求接口 nwServicePresenter.request" + flags);
                }
            }
        }
        return super.onStartCommand(mIntent, flags, startId);
    }

    public static void startPeriodicRequest(Context mContext) {
        if (mContext == null) {
            return;
        }
        // Clears any alarm already registered for this service before the new one is set.
        cancelPeriodicRequest(mContext);
        try {
            Intent intent = new Intent(mContext, TimingReServerService.class);
            intent.putExtra("flags", "3");
            PendingIntent mPendingIntent = PendingIntent.getService(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(ALARM_SERVICE);
            // The first delivery is due at the current wall-clock time, so it fires immediately,
            // and then every 5 * 60 * 1000 = 300000 ms (five minutes); RTC_WAKEUP wakes the device
            // to deliver it.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5 * 60 * 1000, mPendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * mContext must be non-null here. The PendingIntent matches the one scheduled by
     * startPeriodicRequest because intent matching ignores extras, so the alarm is found without
     * the "flags" extra.
     */
    public static void cancelPeriodicRequest(Context mContext) {
        Intent intent = new Intent(mContext, TimingReServerService.class);
        PendingIntent mPendingIntent = PendingIntent.getService(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(ALARM_SERVICE);
        alarmManager.cancel(mPendingIntent);
    }

    private void sendRequest() {
        // enqueue runs the call off the calling thread, so onStartCommand returns without waiting;
        // outcomes are only logged and nothing is retried before the next alarm.
        ipUploadApi.createHttpClient().newCall(ipUploadApi.createRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.d("NoticeWeatherService", "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                Timber.d("NoticeWeatherService", "onResponse: " + response.body().string());
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that cannot be bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the service also stops the repeating alarm, so periodic requests resume only
        // after startPeriodicRequest is called again.
        cancelPeriodicRequest(this);
    }
}
