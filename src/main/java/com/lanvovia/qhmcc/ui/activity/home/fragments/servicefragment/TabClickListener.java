/*
 * Category tab click: each tab view's id is its page index, so the pager jumps straight to it, and
 * tab ids must be set to match the pages.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.view.View;

/**
 * 点分类：翻到该分类的页（分类视图的 id 即其序号）
 */
class TabClickListener implements View.OnClickListener {

    private final ServiceFragment fragment;

    TabClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.contentPager.setCurrentItem(v.getId());
    }
}
