/*
 * Holder for the TextView of one tag row.
 */
package com.lanvovia.qhmcc.live.adapter;

import android.widget.TextView;

class TagViewHolder {
    TextView textView;
}
