/*
 * Click handler that only calls FamilyActivity.submitAddMember; the adding logic lives there.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;

/**
 * 添加输入的号码
 */
class AddMemberClickListener implements View.OnClickListener {

    private final FamilyActivity activity;

    AddMemberClickListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAddMember();
    }
}
