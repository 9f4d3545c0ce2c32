/*
 * Drives the message center's loading dialog and type refresh on the looper it is given.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;

import java.util.List;

/**
 * 消息中心：请求类型前显示加载框（268431086）；收到类型（1）后存入本机库并重读列表
 */
class MsgCenterHandler extends Handler {

    private final MsgCenterActivity activity;

    MsgCenterHandler(MsgCenterActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Returns early, so the dialog stays up until a later message arrives.
        if (msg.what == 268431086) {
            activity.showLoadingDialog();
            return;
        }
        if (msg.what == 1) {
            // Types are upserted before the reload, so the background query already sees them.
            for (Object type : (List) msg.obj) {
                DaoManager.getInstance().getDaoSession().insertOrReplace((MsgTypeRecord) type);
            }
        }
        // Every message other than 268431086, failures included, dismisses the dialog and reloads
        // from the local database, so stored types still show when the fetch fails.
        activity.dismissLoadingDialog();
        activity.reloadData();
    }
}
