/*
 * Starts MoreDiscussActivity for the current spot, passing liveId as ID plus the spot name and its
 * discussion count.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点评论栏：打开景点的全部评论
 */
class CommentPanelClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;

    CommentPanelClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the detail has loaded, liveDetail is null and the click is ignored.
        if (activity.liveDetail == null) {
            return;
        }
        activity.startActivity(new Intent(activity, MoreDiscussActivity.class).putExtra("ID", activity.liveId)
                .putExtra("title", activity.liveDetail.getName()).putExtra("number", activity.liveDetail.getDiscussNumber()));
    }
}
