/*
 * Data holder that BusinessHistoryLoader fills by parsing a whole reply node with Gson. Fields
 * match the JSON keys by name, and there are no setters.
 */
package com.lanvovia.qhmcc.ui.activity.business.bean;

import java.util.List;

/**
 * 业务办理记录：可查的月份（yyyyMM，近六个月）和所查月份的记录
 */
public class BusinessHistoryResult {

    /**
     * Both lists stay null when the reply lacks the key. The getters return them as raw Lists.
     */
    private List<String> monthList;
    private List<Item> historyList;

    public List getMonthList() {
        return monthList;
    }

    public List getHistoryList() {
        return historyList;
    }

    /** 一条办理记录：业务名、办理时间（yyyy-MM-dd HH:mm:ss）、操作（开通/取消）、结果 */
    public static class Item {
        /**
         * Item fields are set only by Gson; a missing key leaves its field null.
         */
        private String name;
        private String time;
        private String operation;
        private String result;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getOperation() {
            return operation;
        }

        public String getResult() {
            return result;
        }
    }
}
