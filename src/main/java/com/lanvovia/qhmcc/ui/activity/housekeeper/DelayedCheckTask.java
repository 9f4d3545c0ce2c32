/*
 * Last step of the confirm flow. It closes the progress dialog first, then passes
 * activity.currentRecord to BusinessCodeHandler. GalleryItemClickListener sets that field and
 * ServiceCancelListener clears it.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;
import com.lanvovia.qhmcc.utils.DialogUtils;

/**
 * 收起等待框，打开所选业务的办理界面
 */
class DelayedCheckTask implements Runnable {

    private final HousekeeperActivity activity;

    DelayedCheckTask(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.dismissDialog(activity.progressDialog);
        BusinessCodeHandler.getInstance(activity).openBusiness(activity.currentRecord);
    }
}
