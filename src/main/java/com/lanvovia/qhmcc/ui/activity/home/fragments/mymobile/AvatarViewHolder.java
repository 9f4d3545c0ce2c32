/*
 * Cached views for one avatar grid cell: the avatar picture and its selected mark.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.widget.ImageView;

/**
 * 头像表格的一格：头像图和选中标记
 */
class AvatarViewHolder {

    final HeadAdatper adapter;
    ImageView avatarImage;
    ImageView selectedIcon;

    AvatarViewHolder(HeadAdatper adapter) {
        this.adapter = adapter;
    }
}
