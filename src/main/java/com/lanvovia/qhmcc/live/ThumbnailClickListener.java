/*
 * Opens the full-screen viewer at this thumbnail's index, using the image URL array stored as the
 * tapped view's tag.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点一张缩略图：全屏看景点图片，从这一张开始
 */
class ThumbnailClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;
    private final int index;

    ThumbnailClickListener(LiveDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Without a String[] tag, for example before any images are set, the tap is ignored.
        if (v.getTag() instanceof String[]) {
            activity.startActivity(new Intent(activity, FullImgActivity.class).putExtra("img", (String[]) v.getTag()).putExtra("index", index));
        }
    }
}
