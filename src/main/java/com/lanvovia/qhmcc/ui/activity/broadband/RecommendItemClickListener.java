/*
 * Opens the tapped recommended business through BusinessCodeHandler, using FamilyActivity as the
 * context.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;

/**
 * 点推荐的业务：打开它的办理界面
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    private final FamilyActivity activity;

    RecommendItemClickListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items must be BusinessInfo; another type throws ClassCastException.
        BusinessCodeHandler.getInstance(activity).openBusiness((BusinessInfo) parent.getItemAtPosition(position));
    }
}
