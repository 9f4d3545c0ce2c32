/*
 * Wraps one MsgRecord for the detail list and adds a selection flag for edit mode; content, time,
 * url and read state come straight from the record.
 */
package com.lanvovia.qhmcc.ui.activity.message.model;

import com.lanvovia.qhmcc.db.dao.localdb.MsgRecord;

/**
 * 消息列表的一行：消息本身，以及编辑时是否选中
 */
public class MsgDetailItem {

    private MsgRecord record;
    private boolean selected;

    /**
     * Returns this so creation can be chained; the record is kept by reference.
     */
    public MsgDetailItem fromRecord(MsgRecord record) {
        this.record = record;
        return this;
    }

    /** 对应的数据库记录（同一编号，供更新和删除） */
    public MsgRecord copyToRecord(MsgDetailItem item) {
        // Reads the argument's record, not this instance's, and returns that same object, so
        // changes made through setRead show up in it.
        return item.record;
    }

    public MsgRecord toRecord(MsgDetailItem item) {
        return copyToRecord(item);
    }

    public String getContent() {
        return record.getContent();
    }

    public String getTime() {
        return record.getTime();
    }

    public String getUrl() {
        // A null url becomes an empty string, so callers need no null check.
        return record.getUrl() == null ? "" : record.getUrl();
    }

    public boolean isRead() {
        return record.isRead();
    }

    public void setRead(boolean read) {
        record.setRead(read);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return selected;
    }
}
