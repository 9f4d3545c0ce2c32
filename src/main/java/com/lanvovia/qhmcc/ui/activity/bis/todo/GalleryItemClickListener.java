/*
 * Opens the business behind a tapped related item; one listener class serves both the list screen
 * and the single-business screen.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;

/**
 * 点相关业务：打开它的办理界面
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Held as a plain Activity because only a context is needed to reach BusinessCodeHandler.
     */
    private final Activity activity;

    GalleryItemClickListener(SimpleListBusinessBisActivity activity) {
        this.activity = activity;
    }

    GalleryItemClickListener(SimpleOneBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item must be a BusinessInfo; anything else throws ClassCastException.
        BusinessCodeHandler.getInstance(activity).openBusiness((BusinessInfo) parent.getItemAtPosition(position));
    }
}
