/*
 * Opens FullImgActivity with all of the comment's picture addresses, starting at index 1.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点评论的第 2 张图片：全屏看评论的图片，从这一张开始
 */
class DetailPicTwoClickListener implements View.OnClickListener {

    private final PlDetailActivity activity;

    DetailPicTwoClickListener(PlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At least two addresses are needed; with one picture this click does nothing.
        if (activity.picAddresses != null && activity.picAddresses.length > 1) {
            activity.startActivity(new Intent(activity, FullImgActivity.class).putExtra("img", activity.picAddresses).putExtra("index", 1));
        }
    }
}
