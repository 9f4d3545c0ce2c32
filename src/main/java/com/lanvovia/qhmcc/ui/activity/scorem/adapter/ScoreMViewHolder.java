package com.lanvovia.qhmcc.ui.activity.scorem.adapter;

import com.lanvovia.qhmcc.ui.widget.TextViewEx;

/**
 * Per-row holder for one month of points: a month label and six value text views.
 */
class ScoreMViewHolder {
    TextViewEx month;
    TextViewEx text1;
    TextViewEx text2;
    TextViewEx text3;
    TextViewEx text4;
    TextViewEx text5;
    TextViewEx text6;
}
