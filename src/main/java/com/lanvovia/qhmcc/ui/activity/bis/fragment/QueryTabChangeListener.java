/*
 * Acts only when the personal-info radio button becomes checked and the fragment's queryTypes is
 * already set. Checking other buttons, or checking before queryTypes is set, does nothing here.
 */
package com.lanvovia.qhmcc.ui.activity.bis.fragment;

import android.widget.RadioGroup;

import com.lanvovia.qhmcc.R;

/**
 * 查询分类的第二页（个人信息查询）：列出二级查询项
 */
class QueryTabChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final ServiceDetailFragment fragment;

    QueryTabChangeListener(ServiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.detail_radio_personal && fragment.queryTypes != null) {
            fragment.showSecondaryQueryList();
        }
    }
}
