/*
 * Read-only record of one opened business. There is no constructor or setter, so the fields are
 * filled by writing them directly; until then the strings are null and cancelable is false.
 */
package com.lanvovia.qhmcc.ui.activity.business.model;

/**
 * 已开通的一项业务（/persInfoService queryOpenService）：业务编号（sid）、名称、资费、开通时间，能否退订
 */
public class OpenedBusiness {

    private String busiNum;
    private String name;
    private String fee;
    private String openTime;
    private boolean cancelable;

    public String getBusiNum() {
        return busiNum;
    }

    public String getName() {
        return name;
    }

    public String getFee() {
        return fee;
    }

    public String getOpenTime() {
        return openTime;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
