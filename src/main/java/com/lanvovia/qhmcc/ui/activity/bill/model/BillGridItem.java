/*
 * Title and amount are kept as strings exactly as parsed, with no numeric conversion.
 */
package com.lanvovia.qhmcc.ui.activity.bill.model;

/**
 * 详单的一项合计：名称和数值
 */
public class BillGridItem {

    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
