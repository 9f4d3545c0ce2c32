/*
 * Loads the locally stored message types, sorted by their Order column, on a background thread,
 * then posts a SettingListUpdateRunnable to the settings activity's handler to replace the list
 * there.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.os.AsyncTask;

import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeDao;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;

import java.util.List;

/**
 * 在后台读出本机库里的消息类型（按顺序），读完交给列表
 */
class LoadSettingTask extends AsyncTask<Void, Void, List> {

    private final MessageSettingActivity activity;

    LoadSettingTask(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List doInBackground(Void... params) {
        // Returns every row; an empty table gives an empty list, which clears the settings list.
        return DaoManager.getInstance().getDaoSession().queryBuilder(MsgTypeRecord.class)
                .orderAsc(MsgTypeDao.Properties.Order).list();
    }

    @Override
    protected void onPostExecute(List types) {
        activity.handler.post(new SettingListUpdateRunnable(activity, types));
    }
}
