/*
 * Runs the tab query off the main thread, then schedules the jump back on the main thread in
 * onPostExecute, so the jump waits for the database.
 */
package com.lanvovia.qhmcc.ui.activity.loading;

import android.os.AsyncTask;

import com.lanvovia.qhmcc.db.repository.TabRepository;

/**
 * 在后台打开本地数据库（首次打开时建库），读出页签，然后推进进入主页的计划
 */
class LoadConfigTask extends AsyncTask<Void, Void, Void> {

    private final LoadingActivity activity;

    LoadConfigTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The result is discarded; the call is made only for its side effects.
        TabRepository.getInstance().getAllTabs();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.scheduleJump();
    }
}
