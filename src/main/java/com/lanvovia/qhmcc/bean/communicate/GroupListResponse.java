/*
 * Carries the group list of an answer; list stays null when the answer has none. Every group field
 * has only a getter except select, which is the one value the app changes after parsing. count
 * arrives as text, not as a number.
 */
package com.lanvovia.qhmcc.bean.communicate;

import java.io.Serializable;
import java.util.List;

/**
 * TelBookHandler.queryGroupList: the custom contact groups of the account.
 */
public class GroupListResponse implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One group with its member count; select marks it in the list. */
    public static class ListBean implements Serializable {
        private String groupId;
        private String groupName;
        private String count;
        private boolean select;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getCount() {
            return count;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
