/*
 * Cancel button of the unsubscribe confirm dialog. Its click does no work, and the constructor
 * keeps none of its arguments.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import com.lanvovia.qhmcc.utils.ConfirmDialog;

/**
 * 不退订：对话框点按钮后已自行关闭
 */
class UnsubscribeCancelListener implements View.OnClickListener {

    UnsubscribeCancelListener(HasOpenedBusinessActivity activity, ConfirmDialog dialog) {
    }

    @Override
    public void onClick(View v) {
    }
}
