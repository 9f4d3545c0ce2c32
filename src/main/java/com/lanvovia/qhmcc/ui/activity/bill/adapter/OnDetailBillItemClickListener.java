/*
 * The position passed is the tapped row; DetailBillItemClickListener calls this only after
 * updating the selection.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

/**
 * 点选账单列表的一行
 */
public interface OnDetailBillItemClickListener {
    void onItemClick(int position);
}
