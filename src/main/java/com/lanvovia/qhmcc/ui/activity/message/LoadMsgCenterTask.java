/*
 * Builds the message center summary on a background thread. For each message type, in ascending
 * Order, it queries the messages that belong to the logged-in mobile or to no mobile, keeps the
 * newest one as the preview and counts the unread ones. It then posts the resulting MsgTypeInfo
 * list to the activity's handler as a MsgCenterListUpdateRunnable, so the list is swapped on that
 * handler's thread.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.os.AsyncTask;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.MessageDao;
import com.lanvovia.qhmcc.db.dao.localdb.MsgRecord;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeDao;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;
import com.lanvovia.qhmcc.ui.activity.message.model.MsgTypeInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * 在后台读出各类消息：每类的最新一条和登录号码的未读数
 */
class LoadMsgCenterTask extends AsyncTask<Void, Void, List> {

    private final MsgCenterActivity activity;

    LoadMsgCenterTask(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List doInBackground(Void... params) {
        String mobile = MainApplication.getInstance().getMobile2();
        List<MsgTypeInfo> infos = new ArrayList<MsgTypeInfo>();
        List<MsgTypeRecord> types = DaoManager.getInstance().getDaoSession().queryBuilder(MsgTypeRecord.class)
                .orderAsc(MsgTypeDao.Properties.Order).list();
        for (MsgTypeRecord type : types) {
            QueryBuilder<MsgRecord> qb = DaoManager.getInstance().getMessageDao().queryBuilder();
            // The or-clause also matches rows saved with an empty mobile, so those messages appear
            // under every login number.
            qb.where(MessageDao.Properties.TypeId.eq(type.getTypeId()),
                    qb.or(MessageDao.Properties.Mobile.eq(mobile), MessageDao.Properties.Mobile.eq("")));
            // Descending PrimarySortKey puts the newest record first, so records.get(0) is the
            // preview; a type with no rows gets a null message and 0 unread.
            List<MsgRecord> records = qb.orderDesc(MessageDao.Properties.PrimarySortKey).list();
            int unread = 0;
            for (MsgRecord record : records) {
                unread += record.isRead() ? 0 : 1;
            }
            infos.add(new MsgTypeInfo(type.getTypeId(), type.getName(), records.isEmpty() ? null : records.get(0), unread));
        }
        return infos;
    }

    @Override
    protected void onPostExecute(List infos) {
        activity.handler.post(new MsgCenterListUpdateRunnable(activity, infos));
    }
}
