/*
 * Read-only model of the client-info response. UserInfoCallback fills it with Gson by reflection
 * from the whole response node, so each field name must match its JSON key exactly. Every field is
 * kept as a String, including counts such as points and days, so callers must parse them if they
 * need numbers.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo.bean;

/**
 * 客户资料（/persInfoService queryClientInfo）
 */
public class UserInfoBean {

    /**
     * Any key that is absent from the response leaves its field null.
     */
    private String name;
    private String mobile;
    private String currentMobile;
    private String firstDetail;
    private String secondDetail;
    private String points;
    private String serviceDays;
    private String onlineDays;
    private String level;
    private String summary;
    /** 号码状态：1 正常 2 冻结 3 销户 4 欠费 5 锁定 6 预付 7 欠停，0 无状态 */
    private String status;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCurrentMobile() {
        return currentMobile;
    }

    public String getFirstDetail() {
        return firstDetail;
    }

    public String getSecondDetail() {
        return secondDetail;
    }

    public String getPoints() {
        return points;
    }

    public String getServiceDays() {
        return serviceDays;
    }

    public String getOnlineDays() {
        return onlineDays;
    }

    public String getLevel() {
        return level;
    }

    public String getSummary() {
        return summary;
    }

    public String getStatus() {
        return status;
    }
}
