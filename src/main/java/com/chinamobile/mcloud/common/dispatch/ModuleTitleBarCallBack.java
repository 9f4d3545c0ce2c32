/*
 * Routes the title bar's three buttons for any SDK screen. Activities go to MCloudSDK, the
 * transfer list goes through ModuleDispatcher's Transfer module, and back goes to the host
 * activity.
 */
package com.chinamobile.mcloud.common.dispatch;

import android.app.Activity;

import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.widget.titlebar.LauncherTitleBar;

/** The title bar of the SDK's screens: the activity list, the transfer list, and back. */
public class ModuleTitleBarCallBack implements LauncherTitleBar.ViewCallBack {
    private final Activity activity;

    public ModuleTitleBarCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void activityListOnclick() {
        // The activity passed to the constructor is handed to enterActivities.
        MCloudSDK.getInstance().enterActivities(activity);
    }

    @Override
    public void transmitListOnclick() {
        ModuleDispatcher.requestTransferContact().startTransferActivity(activity);
    }

    @Override
    public void backOnclick() {
        // Goes through onBackPressed, so the activity's own back handling runs. By default that
        // finishes the activity.
        activity.onBackPressed();
    }
}
