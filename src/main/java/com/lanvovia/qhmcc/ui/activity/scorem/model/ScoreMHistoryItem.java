/*
 * Gson model for one points record with three string fields; it is Serializable so that a list of
 * them can be put into a Bundle.
 */
package com.lanvovia.qhmcc.ui.activity.scorem.model;

import java.io.Serializable;

/**
 * 一条积分记录：时间、项目、分值
 */
public class ScoreMHistoryItem implements Serializable {

    private String field1;
    private String field2;
    private String field3;

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public String getField3() {
        return field3;
    }
}
