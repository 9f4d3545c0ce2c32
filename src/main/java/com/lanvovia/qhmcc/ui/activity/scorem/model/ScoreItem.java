/*
 * Read-only Gson model for one month of points: Gson fills the private fields by name from the
 * JSON, callers only read them through getters, and a field stays null when its key is missing.
 */
package com.lanvovia.qhmcc.ui.activity.scorem.model;

/**
 * 一个月的积分：月份（date 为 yyyyMM）及各项积分
 */
public class ScoreItem {

    private String month;
    private String date;
    /**
     * field1 to field6 keep the values as strings exactly as sent, so no number parsing happens
     * here.
     */
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;

    public String getMonth() {
        return month;
    }

    public String getDate() {
        return date;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public String getField3() {
        return field3;
    }

    public String getField4() {
        return field4;
    }

    public String getField5() {
        return field5;
    }

    public String getField6() {
        return field6;
    }
}
