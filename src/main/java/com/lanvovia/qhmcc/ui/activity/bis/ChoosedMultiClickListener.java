/*
 * Routes clicks by view id. prev_btn and next_btn step through ChoosedMultiActivity's items. Any
 * other id, not just the action button, opens the confirmation dialog.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

import com.lanvovia.qhmcc.R;

/**
 * 上一个、下一个和办理按钮
 */
class ChoosedMultiClickListener implements View.OnClickListener {

    private final ChoosedMultiActivity activity;

    ChoosedMultiClickListener(ChoosedMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.prev_btn) {
            activity.showPrevious();
        } else if (v.getId() == R.id.next_btn) {
            activity.showNext();
        } else {
            activity.showConfirmDialog();
        }
    }
}
