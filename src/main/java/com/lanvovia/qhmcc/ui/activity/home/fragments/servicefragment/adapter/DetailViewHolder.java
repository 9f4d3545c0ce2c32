/*
 * View holder for one ServiceListDetailAdapter row, caching its icon, name and tip views.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder {
    ImageView icon;
    TextView name;
    TextView tip;

    DetailViewHolder(ServiceListDetailAdapter adapter) {
    }
}
