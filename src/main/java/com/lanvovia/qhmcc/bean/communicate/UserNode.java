/*
 * Holds one contact's name and phone, set through setters; the class has no getters.
 */
package com.lanvovia.qhmcc.bean.communicate;

import java.io.Serializable;

/**
 * A contact added to a group (TelBookHandler.addGroupDetail list).
 */
public class UserNode implements Serializable {
    private String name;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
