/*
 * Switches the query list when the radio tab changes, but only for the query category whose
 * serviceType YDes is -1.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.widget.RadioGroup;

import com.lanvovia.qhmcc.R;

/**
 * 查询分类（-1）的两个页：账户查询与个人信息查询
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final ServiceDetailFragment fragment;

    TabCheckedListener(ServiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Also returns while serviceType is null, so a change made before the data arrives does
        // nothing.
        if (fragment.serviceType == null || !"-1".equals(fragment.serviceType.getYDes())) {
            return;
        }
        // Both tabs reset the query adapter; the service_rb_sjzf tab also shows the query types.
        if (checkedId == R.id.service_rb_sjzf) {
            fragment.showQueryAdapter();
            fragment.showQueryTypes();
        } else {
            fragment.showQueryAdapter();
        }
    }
}
