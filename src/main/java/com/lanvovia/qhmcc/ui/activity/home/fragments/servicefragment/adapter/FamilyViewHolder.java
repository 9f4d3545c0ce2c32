/*
 * View holder for one ServiceListFamilyAdapter row, caching its icon, name and tip views.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FamilyViewHolder {
    ImageView icon;
    TextView name;
    TextView tip;

    FamilyViewHolder(ServiceListFamilyAdapter adapter) {
    }
}
