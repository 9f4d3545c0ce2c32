/*
 * One month's usage. Both the month and the value are strings.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report.model;

/**
 * 一个月的流量用量：月份和用量（MB）
 */
public class FlowItem {

    private String month;
    private String value;

    public String getMonth() {
        return month;
    }

    public String getValue() {
        return value;
    }
}
