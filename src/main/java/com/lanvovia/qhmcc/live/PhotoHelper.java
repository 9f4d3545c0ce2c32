/*
 * Opens the system content picker for one image while the comment page still has room for another
 * photo.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;

import com.lanvovia.qhmcc.ui.widget.PictureResultHandler;

/**
 * 为评论选图：从相册选一张，结果由 PictureResultHandler 交回评论页；最多三张
 */
class PhotoHelper {

    static final int MAX_PHOTOS = 3;

    private final CommentActivity activity;

    PhotoHelper(CommentActivity activity) {
        this.activity = activity;
    }

    void pickPhoto() {
        // The limit is checked before the picker opens, so with 3 photos already chosen only the
        // limit message shows.
        if (activity.photoList.size() >= MAX_PHOTOS) {
            activity.showMessage(activity.getString(com.lanvovia.qhmcc.R.string.photo_limit_live));
            return;
        }
        // Installed before the picker starts so that the returned result reaches this handler.
        activity.resultListener = new PictureResultHandler(activity, activity);
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PictureResultHandler.REQUEST_PICK);
    }
}
