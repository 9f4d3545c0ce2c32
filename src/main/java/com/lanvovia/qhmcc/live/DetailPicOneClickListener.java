/*
 * Opens FullImgActivity with every picture address of the comment, starting at index 0.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点评论的第 1 张图片：全屏看评论的图片，从这一张开始
 */
class DetailPicOneClickListener implements View.OnClickListener {

    private final PlDetailActivity activity;

    DetailPicOneClickListener(PlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At least one address is needed; with none, the click does nothing.
        if (activity.picAddresses != null && activity.picAddresses.length > 0) {
            activity.startActivity(new Intent(activity, FullImgActivity.class).putExtra("img", activity.picAddresses).putExtra("index", 0));
        }
    }
}
