/*
 * Switches the list screen between its intro page and its content page.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.qhmcc.R;

/**
 * “办理”和“介绍”两页
 */
class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final SimpleListBusinessBisActivity activity;

    TabCheckedChangeListener(SimpleListBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the intro tab shows contentView, so exactly one of the two
        // views is visible; GONE also removes the hidden one from layout.
        boolean intro = checkedId == R.id.tab_introduce;
        activity.introView.setVisibility(intro ? View.VISIBLE : View.GONE);
        activity.contentView.setVisibility(intro ? View.GONE : View.VISIBLE);
    }
}
