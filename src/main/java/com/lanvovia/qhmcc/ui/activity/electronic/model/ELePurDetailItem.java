/*
 * Plain holder for one deposit entry. The value is kept as a string, and the fields stay null
 * until written directly, because there is no setter.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.model;

/**
 * 电子钱包的一笔沉淀款
 */
public class ELePurDetailItem {

    private String name;
    private String value;
    private String description;
    private String remark;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }
}
