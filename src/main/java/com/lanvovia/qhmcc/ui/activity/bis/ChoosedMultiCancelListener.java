/*
 * Click handler for the decline button that performs no action of its own.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

/**
 * 不办理：对话框点按钮后已自行关闭
 */
class ChoosedMultiCancelListener implements View.OnClickListener {

    ChoosedMultiCancelListener(ChoosedMultiActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
