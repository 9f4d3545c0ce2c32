/*
 * Row view cache; the click listener updates checkView directly.
 */
package com.lanvovia.qhmcc.ui.activity.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 消息设置列表的一行：图标、类型名、接收开关
 */
class MsgSettingViewHolder {
    ImageView icon;
    TextView nameView;
    ImageView checkView;
}
