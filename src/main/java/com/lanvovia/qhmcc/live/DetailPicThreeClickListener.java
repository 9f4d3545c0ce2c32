/*
 * Opens FullImgActivity with all of the comment's picture addresses, starting at index 2.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点评论的第 3 张图片：全屏看评论的图片，从这一张开始
 */
class DetailPicThreeClickListener implements View.OnClickListener {

    private final PlDetailActivity activity;

    DetailPicThreeClickListener(PlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At least three addresses are needed, so with two pictures this click does nothing.
        if (activity.picAddresses != null && activity.picAddresses.length > 2) {
            activity.startActivity(new Intent(activity, FullImgActivity.class).putExtra("img", activity.picAddresses).putExtra("index", 2));
        }
    }
}
