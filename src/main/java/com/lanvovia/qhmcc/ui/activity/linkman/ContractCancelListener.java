/*
 * Cancel choice for a contact with several numbers. The constructor ignores its arguments and the
 * click does nothing, so the phone book stays open with nothing chosen.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.view.View;

import com.lanvovia.qhmcc.ui.activity.linkman.model.ContractGroup;

/**
 * 有几个号码的联系人：取消则不选，留在电话本
 */
class ContractCancelListener implements View.OnClickListener {

    ContractCancelListener(ContractsActivity activity, ContractGroup group) {
    }

    @Override
    public void onClick(View v) {
    }
}
