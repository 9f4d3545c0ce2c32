/*
 * Gson-filled usage entry for one resource. Values are kept as strings, and the class is
 * Serializable because RemainPagerAdapter passes lists of it through a Bundle.
 */
package com.lanvovia.qhmcc.ui.activity.meal.model;

import java.io.Serializable;

/**
 * 套餐里一项资源的用量：总量、已用、剩余和单位
 */
public class PkgBalanceDetail implements Serializable {

    private String name;
    private String totalValue;
    private String usedValue;
    private String freeValue;
    private String unit;

    public String getName() {
        return name;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getUsedValue() {
        return usedValue;
    }

    public String getFreeValue() {
        return freeValue;
    }

    public String getUnit() {
        return unit;
    }
}
