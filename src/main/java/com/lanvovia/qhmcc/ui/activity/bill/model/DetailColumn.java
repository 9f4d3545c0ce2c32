/*
 * name is the lookup key into each row map of CommonDetailResult; label is only the text shown.
 */
package com.lanvovia.qhmcc.ui.activity.bill.model;

/**
 * 详单表格的一列：行数据里的键名和表头文字
 */
public class DetailColumn {

    private String name;
    private String label;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
