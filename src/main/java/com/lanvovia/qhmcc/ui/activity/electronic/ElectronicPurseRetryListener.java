/*
 * A retry click calls requestWalletData(true), so every retry takes that method's true branch.
 */
package com.lanvovia.qhmcc.ui.activity.electronic;

import android.view.View;

/**
 * 出错后点击重试（不用缓存）
 */
class ElectronicPurseRetryListener implements View.OnClickListener {

    private final ElectronicPurseActivity activity;

    ElectronicPurseRetryListener(ElectronicPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestWalletData(true);
    }
}
