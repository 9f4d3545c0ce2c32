/*
 * Row view cache for DetailBillAdatper, holding the name text and the selection image.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DetailBillViewHolder {
    TextView accountNameText;
    ImageView selectImage;

    DetailBillViewHolder(DetailBillAdatper adapter) {
    }
}
