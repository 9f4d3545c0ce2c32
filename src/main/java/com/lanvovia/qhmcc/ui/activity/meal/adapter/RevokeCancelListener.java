/*
 * Click handler that does nothing: no request is sent and no state changes when it fires.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import android.view.View;

import com.lanvovia.qhmcc.utils.ConfirmDialog;

/**
 * 关闭提示（对话框点按钮后已自行关闭）
 */
class RevokeCancelListener implements View.OnClickListener {

    RevokeCancelListener(OrderMealAdapter adapter, ConfirmDialog dialog) {
    }

    @Override
    public void onClick(View v) {
    }
}
