/*
 * Read-only data holder with no setters. Gson fills the private fields by matching JSON names, as
 * MealDataProvider does when it parses its list.
 */
package com.lanvovia.qhmcc.ui.activity.meal.entity;

/**
 * 号码当前的套餐：名称、业务编码、介绍、生效和失效时间
 */
public class MealEntity {

    private String phone;
    private String mealName;
    private String code;
    private String intro;
    private String effectTime;
    private String invalidTime;

    public String getPhone() {
        return phone;
    }

    public String getMealName() {
        return mealName;
    }

    public String getCode() {
        return code;
    }

    public String getIntro() {
        return intro;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }
}
