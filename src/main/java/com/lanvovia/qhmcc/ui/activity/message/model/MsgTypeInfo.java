/*
 * Immutable summary of one message type, built by LoadMsgCenterTask.
 */
package com.lanvovia.qhmcc.ui.activity.message.model;

import com.lanvovia.qhmcc.db.dao.localdb.MsgRecord;

/**
 * 消息中心的一类：类型、最新一条消息和未读数
 */
public class MsgTypeInfo {

    private final String typeId;
    private final String name;
    /**
     * Newest message of the type, or null when the type has none.
     */
    private final MsgRecord msg;
    /**
     * Unread messages for the login number plus those saved with an empty mobile.
     */
    private final int unread;

    public MsgTypeInfo(String typeId, String name, MsgRecord msg, int unread) {
        this.typeId = typeId;
        this.name = name;
        this.msg = msg;
        this.unread = unread;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public MsgRecord getMsg() {
        return msg;
    }

    public int getUnReadMsgNumByType() {
        return unread;
    }
}
