/*
 * Caches one reservation row's views: the title, the validTime and preTime rows, the revoke text
 * and the bottom line.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.TwoHorizontalText;

class OrderItemViewHolder {
    TextViewEx titleText;
    TwoHorizontalText validTimeText;
    TwoHorizontalText preTimeText;
    TextViewEx revocationText;
    TextViewEx bottomLine;
}
