/*
 * Gson target for the whole points-overview reply; name, phone and points stay strings, and
 * itemList holds each month as a ScoreItem, or is null when absent.
 */
package com.lanvovia.qhmcc.ui.activity.scorem.model;

import java.util.List;

/**
 * 积分概况：姓名、号码、可用积分和各月积分
 */
public class ScoreSummary {

    private String name;
    private String phone;
    private String points;
    private List<ScoreItem> itemList;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPoints() {
        return points;
    }

    public List<ScoreItem> getItemList() {
        return itemList;
    }
}
