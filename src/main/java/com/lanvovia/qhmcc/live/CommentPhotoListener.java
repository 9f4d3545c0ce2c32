/*
 * Passes a click on the photo button to the activity's photoHelper by calling pickPhoto.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

class CommentPhotoListener implements View.OnClickListener {

    private final CommentActivity activity;

    CommentPhotoListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoHelper.pickPhoto();
    }
}
