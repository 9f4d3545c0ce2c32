/*
 * Starts a fresh LoadContractsTask on every click, because an AsyncTask instance can run only
 * once.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.view.View;

/**
 * 读取出错后点击：重新读通讯录
 */
class RetryClickListener implements View.OnClickListener {

    private final ContractsActivity activity;

    RetryClickListener(ContractsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoadContractsTask(activity).execute();
    }
}
