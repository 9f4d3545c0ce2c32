/*
 * Plain holder for one refund entry. Prices are kept as strings, not numbers, and the fields stay
 * null until written directly, because there is no setter.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.model;

/**
 * 电子钱包的一笔返还款
 */
public class ELePurBacItem {

    private String name;
    private String price;
    private String backPrice;
    private String description;
    private String remark;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getBackPrice() {
        return backPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }
}
