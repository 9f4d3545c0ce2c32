/*
 * View holder for one ServiceListQueryAdapter row, caching its icon, name and tip views.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class QueryViewHolder {
    ImageView icon;
    TextView name;
    TextView tip;

    QueryViewHolder(ServiceListQueryAdapter adapter) {
    }
}
