/*
 * Runnable that reloads the stored search keywords into activity.result, refreshes the list, shows
 * the clear control only when records exist and then dismisses the progress dialog.
 */
package com.lanvovia.qhmcc.ui.activity.search;

import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.HistoryRecord;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.List;

/**
 * 列出搜索记录，最近的在前
 */
class HistoryLoadTask implements Runnable {

    private final SearchActivity activity;

    HistoryLoadTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<HistoryRecord> records = DaoManager.getInstance().getHistoryDao().loadAll();
        // Cleared first so that running the task again does not add the keywords twice.
        activity.result.clear();
        // Walks from the end to reverse the loadAll order: records a, b, c appear as c, b, a.
        for (int i = records.size() - 1; i >= 0; i--) {
            activity.result.add(records.get(i).getKeyword());
        }
        activity.refreshList();
        activity.setClearVisible(!records.isEmpty());
        DialogUtils.dismissDialog(activity.dialog);
    }
}
