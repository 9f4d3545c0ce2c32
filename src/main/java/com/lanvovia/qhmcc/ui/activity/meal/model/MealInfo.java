/*
 * Gson target for the usage response: fields are filled by JSON name, and pkgTypes maps a type key
 * to its PkgBalanceDetail list.
 */
package com.lanvovia.qhmcc.ui.activity.meal.model;

import java.util.List;
import java.util.Map;

/**
 * 套餐用量（/comboFlow queryPkgUsedInfo）：流量总量、已用、剩余（KB），各类资源（GPRS、YUYIN、WLAN、
 * DUANCAI）的用量明细，以及流量提醒值
 */
public class MealInfo {

    private String total;
    private String used;
    private String remain;
    private String feelTime;
    private String maxGprs;
    private String warningGprs;
    private String nowGprs;
    /**
     * RemainPagerAdapter reads these keys; a key absent from the response gives an empty page
     * there.
     */
    private Map<String, List<PkgBalanceDetail>> pkgTypes;

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public String getRemain() {
        return remain;
    }

    public String getFeelTime() {
        return feelTime;
    }

    public String getMaxGprs() {
        return maxGprs;
    }

    public String getWarningGprs() {
        return warningGprs;
    }

    public String getNowGprs() {
        return nowGprs;
    }

    public Map getPkgTypes() {
        return pkgTypes;
    }

    /**
     * Returns the same map as getPkgTypes.
     */
    public Map getPackageItems() {
        return pkgTypes;
    }
}
