/*
 * Adds a page title and a query type to AccountItem's name. Gson fills these fields when
 * BillDetailRequest parses the detail-bill response.
 */
package com.lanvovia.qhmcc.ui.activity.bill.model;

/**
 * 一类明细（通话、短信、上网…）：详单页的标题和查询类型
 */
public class BillDetailItem extends AccountItem {

    private String title;
    private String queryType;

    public String getTitle() {
        return title;
    }

    public String getQueryType() {
        return queryType;
    }
}
