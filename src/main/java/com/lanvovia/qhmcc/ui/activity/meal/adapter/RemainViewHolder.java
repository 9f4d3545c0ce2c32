/*
 * Caches one balance row's views: the title, the rate, the total and free values with their units,
 * and the progress bar.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class RemainViewHolder {
    TextView titleText;
    TextView rateText;
    TextView totalText;
    TextView totalUnitText;
    TextView freeText;
    TextView freeUnitText;
    ProgressBar progressBar;
}
