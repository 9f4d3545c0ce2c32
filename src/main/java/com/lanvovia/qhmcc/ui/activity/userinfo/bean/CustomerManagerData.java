/*
 * Plain holder for a customer manager's contact details, filled by Gson from the response's
 * manager object; it has no setters.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo.bean;

/**
 * 客户经理：姓名、手机、固定电话
 */
public class CustomerManagerData {

    private String name;
    private String mobile;
    private String telephone;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTelephone() {
        return telephone;
    }
}
