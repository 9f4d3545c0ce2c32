/*
 * Runs when a home notice dialog closes: it saves the notice id in DataVersionStore so the notice
 * is not shown again, then lets the fragment show another dialog.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.content.DialogInterface;

import com.lanvovia.qhmcc.ui.activity.home.model.DialogItem;
import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;

/**
 * 公告关闭后记下它已显示过，不再弹出
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final MainFragment fragment;
    private final DialogItem item;

    DialogDismissListener(MainFragment fragment, DialogItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DataVersionStore.save(null, String.valueOf(item.getId()));
        // This runs on every dismissal, whatever closed the dialog.
        fragment.canShowDialog = true;
    }
}
