/*
 * Looks up the service item with code "ZD" in ServiceItemDao on every tap and passes it, with null
 * as the last argument, to ServiceItemLauncher.launch. Because the lookup happens at click time,
 * changes to the stored items take effect without recreating the listener.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.View;

import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;

/**
 * 查看明细账单：打开功能入口 ZD（没有该入口时不打开）
 */
class RealTimeBillClickListener implements View.OnClickListener {

    private final RealTimeBillActivity activity;

    RealTimeBillClickListener(RealTimeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServiceItemLauncher.launch(activity, ServiceItemDao.getInstance().findByCode("ZD"), null);
    }
}
