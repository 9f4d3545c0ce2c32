/*
 * Base row model whose only data is a display name; BillDetailItem extends it.
 */
package com.lanvovia.qhmcc.ui.activity.bill.model;

/**
 * 账单列表的一行：显示的名称
 */
public class AccountItem {

    private String accountName;

    public String getAccountName() {
        return accountName;
    }
}
