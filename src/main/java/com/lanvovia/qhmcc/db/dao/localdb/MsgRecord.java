/*
 * A plain holder for one message row; MessageDao copies every field to and from its column, with
 * id as the row key.
 */
package com.lanvovia.qhmcc.db.dao.localdb;

/**
 * 一条收到的消息。mobile 为空的消息属于所有号码。
 */
public class MsgRecord {

    /**
     * The id is null until the record is inserted, when MessageDao writes SQLite's row id into it.
     */
    private Long id;
    private String messageId;
    private String contentId;
    /**
     * The type id is plain text; nothing in this class ties it to a MsgTypeRecord.
     */
    private String typeId;
    private String mobile;
    private String title;
    private String content;
    private String url;
    private String source;
    /**
     * The time is kept as text, and MessageDao sorts on it as text, so its written form decides
     * the order of messages.
     */
    private String time;
    /**
     * This defaults to false, so a new record stays unread until setRead(true) is called.
     */
    private boolean read;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
