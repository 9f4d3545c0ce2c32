/*
 * Switches HasOpenedBusinessActivity between basic services and meals when one of its radio
 * buttons becomes checked. The matching load starts right away.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.widget.RadioGroup;

import com.lanvovia.qhmcc.R;

/**
 * 切换“基本业务”和“定制套餐”：查询所选的一类
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final HasOpenedBusinessActivity activity;

    RadioCheckListener(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only these two ids start a load. Any other checked id is ignored, and the current list
        // stays as it is.
        if (checkedId == R.id.hasopenedservice_basic_service) {
            activity.loadBasicServices();
        } else if (checkedId == R.id.hasopenedservice_judge_service) {
            activity.loadMealServices();
        }
    }
}
