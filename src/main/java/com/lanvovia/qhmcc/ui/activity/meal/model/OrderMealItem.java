/*
 * Gson-filled reservation row. The title goes into the revoke question and tradeId into the revoke
 * request; the rest is read-only data.
 */
package com.lanvovia.qhmcc.ui.activity.meal.model;

/**
 * 一个预约的套餐：tradeId 用来撤销
 */
public class OrderMealItem {

    /**
     * Read by RevokeConfirmListener at click time for the cancelReservedPackage request.
     */
    private String tradeId;
    private String name;
    private String phone;
    private String title;
    private String validTime;
    private String preTime;

    public String getTradeId() {
        return tradeId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getPreTime() {
        return preTime;
    }
}
