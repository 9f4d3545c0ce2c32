/*
 * Retry button for the family screen; it reissues the member list query through loadMemberList.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;

/**
 * 出错后点击重试
 */
class FamilyRetryListener implements View.OnClickListener {

    private final FamilyActivity activity;

    FamilyRetryListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMemberList();
    }
}
