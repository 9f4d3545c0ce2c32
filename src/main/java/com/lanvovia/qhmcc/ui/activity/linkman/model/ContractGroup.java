/*
 * Holds one phonebook contact: a settable name and a phone list that callers fill in place through
 * getPhones, since the list itself is never replaced.
 */
package com.lanvovia.qhmcc.ui.activity.linkman.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话本里的一个联系人：姓名和号码
 */
public class ContractGroup {

    private String name;
    private final List phones = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getPhones() {
        return phones;
    }
}
