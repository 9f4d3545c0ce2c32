/*
 * Background task that saves the device id, model and OS version under the mobile number, in the
 * private device_info preferences.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvovia.qhmcc.utils.DeviceInfo;

/**
 * 记下号码当前所用的终端（设备号、型号、系统版本）
 */
class DeviceSyncTask extends AsyncTask<String, Void, Void> {

    private final Context context;

    DeviceSyncTask(HomeActivity activity) {
        // Keeps the application context, so the running task holds no reference to the activity.
        this.context = activity.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... mobiles) {
        // It must be executed with at least one argument, or mobiles[0] throws. The value is
        // joined as id;model;os and replaces any earlier entry for that number. apply writes to
        // disk asynchronously.
        context.getSharedPreferences("device_info", Context.MODE_PRIVATE).edit()
                .putString(mobiles[0], DeviceInfo.getDeviceId() + ";" + DeviceInfo.getDeviceModel() + ";"
                        + DeviceInfo.getOsVersion())
                .apply();
        return null;
    }
}
