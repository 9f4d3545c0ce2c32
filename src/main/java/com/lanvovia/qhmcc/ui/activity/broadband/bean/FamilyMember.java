/*
 * Plain holder that Gson fills from the family list JSON; with no setters or constructor, values
 * arrive by field reflection, so the field names must match the JSON keys.
 */
package com.lanvovia.qhmcc.ui.activity.broadband.bean;

/**
 * 一个亲情号码：号码、短号、角色、生效和失效日期
 */
public class FamilyMember {

    private String mobile;
    private String shortCode;
    private String roleCode;
    private String startDate;
    private String endDate;

    public String getMobile() {
        return mobile;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
