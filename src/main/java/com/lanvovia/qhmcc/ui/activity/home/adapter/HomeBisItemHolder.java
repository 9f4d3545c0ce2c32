package com.lanvovia.qhmcc.ui.activity.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for one AdapterHomeBis grid cell, caching its icon, label, plug text, tip icon and
 * sticker views.
 */
class HomeBisItemHolder {
    ImageView icon;
    TextView label;
    TextView plugText;
    ImageView tipIcon;
    TextView sticker;

    HomeBisItemHolder(AdapterHomeBis adapter) {
    }
}
