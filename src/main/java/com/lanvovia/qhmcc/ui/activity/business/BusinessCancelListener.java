/*
 * Empty click handler; the activity passed in is not stored.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

/**
 * 不办理：对话框点按钮后已自行关闭
 */
class BusinessCancelListener implements View.OnClickListener {

    BusinessCancelListener(SimpleListBusinessActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
