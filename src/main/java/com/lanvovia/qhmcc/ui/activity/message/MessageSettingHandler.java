/*
 * Runs on the looper it is given. When a message with what 1 carries a list of message types, each
 * one is inserted or replaced in the local database by its key, and the settings activity then
 * reloads its types.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;

import java.util.List;

/**
 * 消息设置：收到服务端的消息类型（1）后存入本机库，再重读列表
 */
class MessageSettingHandler extends Handler {

    private final MessageSettingActivity activity;

    MessageSettingHandler(MessageSettingActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The instanceof check drops payloads that are not lists, and every other what value is
        // ignored.
        if (msg.what == 1 && msg.obj instanceof List) {
            for (Object type : (List) msg.obj) {
                DaoManager.getInstance().getDaoSession().insertOrReplace((MsgTypeRecord) type);
            }
            activity.reloadMessageTypes();
        }
    }
}
