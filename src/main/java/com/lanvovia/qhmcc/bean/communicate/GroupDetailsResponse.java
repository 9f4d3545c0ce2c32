/*
 * Serializable reply for contacts grouped into an indexed list: a flat list of index strings
 * alongside a list of lists of ListBean entries. ListBean extends the IndexBar library's
 * BaseIndexPinyinBean and feeds it through getTarget, isNeedToPinyin and isShowSuspension. The
 * name, or the mobile when the name is null, is the text to index, and entries flagged top answer
 * false to both boolean methods. setTop returns the entry itself, so the flag can be chained after
 * construction.
 */
package com.lanvovia.qhmcc.bean.communicate;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class GroupDetailsResponse implements Serializable {
    private List<String> indexList;
    /**
     * The outer list holds groups and each inner list holds one group's entries; nothing here ties
     * its size or order to indexList.
     */
    private List<List<ListBean>> list;

    public List<String> getIndexList() {
        return this.indexList;
    }

    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
    }

    public List<List<ListBean>> getList() {
        return this.list;
    }

    public void setList(List<List<ListBean>> list) {
        this.list = list;
    }

    /**
     * This is an inner (non-static) class, so every ListBean holds a reference to a
     * GroupDetailsResponse, is built as outer.new ListBean(), and serializes that enclosing
     * instance along with itself.
     */
    public class ListBean extends BaseIndexPinyinBean implements Serializable {
        private String bookId;
        private String bookMobile;
        private String bookName;
        private String descName;
        private String groupId;
        private String groupName;
        private int headpic;
        private boolean isChecked;
        private boolean isTop;
        private String sysGroupName;
        private String sysLabel_homeNet;
        private String sysLabel_is4G;
        private String sysLabel_loginApp;

        public boolean isChecked() {
            return this.isChecked;
        }

        public void setChecked(boolean checked) {
            this.isChecked = checked;
        }

        public String getBookId() {
            return this.bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        /**
         * Substitutes an empty string for a null mobile so callers can use the result directly;
         * getTarget reads the field itself and does not get this substitution.
         */
        public String getBookMobile() {
            return this.bookMobile == null ? "" : this.bookMobile;
        }

        public void setBookMobile(String bookMobile) {
            this.bookMobile = bookMobile;
        }

        public String getBookName() {
            return this.bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getDescName() {
            return this.descName;
        }

        public void setDescName(String descName) {
            this.descName = descName;
        }

        public String getGroupId() {
            return this.groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return this.groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getSysGroupName() {
            return this.sysGroupName;
        }

        public void setSysGroupName(String sysGroupName) {
            this.sysGroupName = sysGroupName;
        }

        public String getSysLabel_homeNet() {
            return this.sysLabel_homeNet;
        }

        public void setSysLabel_homeNet(String sysLabel_homeNet) {
            this.sysLabel_homeNet = sysLabel_homeNet;
        }

        public String getSysLabel_is4G() {
            return this.sysLabel_is4G;
        }

        public void setSysLabel_is4G(String sysLabel_is4G) {
            this.sysLabel_is4G = sysLabel_is4G;
        }

        public String getSysLabel_loginApp() {
            return this.sysLabel_loginApp;
        }

        public void setSysLabel_loginApp(String sysLabel_loginApp) {
            this.sysLabel_loginApp = sysLabel_loginApp;
        }

        public int getHeadpic() {
            return this.headpic;
        }

        public void setHeadpic(int headpic) {
            this.headpic = headpic;
        }

        /**
         * The name comes first and the mobile is the fallback: with bookName "A" the target is
         * "A"; with bookName null and bookMobile "123" it is "123"; with both null it is null.
         */
        public String getTarget() {
            return this.bookName == null ? this.bookMobile : this.bookName;
        }

        /**
         * True for every entry not marked top, which is the default because isTop starts false.
         */
        public boolean isNeedToPinyin() {
            return !this.isTop;
        }

        public boolean isShowSuspension() {
            return !this.isTop;
        }

        /**
         * Stores the tag as bookName, so getTarget returns the tag; chaining setTop(true) on the
         * new entry makes both isNeedToPinyin and isShowSuspension return false.
         */
        public ListBean(String suspensionTag) {
            this.bookName = suspensionTag;
        }

        public ListBean() {
        }

        public boolean isTop() {
            return this.isTop;
        }

        public ListBean setTop(boolean top) {
            this.isTop = top;
            return this;
        }
    }
}
