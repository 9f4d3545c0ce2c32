/*
 * Caches the views of one grid cell so an adapter looks them up only once per recycled view.
 */
package com.lanvovia.qhmcc.ui.activity.four.meal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 业务宫格一格里的控件
 */
class ItemViewHolder {

    ImageView icon;
    TextView nameText;
    TextView badgeText;
    ImageView badgeImage;
    TextView descText;

    ItemViewHolder(AdapterFourGBis adapter) {
    }
}
