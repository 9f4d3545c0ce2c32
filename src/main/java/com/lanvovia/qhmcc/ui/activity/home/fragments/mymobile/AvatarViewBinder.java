/*
 * Binds avatar pictures into the SimpleAdapter grid: an ImageView gets the downloaded Bitmap or is
 * cleared, and other views keep SimpleAdapter's default binding.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/**
 * 头像表格一格的图：下载到的图片放进 ImageView，下载失败的留空
 */
class AvatarViewBinder implements SimpleAdapter.ViewBinder {

    AvatarViewBinder(HeadActivity activity) {
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(data instanceof Bitmap ? (Bitmap) data : null);
            // Returning true tells SimpleAdapter this view is handled; false lets it apply its own
            // defaults.
            return true;
        }
        return false;
    }
}
