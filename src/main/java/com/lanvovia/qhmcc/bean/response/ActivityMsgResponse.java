/*
 * Holds the message list of an answer; msgList stays null when the answer has none. Every message
 * field has only a getter except isRead, which is the one value the app changes after parsing.
 * isRead is an int that is 0 when the answer omits it, and createTime stays text as it arrives.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * MyHandler.queryMsg: the activity messages of the account.
 */
public class ActivityMsgResponse implements Serializable {
    private List<MsgBean> msgList;

    public List<MsgBean> getMsgList() {
        return msgList;
    }

    /** One message; isRead is 1 once read. */
    public static class MsgBean implements Serializable {
        private String msgId;
        private String title;
        private String msgContent;
        private String createTime;
        private String imageUrl;
        private int isRead;
        private String url;

        public String getMsgId() {
            return msgId;
        }

        public String getTitle() {
            return title;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getUrl() {
            return url;
        }
    }
}
