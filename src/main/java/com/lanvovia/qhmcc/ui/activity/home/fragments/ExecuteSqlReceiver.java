/*
 * Listens for the database-script result broadcast and reloads the home grid only when the result
 * extra is true; a missing extra counts as false.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 数据库更新后重新读取首页宫格
 */
class ExecuteSqlReceiver extends BroadcastReceiver {

    private final MainFragment fragment;

    ExecuteSqlReceiver(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("qhmcc_execute_sql_script_result_key", false)) {
            fragment.loadGridData();
        }
    }
}
