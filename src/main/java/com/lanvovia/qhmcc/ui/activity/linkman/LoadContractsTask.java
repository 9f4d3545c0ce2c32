/*
 * Reads the contacts with ContractsLoader on a background thread and reports progress through the
 * activity's loadingLayout. The result is passed to the adapter and kept in allContacts.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.os.AsyncTask;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

import java.util.List;

/**
 * 在后台读出通讯录，读完交给列表；读不到（没有通讯录权限等）时显示出错，可点击重试
 */
class LoadContractsTask extends AsyncTask<Void, Void, List> {

    private final ContractsActivity activity;

    LoadContractsTask(ContractsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingLayout.setLoadingState(LoadingState.LOADING);
        // The loader is created once per activity and reused by later retries.
        if (activity.contractsLoader == null) {
            activity.contractsLoader = new ContractsLoader(activity);
        }
    }

    @Override
    protected List doInBackground(Void... params) {
        // A missing contacts permission raises SecurityException, which is a RuntimeException. Any
        // such failure returns null and ends in the ERROR state.
        try {
            return activity.contractsLoader.load();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List contacts) {
        if (contacts == null) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            return;
        }
        // The same list is stored on the activity and in the adapter. An empty list shows
        // NO_RESULT; anything else shows FINISH.
        activity.allContacts = contacts;
        activity.contractAdapter.setContacts(contacts);
        activity.loadingLayout.setLoadingState(contacts.isEmpty() ? LoadingState.NO_RESULT : LoadingState.FINISH);
    }
}
