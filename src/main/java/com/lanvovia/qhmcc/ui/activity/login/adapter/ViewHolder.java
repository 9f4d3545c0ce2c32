/*
 * Caches one dropdown row's text and image views for reuse.
 */
package com.lanvovia.qhmcc.ui.activity.login.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView textView;
    ImageView imageView;

    ViewHolder(AutoCompleteAdapter adapter) {
    }
}
