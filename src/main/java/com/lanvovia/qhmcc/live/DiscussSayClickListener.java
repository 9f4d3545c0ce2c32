/*
 * Opens CommentActivity with the page title and with discussId as spotId, but with no p_id extra,
 * so getStringExtra yields null for p_id when the comment is submitted.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点“说两句”：为这个景点写评论
 */
class DiscussSayClickListener implements View.OnClickListener {

    private final MoreDiscussActivity activity;

    DiscussSayClickListener(MoreDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommentActivity.class).putExtra("title", activity.title).putExtra("spotId", activity.discussId));
    }
}
