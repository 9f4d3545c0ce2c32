/*
 * Flow summary mapped from the response. The totals are strings, and getGroup finds a package
 * group by its flow type.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail.bean;

import java.util.List;

/**
 * 流量详情（/comboFlow queryUserGprs）：总量、已用、剩余（KB），另一类流量的总量和已用，以及各组流量包
 */
public class FlowSummaryInfo {

    private String total;
    private String used;
    private String remain;
    private String secondaryTotal;
    private String secondaryUsed;
    private List<FlowTcGroupInfo> groups;

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public String getRemain() {
        return remain;
    }

    public String getSecondaryTotal() {
        return secondaryTotal;
    }

    public String getSecondaryUsed() {
        return secondaryUsed;
    }

    /** 流量类型为 flowType 的一组，没有时为 null */
    public FlowTcGroupInfo getGroup(int flowType) {
        // The null check in the loop condition makes a missing groups list behave like an empty
        // one. With duplicate types the first match wins: for types [1, 2, 1], getGroup(1) returns
        // the group at index 0.
        for (int i = 0; groups != null && i < groups.size(); i++) {
            if (groups.get(i).getFlowType() == flowType) {
                return groups.get(i);
            }
        }
        return null;
    }
}
