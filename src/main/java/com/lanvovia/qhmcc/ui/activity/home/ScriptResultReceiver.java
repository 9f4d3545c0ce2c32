/*
 * Listens for the database-script result broadcast and asks the activity to rebuild its tab menu
 * from the new data.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 数据库更新脚本执行成功后按新数据重建页签
 */
class ScriptResultReceiver extends BroadcastReceiver {

    private final BaseFragmentActivity activity;

    ScriptResultReceiver(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as false, so only a broadcast that reports success rebuilds the
        // menu.
        if (intent.getBooleanExtra("qhmcc_execute_sql_script_result_key", false)) {
            activity.setupMenu();
        }
    }
}
