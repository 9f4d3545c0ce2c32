/*
 * Opens a dialog listing one contact's numbers. Picking one returns it to the caller and closes
 * the phone book.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.linkman.model.ContractGroup;
import com.lanvovia.qhmcc.ui.activity.webview.WebViewAcitivty;

/**
 * 有几个号码的联系人：确认后列出其号码，选中的号码以结果码 8197（phone）交回，电话本关闭
 */
class ContractChoiceListener implements View.OnClickListener {

    private final ContractsActivity activity;
    private final ContractGroup group;

    ContractChoiceListener(ContractsActivity activity, ContractGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The array is final so that the inner listener can index it with which.
        final String[] phones = (String[]) group.getPhones().toArray(new String[0]);
        new AlertDialog.Builder(activity).setTitle(group.getName()).setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The intent only carries the number back. setResult passes it, with result code
                // 8197, to the activity that opened the phone book. For example, choosing the
                // second entry returns phones[1].
                Intent intent = new Intent(activity, WebViewAcitivty.class);
                intent.putExtra("phone", phones[which]);
                activity.setResult(8197, intent);
                activity.finish();
            }
        }).show();
    }
}
