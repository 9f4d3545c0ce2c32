/*
 * Opens FullImgActivity over the whole imageUrls array, starting at index 4.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点第 4 张图片（图片列表的第 4 项，第 0 项不显示）：全屏看图片，从这一张开始
 */
class JqImage4ClickListener implements View.OnClickListener {

    private final JqDetailActivit activity;

    JqImage4ClickListener(JqDetailActivit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With fewer than five URLs there is no index 4, and the click does nothing.
        if (activity.imageUrls.length > 4) {
            activity.startActivity(new Intent(activity, FullImgActivity.class).putExtra("img", activity.imageUrls).putExtra("index", 4));
        }
    }
}
