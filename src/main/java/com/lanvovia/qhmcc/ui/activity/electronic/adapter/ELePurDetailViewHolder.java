/*
 * Caches the four text views of one deposit row for adapter view reuse.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.adapter;

import android.widget.TextView;

class ELePurDetailViewHolder {
    TextView tvText1;
    TextView tvText2;
    TextView tvText3;
    TextView tvText4;
}
