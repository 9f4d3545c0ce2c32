/*
 * Closes the comment screen on click without calling setResult, so a caller waiting for a result
 * gets RESULT_CANCELED.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {

    private final CommentActivity activity;

    CommentCancelListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
