/*
 * Row view cache for one recharge record, holding its type, time and cost texts.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import com.lanvovia.qhmcc.ui.widget.TextViewEx;

class RechargeRecordViewHolder {
    TextViewEx typeText;
    TextViewEx timeText;
    TextViewEx costText;
}
