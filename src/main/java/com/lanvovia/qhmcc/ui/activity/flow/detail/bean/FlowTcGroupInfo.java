/*
 * One group of flow packages with a title, a type and a show-more flag.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail.bean;

import java.util.List;

/**
 * 一组流量包（如省内、国内）
 */
public class FlowTcGroupInfo {

    private String title;
    private int flowType;
    private boolean showMore;
    private List<FlowTcItemInfo> items;

    public String getTitle() {
        return title;
    }

    public int getFlowType() {
        return flowType;
    }

    public boolean getShowMore() {
        return showMore;
    }

    /**
     * Returns the raw list, so callers cast each element to FlowTcItemInfo.
     */
    public List getItems() {
        return items;
    }
}
