/*
 * Switches the single-business screen between its intro page and its handling page.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.qhmcc.R;

/**
 * “办理”和“介绍”两页
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final SimpleOneBusinessBisActivity activity;

    TabCheckListener(SimpleOneBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the intro tab counts as the handling page, so exactly one of
        // the two views is visible; GONE also removes the hidden one from layout.
        boolean intro = checkedId == R.id.bis_state_tab_introduce;
        activity.detailView.setVisibility(intro ? View.VISIBLE : View.GONE);
        activity.openView.setVisibility(intro ? View.GONE : View.VISIBLE);
    }
}
