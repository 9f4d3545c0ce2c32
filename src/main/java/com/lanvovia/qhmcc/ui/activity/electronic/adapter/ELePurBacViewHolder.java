/*
 * Holds the five text views of one refund row so an adapter can reuse them.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.adapter;

import android.widget.TextView;

/**
 * The fields are package-visible for direct adapter access.
 */
class ELePurBacViewHolder {
    TextView tvText1;
    TextView tvText2;
    TextView tvText3;
    TextView tvText4;
    TextView tvText5;
}
