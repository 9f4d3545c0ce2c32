/*
 * Callback that receives a picked picture: a PictureEntity stored in the intent under the
 * "PictureEntity" key.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Intent;

/**
 * 选好一张图片：data 的 "PictureEntity" 是该图片
 */
public interface OnPictureAddedListener {
    void onPictureAdded(int requestCode, int resultCode, Intent data);
}
