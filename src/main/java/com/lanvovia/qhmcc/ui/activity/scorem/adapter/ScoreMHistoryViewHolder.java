package com.lanvovia.qhmcc.ui.activity.scorem.adapter;

import com.lanvovia.qhmcc.ui.widget.TextViewEx;

/**
 * Per-row holder for the three text views of a points-record list item.
 */
class ScoreMHistoryViewHolder {
    TextViewEx text1;
    TextViewEx text2;
    TextViewEx text3;
}
