/*
 * Caches the views of one message row: icon, unread dot, time and content.
 */
package com.lanvovia.qhmcc.ui.activity.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MsgDetailViewHolder {
    ImageView icon;
    ImageView unreadDot;
    TextView timeView;
    TextView contentView;
}
