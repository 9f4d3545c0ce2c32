/*
 * Gson builds a list of these from the response's list array in RechargeRecordsRequest; all three
 * values stay strings.
 */
package com.lanvovia.qhmcc.ui.activity.bill.model;

/**
 * 一条充值记录：方式、时间、金额
 */
public class RechargeRecord {

    private String type;
    private String time;
    private String cost;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getCost() {
        return cost;
    }
}
