/*
 * Opens CommentActivity titled with reply_live and carrying this comment's discussId as p_id.
 * CommentSubmitListener sends that p_id, so the text is posted against this comment.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

/**
 * 点回复：为这条评论写回复
 */
class DetailReplyClickListener implements View.OnClickListener {

    private final PlDetailActivity activity;

    DetailReplyClickListener(PlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommentActivity.class).putExtra("title", activity.getString(com.lanvovia.qhmcc.R.string.reply_live))
                .putExtra("p_id", activity.discussId));
    }
}
