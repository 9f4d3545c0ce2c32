/*
 * Holder for the ImageView of one photo row.
 */
package com.lanvovia.qhmcc.live.adapter;

import android.widget.ImageView;

class PhotoViewHolder {
    ImageView imageView;
}
