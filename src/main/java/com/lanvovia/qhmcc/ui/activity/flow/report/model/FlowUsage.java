/*
 * This month's total and used flow, both kept as strings.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report.model;

/**
 * 本月流量：总量和已用（KB）
 */
public class FlowUsage {

    private String totalFlow;
    private String usedFlow;

    public String getTotalFlow() {
        return totalFlow;
    }

    public String getUsedFlow() {
        return usedFlow;
    }
}
