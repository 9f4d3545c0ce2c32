/*
 * Only records the tapped row position in BillDetailActivity.selectedIndex; nothing on the screen
 * changes when this runs.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import com.lanvovia.qhmcc.ui.activity.bill.adapter.OnDetailBillItemClickListener;

/**
 * 选中一类明细：查询按钮打开这一类
 */
class BillItemClickListener implements OnDetailBillItemClickListener {

    private final BillDetailActivity activity;

    BillItemClickListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.selectedIndex = position;
    }
}
