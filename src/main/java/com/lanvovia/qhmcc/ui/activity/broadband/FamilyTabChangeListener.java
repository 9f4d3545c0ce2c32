/*
 * Toggles the family screen between mainView and detailView; any checked id other than the intro
 * tab shows mainView, and exactly one of the two is visible.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.qhmcc.R;

/**
 * “亲情号码”和“介绍”两页
 */
class FamilyTabChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final FamilyActivity activity;

    FamilyTabChangeListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean intro = checkedId == R.id.tab_family_introduce;
        activity.detailView.setVisibility(intro ? View.VISIBLE : View.GONE);
        activity.mainView.setVisibility(intro ? View.GONE : View.VISIBLE);
    }
}
