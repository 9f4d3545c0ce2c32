/*
 * Orders history records newest first by comparing their time text.
 */
package com.lanvovia.qhmcc.ui.activity.business.bean;

import java.util.Comparator;

/**
 * 办理记录按时间从新到旧
 */
public class BusinessHistoryComparator implements Comparator<BusinessHistoryResult.Item> {

    @Override
    public int compare(BusinessHistoryResult.Item a, BusinessHistoryResult.Item b) {
        // b comes before a to give descending order. Times compare as strings, which follows time
        // order for a fixed-width yyyy-MM-dd HH:mm:ss format. A null time compares as "null".
        return String.valueOf(b.getTime()).compareTo(String.valueOf(a.getTime()));
    }
}
