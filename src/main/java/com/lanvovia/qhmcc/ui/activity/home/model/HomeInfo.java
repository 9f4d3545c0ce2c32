/*
 * Plain holder for the account summary. Every value, including usedFlow, is kept as the string
 * received. There are no setters, so only something that writes private fields, such as Gson, can
 * fill it.
 */
package com.lanvovia.qhmcc.ui.activity.home.model;

/**
 * 我的移动：本月消费、余额、已用流量（KB）、积分和网龄
 */
public class HomeInfo {

    private String totalConsume;
    private String balance;
    private String usedFlow;
    private String points;
    private String mobileAge;

    public String getTotalConsume() {
        return totalConsume;
    }

    public String getBalance() {
        return balance;
    }

    public String getUsedFlow() {
        return usedFlow;
    }

    public String getPoints() {
        return points;
    }

    public String getMobileAge() {
        return mobileAge;
    }
}
