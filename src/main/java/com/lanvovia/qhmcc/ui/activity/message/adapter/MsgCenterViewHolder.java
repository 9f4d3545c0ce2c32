/*
 * Caches the views of one message center row: type icon, name, time, latest content and unread
 * count.
 */
package com.lanvovia.qhmcc.ui.activity.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MsgCenterViewHolder {
    ImageView icon;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    TextView unreadView;
}
