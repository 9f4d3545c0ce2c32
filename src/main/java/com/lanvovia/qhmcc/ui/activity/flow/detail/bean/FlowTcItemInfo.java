/*
 * One flow package. The amounts stay strings, so callers parse them before doing arithmetic.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail.bean;

/**
 * 一个流量包：名称、限速说明、总量和已用（KB）
 */
public class FlowTcItemInfo {

    /**
     * There is no setter, so the fields stay null until written directly.
     */
    private String name;
    private String limit;
    private String total;
    private String used;

    public String getName() {
        return name;
    }

    public String getLimit() {
        return limit;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }
}
