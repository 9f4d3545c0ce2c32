/*
 * Pairs the id of the message just marked read with the remaining unread count; a missing count
 * reads 0.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;

/**
 * MyHandler.updateMsg: the message marked read and the unread count left.
 */
public class ReadActivityMsgResponse implements Serializable {
    private String msgId;
    private int unreadCount;

    public String getMsgId() {
        return msgId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
