/*
 * "More" button of the opened-business screen. A click only hands off to openGmbsPage on
 * HasOpenedBusinessActivity.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

/**
 * “更多”：打开业务办理
 */
class MoreClickListener implements View.OnClickListener {

    private final HasOpenedBusinessActivity activity;

    MoreClickListener(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGmbsPage();
    }
}
