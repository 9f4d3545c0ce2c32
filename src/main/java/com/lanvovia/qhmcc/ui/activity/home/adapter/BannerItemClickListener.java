/*
 * Click handler for one banner slide: opens the item's url through JumpUtils with its jumps type
 * and login flag, using the container's context.
 */
package com.lanvovia.qhmcc.ui.activity.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.qhmcc.ui.activity.home.bean.BannerItem;
import com.lanvovia.qhmcc.utils.JumpUtils;

/**
 * 点轮播图：打开它的链接
 */
class BannerItemClickListener implements View.OnClickListener {

    private final BannerItem item;
    private final ViewGroup container;

    BannerItemClickListener(AdatperBanner adapter, BannerItem item, ViewGroup container) {
        this.item = item;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Slides with a null or empty url are ignored, so tapping them does nothing.
        if (!TextUtils.isEmpty(item.getUrl())) {
            JumpUtils.jump(container.getContext(), item.getJumps(), item.getUrl(), item.isNeedLogin());
        }
    }
}
