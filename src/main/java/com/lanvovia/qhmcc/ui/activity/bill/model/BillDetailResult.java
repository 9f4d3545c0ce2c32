/*
 * Gson target for a successful detail-bill response. BillDetailRequest parses the whole response
 * node into it, so field names must match the JSON keys. Any absent key leaves its field null, and
 * the getters return the parsed lists as they are.
 */
package com.lanvovia.qhmcc.ui.activity.bill.model;

import java.util.List;

/**
 * 明细账单（/bill getMonthDetailBillList）：明细类别、近六个月（yyyyMM，由远及近）及其标题日期、
 * 本月费用合计和六个月费用合计
 */
public class BillDetailResult {

    private List<BillDetailItem> detailList;
    private List<String> monthList;
    private List<String> monthLabels;
    private String feeTotal;
    private String periodTotal;

    public List<BillDetailItem> getDetailList() {
        return detailList;
    }

    public List<String> getMonthList() {
        return monthList;
    }

    public List<String> getMonthLabels() {
        return monthLabels;
    }

    public String getFeeTotal() {
        return feeTotal;
    }

    public String getPeriodTotal() {
        return periodTotal;
    }
}
