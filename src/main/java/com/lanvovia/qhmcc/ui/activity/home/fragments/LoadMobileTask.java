/*
 * Counts a number's unread messages on a background thread, then on the UI thread asks the
 * fragment to refresh its unread mark.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.os.AsyncTask;

import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;

/**
 * 在后台读出号码的未读消息数，再更新我的移动的未读标记
 */
class LoadMobileTask extends AsyncTask<String, Void, Integer> {

    private final MyMobileFragment fragment;

    LoadMobileTask(MyMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(String... mobiles) {
        // Only the first argument is read, so execute must be given at least one number.
        return DataVersionStore.getUnreadCount(mobiles[0]);
    }

    @Override
    protected void onPostExecute(Integer unread) {
        // Skips the update when the fragment's view was destroyed while the task ran.
        if (fragment.getView() != null) {
            fragment.onIndexChanged(0);
        }
    }
}
