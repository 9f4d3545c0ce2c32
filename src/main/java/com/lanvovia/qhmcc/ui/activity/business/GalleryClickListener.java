/*
 * Opens the tapped related meal through BusinessCodeHandler with the meal screen as context;
 * adapter items must be BusinessInfo or the cast throws.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;

/**
 * 点相关套餐：打开它的办理界面
 */
class GalleryClickListener implements AdapterView.OnItemClickListener {

    private final MealHandingBusinessActivity activity;

    GalleryClickListener(MealHandingBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BusinessCodeHandler.getInstance(activity).openBusiness((BusinessInfo) parent.getItemAtPosition(position));
    }
}
